/*
 * Sends the activation data to the repository and stores the response code as a string in result.
 */
package ru.obmenia.section.activation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.model.device.ActiveDeviceParams
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper

fun activateDeviceAction(
    scope: CoroutineScope,
    data: MutableState<String>,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) {
    commandScopeWrapper(scope, result, isLoading) {
        val requestResult =
            repository.activeDevice(ActiveDeviceParams(data.value))
        // A code of 200 is stored as "200", overwriting the previous result value.
        result.value = requestResult.code.toString()
    }
}
