package ru.obmenia.section.deviceInfo

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper

/**
 * Runs the request through commandScopeWrapper, handing it the same result and isLoading states
 * the caller displays. afterAction is optional and is forwarded unchanged, including null.
 */
fun CoroutineScope.getDeviceInfoAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    afterAction: (suspend () -> Unit)? = null
) {
    commandScopeWrapper(
        result = result,
        isLoading = isLoading,
        afterAction = afterAction
    ) {
        // With three arguments and no isLoading, this call cannot match the enclosing function, so
        // it binds to another overload rather than recursing. Renaming either one breaks that
        // pairing. The same holds for every wrapper in this file.
        getDeviceInfoAction(data, repository, result)
    }
}

/**
 * Same shape as getDeviceInfoAction, with the optional afterAction passed straight through.
 */
fun CoroutineScope.getBoardInfoAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    afterAction: (suspend () -> Unit)? = null
) {
    commandScopeWrapper(
        result = result,
        isLoading = isLoading,
        afterAction = afterAction
    ) {
        getBoardInfoAction(data, repository, result)
    }
}

/**
 * Takes no DeviceInfoData and no afterAction, so only the result and loading states reach the
 * wrapper.
 */
fun CoroutineScope.rebootDeviceAction(
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(
        result = result,
        isLoading = isLoading,
    ) {
        rebootDeviceAction(repository, result)
    }
}

/**
 * Like rebootDeviceAction, this takes no DeviceInfoData and passes no afterAction.
 */
fun CoroutineScope.resetDeviceAction(
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) {
    commandScopeWrapper(
        result = result,
        isLoading = isLoading,
    ) {
        resetDeviceAction(repository, result)
    }
}

fun CoroutineScope.getLearnModeAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    // From here on, no afterAction is passed, so whatever default commandScopeWrapper declares for
    // it applies.
    commandScopeWrapper(result = result, isLoading = isLoading) {
        getLearnModeAction(data, repository, result)
    }
}

fun CoroutineScope.setLearnModeAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        setLearnModeAction(data, repository, result)
    }
}

fun CoroutineScope.setSyncAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        setSyncAction(data, repository, result)
    }
}

/**
 * Unlike most functions here, setSuperior and getSuperior have no Action suffix. The inner call
 * must still use the same name with three arguments.
 */
fun CoroutineScope.setSuperior(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        setSuperior(data, repository, result)
    }
}

fun CoroutineScope.getSuperior(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        getSuperior(data, repository, result)
    }
}

fun CoroutineScope.setTemplateSyncLimitAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        setTemplateSyncLimitAction(data, repository, result)
    }
}

fun CoroutineScope.getTemplateSyncLimitAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        getTemplateSyncLimitAction(data, repository, result)
    }
}

fun CoroutineScope.setSoldOutLimitAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        setSoldOutLimitAction(data, repository, result)
    }
}

fun CoroutineScope.setRecognitionMaxResult(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        setRecognitionMaxResult(data, repository, result)
    }
}

fun CoroutineScope.setRecognitionSpeedAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        setRecognitionSpeedAction(data, repository, result)
    }
}

/**
 * Like enableInternetOnce and setCurrentTime, this takes no DeviceInfoData, so only repository and
 * result reach the inner call.
 */
fun CoroutineScope.synchronizeDevicesAction(
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        synchronizeDevicesAction(repository, result)
    }
}

fun CoroutineScope.getStoreDataAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        getStoreDataAction(data, repository, result)
    }
}

fun CoroutineScope.setStoreDataAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        setStoreDataAction(data, repository, result)
    }
}

fun CoroutineScope.enableInternetOnce(
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        enableInternetOnce(repository, result)
    }
}

fun CoroutineScope.setCurrentTime(
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(result = result, isLoading = isLoading) {
        setCurrentTime(repository, result)
    }
}
