/*
 * Non-suspending entry points hand the suspend overloads to commandScopeWrapper along with scope,
 * result and isLoading.
 */
package ru.obmenia.section.calibration

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper

fun getCalibrationParamsAction(
    scope: CoroutineScope,
    data: CalibrationData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) {
    commandScopeWrapper(scope, result, isLoading) {
        // With three arguments, this call resolves to the suspend overload in
        // CalibrationAction.kt, not to this function.
        getCalibrationParamsAction(data, repository, result)
    }
}

fun setCalibrationParamsAction(
    scope: CoroutineScope,
    data: CalibrationData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) {
    commandScopeWrapper(scope, result, isLoading) {
        setCalibrationParamsAction(data, repository, result)
    }
}
