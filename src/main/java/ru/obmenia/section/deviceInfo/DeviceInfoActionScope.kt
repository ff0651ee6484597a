/*
 * Lets a caller that holds a CoroutineScope and two Compose MutableState holders start a device
 * command with a single call. Every public function here has the same shape: it passes scope,
 * result and isLoading to commandScopeWrapper, along with a block that calls a same-named overload
 * taking only the command's inputs and result. So the result holder is shared by the wrapper and
 * the command body, while isLoading goes only to the wrapper. Nothing here orders the commands;
 * callers choose which to fire and when.
 */
package ru.obmenia.section.deviceInfo

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper

/**
 * Runs the device info command through the wrapper and forwards afterAction unchanged, including
 * its null default.
 */
fun getDeviceInfoAction(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    afterAction: (suspend () -> Unit)? = null
) {
    commandScopeWrapper(
        scope = scope,
        result = result,
        isLoading = isLoading,
        afterAction = afterAction
    ) {
        // This three-argument call cannot resolve back to the enclosing function, because scope
        // and isLoading have no defaults. It binds to a separate overload, so the block is not
        // recursive, and renaming the inner overload alone would stop this line from compiling.
        getDeviceInfoAction(data, repository, result)
    }
}

/**
 * Follows the device info pattern for board info, and is one of only two functions here that
 * accept afterAction.
 */
fun getBoardInfoAction(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    afterAction: (suspend () -> Unit)? = null
) {
    commandScopeWrapper(
        scope = scope,
        result = result,
        isLoading = isLoading,
        afterAction = afterAction
    ) {
        getBoardInfoAction(data, repository, result)
    }
}

/**
 * Takes no DeviceInfoData, so the command body receives only the repository and the result holder.
 */
fun rebootDeviceAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    // afterAction is not passed, so whatever default the wrapper declares for it applies.
    commandScopeWrapper(
        scope = scope,
        result = result,
        isLoading = isLoading,
    ) {
        rebootDeviceAction(repository, result)
    }
}

fun resetDeviceAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) {
    commandScopeWrapper(
        scope = scope,
        result = result,
        isLoading = isLoading,
    ) {
        resetDeviceAction(repository, result)
    }
}

fun getLearnModeAction(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    // From here on the wrapper call fits on one line, with the same named arguments as the
    // multi-line calls above.
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        getLearnModeAction(data, repository, result)
    }
}

fun setLearnModeAction(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        setLearnModeAction(data, repository, result)
    }
}

fun setSyncAction(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        setSyncAction(data, repository, result)
    }
}

/**
 * This function has no Action suffix, but the inner call still reaches a separate overload because
 * the argument counts differ.
 */
fun setSuperior(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        setSuperior(data, repository, result)
    }
}

/**
 * Mirrors setSuperior with the same four inputs; any difference between reading and writing lies
 * in the inner overload.
 */
fun getSuperior(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        getSuperior(data, repository, result)
    }
}

fun setTemplateSyncLimitAction(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        setTemplateSyncLimitAction(data, repository, result)
    }
}

fun getTemplateSyncLimitAction(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        getTemplateSyncLimitAction(data, repository, result)
    }
}

fun setSoldOutLimitAction(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        setSoldOutLimitAction(data, repository, result)
    }
}

fun setRecognitionMaxResult(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        setRecognitionMaxResult(data, repository, result)
    }
}

fun setRecognitionSpeedAction(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        setRecognitionSpeedAction(data, repository, result)
    }
}

/**
 * Takes no DeviceInfoData, like reboot and reset, so it carries no per-call input beyond the
 * repository.
 */
fun synchronizeDevicesAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        synchronizeDevicesAction(repository, result)
    }
}

fun getStoreDataAction(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        getStoreDataAction(data, repository, result)
    }
}

fun setStoreDataAction(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        setStoreDataAction(data, repository, result)
    }
}

/**
 * Takes no DeviceInfoData either; the word "once" in its name is not enforced here, so calling it
 * repeatedly starts the wrapper each time.
 */
fun enableInternetOnce(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        enableInternetOnce(repository, result)
    }
}

/**
 * Receives no DeviceInfoData, so any time value it sends is not taken from the caller's data at
 * this point.
 */
fun setCurrentTime(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        setCurrentTime(repository, result)
    }
}

/**
 * Unlike setCurrentTime, this one forwards data to the inner overload, so that call, not this
 * wrapper, decides how data shapes the request.
 */
fun getCurrentTime(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(scope = scope, result = result, isLoading = isLoading) {
        getCurrentTime(data, repository, result)
    }
}
