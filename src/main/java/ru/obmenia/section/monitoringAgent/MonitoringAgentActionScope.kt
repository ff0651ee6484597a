/*
 * Gives the monitoring-agent screen one entry point per action, each taking a coroutine scope plus
 * the shared result text and loading flag. Each wrapper hands the scope, result and isLoading to
 * commandScopeWrapper and, inside its block, calls the same-named overload that takes the
 * repository directly. The block can call suspend code, since getMonitoringStoresAction invokes a
 * suspend callback inside it. The UI state objects and lists are passed through by reference, so
 * any change the inner call makes is visible to the caller.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringModelBody
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper

/**
 * The inner call takes its arguments in a different order than this wrapper: repository, result,
 * params, then data.
 */
fun getMonitoringAgentParamAction(
    scope: CoroutineScope,
    params: List<String>,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) = commandScopeWrapper(scope, result, isLoading) {
    getMonitoringAgentParamAction(repository, result, params, data)
}

fun getInfo(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) = commandScopeWrapper(scope, result, isLoading) {
    getInfo(repository, result, data)
}

/**
 * Unlike setMonitoringAgentConfigAction below, this takes a ready AgentConfigBody rather than
 * MonitoringAgentData.
 */
fun setMonitoringAgentParamAction(
    scope: CoroutineScope,
    data: AgentConfigBody,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) = commandScopeWrapper(scope, result, isLoading) {
    setMonitoringAgentParamAction(repository, result, data)
}


fun getMonitoringAgentConfigAction(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) = commandScopeWrapper(scope, result, isLoading) {
    getMonitoringAgentConfigAction(repository, result, data)
}

fun setMonitoringAgentConfigAction(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) = commandScopeWrapper(scope, result, isLoading) {
    setMonitoringAgentConfigAction(repository, result, data)
}

/**
 * The isConnected state goes to the inner call, which can set it for the caller to observe.
 */
fun checkConnectMonitoringAgentAction(
    scope: CoroutineScope,
    isConnected: MutableState<Boolean>,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) = commandScopeWrapper(scope, result, isLoading) {
    checkConnectMonitoringAgentAction(isConnected, repository, result)
}

/**
 * Both statistics lists go to the inner call together, whichever requestType is chosen;
 * productCode, startDate and endDate may be null, but requestType may not.
 */
fun getRecognitionStatisticAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    statisticsFromConcreteProduct: MutableList<PredictionStatisticsFromConcreteProduct>,
    statisticsFromAllProducts: MutableList<PredictionStatisticsFromAllProducts>,
    productCode: String?,
    requestType: String,
    startDate: String?,
    endDate: String?
) = commandScopeWrapper(scope, result, isLoading) {
    getRecognitionStatisticAction(
        repository, result,
        statisticsFromConcreteProduct,
        statisticsFromAllProducts,
        productCode, requestType, startDate, endDate
    )
}

/**
 * The result state reaches only commandScopeWrapper here; the inner call receives just the
 * repository and the target list.
 */
fun getMonitoringRegionsAction(
    scope: CoroutineScope,
    data: MutableList<MonitoringMinItemBody>,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) = commandScopeWrapper(scope, result, isLoading) {
    getMonitoringRegionsAction(repository, data)
}

/**
 * Like the regions action, the inner call gets no result state, only the repository and the list.
 */
fun getMonitoringStoreTypesAction(
    scope: CoroutineScope,
    data: MutableList<MonitoringMinItemBody>,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) = commandScopeWrapper(scope, result, isLoading) {
    getMonitoringStoreTypesAction(repository, data)
}

/**
 * The region and store-type names narrow the store query, and afterAction defaults to null.
 */
fun getMonitoringStoresAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    selectedStoreRegionName: String,
    selectedStoreTypeName: String,
    data: MutableList<MonitoringStoreItemBody>,
    afterAction: (suspend () -> Unit)? = null
) = commandScopeWrapper(scope, result, isLoading) {
    getMonitoringStoresAction(repository, selectedStoreRegionName, selectedStoreTypeName, data)
    // Runs only once the store request above has returned; a null afterAction is skipped, and if
    // that request throws, this line is never reached.
    afterAction?.invoke()
}

/**
 * The inner call receives only the repository and the list, not the result state.
 */
fun getMonitoringStoreDepartmentsAction(
    scope: CoroutineScope,
    data: MutableList<MonitoringMinItemBody>,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) = commandScopeWrapper(scope, result, isLoading) {
    getMonitoringStoreDepartmentsAction(repository, data)
}

/**
 * The page number and page size are passed through unchanged, and tableSize lets the inner call
 * report a table size alongside the device list.
 */
fun getMonitoringDevicesAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    selectedStoreName: String,
    selectedStoreDepartmentName: String,
    selectedPage: Int,
    itemsCountOnPage: Int,
    tableSize: MutableState<Int>,
    data: MutableList<MonitoringDeviceBody>
) = commandScopeWrapper(scope, result, isLoading) {
    getMonitoringDevicesAction(
        repository,
        result,
        selectedStoreName,
        selectedStoreDepartmentName,
        selectedPage,
        itemsCountOnPage,
        tableSize,
        data
    )
}

/**
 * The result state goes only to commandScopeWrapper; the inner call gets the repository and the
 * model list.
 */
fun getMonitoringDeviceModelsAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    data: MutableList<MonitoringModelBody>
) = commandScopeWrapper(scope, result, isLoading) {
    getMonitoringDeviceModelsAction(repository, data)
}
