/*
 * Top-level suspend functions that call a Repository for monitoring-agent data and copy each
 * response into Compose state holders or caller-owned lists. Most of them follow one path: call
 * the repository, write the numeric response code as text into result, then fill
 * MonitoringAgentData fields or clear and refill a list when a body came back. List loaders clear
 * their target only after the repository call returns, so a UI reading the list keeps the old rows
 * during the request. Device paging routes its code through checkMonitoringException, which swaps
 * the code for the repository's last error text on monitoring error codes.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.monitoringModels.AgentRecognitionStatisticRequestBody
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringModelBody
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.ErrorCode

/**
 * Asks for only the named config parameters. The code is reported even on failure, and
 * MonitoringAgentData is touched only when a body is present, so a failed request leaves the
 * previous form values in place.
 */
suspend fun getMonitoringAgentParamAction(repository: Repository, result: MutableState<String>,
                                          params: List<String>, data: MonitoringAgentData) {
    val requestResult = repository.getMonitoringAgentConfig(params)
    result.value = requestResult.code.toString()

    requestResult.data?.let {
        data.convertFromConfigBody(it)
    }
}


/**
 * Null agent version and log folder path become empty strings, so those text fields never hold
 * null. The source-mode values and unsent counters are copied as they arrive.
 */
suspend fun getInfo(repository: Repository, result: MutableState<String>,
                                          data: MonitoringAgentData) {
    val requestResult = repository.getInfo()
    result.value = requestResult.code.toString()

    requestResult.data?.let {
        data.agentVersion.value = it.agentVersion ?: ""
        data.agentLogFolderPath.value = it.agentLogFolderPath ?: ""
        data.sourceModeEnabled.value = it.sourceModeEnabled
        data.sourceModePollingIntervalSec.value = it.sourceModePollingIntervalSec
        data.sourceModeTemplateThreshold.value = it.sourceModeTemplateThreshold
        data.nonSendAlertCount.value = it.nonSendAlertCount
        data.nonSendRecognitionCount.value = it.nonSendRecognitionCount
    }
}

/**
 * Sends a ready AgentConfigBody unchanged and reads nothing back besides the code.
 */
suspend fun setMonitoringAgentParamAction(repository: Repository, result: MutableState<String>,
                                          data: AgentConfigBody) {
    val requestResult = repository.setMonitoringAgentConfig(data)
    result.value = requestResult.code.toString()
}

/**
 * Same flow as getMonitoringAgentParamAction, but the repository receives an empty parameter list.
 */
suspend fun getMonitoringAgentConfigAction(repository: Repository, result: MutableState<String>,
                                           data: MonitoringAgentData
) {
    val requestResult = repository.getMonitoringAgentConfig(listOf())
    result.value = requestResult.code.toString()

    requestResult.data?.let {
        data.convertFromConfigBody(it)
    }
}


/**
 * Builds the config from form state. The monitoring type is sent by its enum name. The request
 * frequency is held as seconds text and sent in milliseconds: "30" becomes 30000, and non-numeric
 * text becomes null.
 */
suspend fun setMonitoringAgentConfigAction(
    repository: Repository,
    result: MutableState<String>,
    data: MonitoringAgentData) {

    // Text flags go through toBooleanStrictOrNull, so only exactly "true" or "false" is kept and
    // anything else becomes null.
    val config = AgentConfigBody(monitoringServiceType = data.monitoringType.value.name,
        monitoringServiceAddress = data.address.value,
        monitoringServicePort = data.port.value,
        obmeniaMonitoringClientSecret = data.clientSecret.value,
        obmeniaMonitoringDeviceId = data.deviceId.value,
        monitoringGettingTasks = data.tasksEnable.value.toBooleanStrictOrNull(),
        monitoringRequestFrequency = data.frequencyOfRequestsSeconds.value.toIntOrNull()?.times(1000),
        productPredictionDataFolderPath = data.imageFileFolderPath.value,
        recognitionImageSendingEnable =  data.enableImageSending.value.toBooleanStrictOrNull(),
        loggingLevel = data.loggingLevel.value,
        fileStorageServiceAddress = data.fileStorageData.address.value,
        fileStorageServiceBucket = data.fileStorageData.bucket.value,
        fileStorageServiceLogin = data.fileStorageData.login.value,
        fileStorageServicePassword = data.fileStorageData.password.value,
    )

    val requestResult = repository.setMonitoringAgentConfig(config)
    result.value = requestResult.code.toString()
}

suspend fun checkConnectMonitoringAgentAction(
    isConnected: MutableState<Boolean>,
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult = repository.checkConnectMonitoringAgent()
    // The agent counts as connected only when the code is exactly 0. Any other code marks it
    // disconnected, and the code is still shown in result.
    isConnected.value = (requestResult.code == 0)
    result.value = requestResult.code.toString()
}

/**
 * Fills two lists from one request. statisticsFromAllProducts gets one row per returned item, with
 * its per-date entries summed. statisticsFromConcreteProduct gets one row per per-date entry, and
 * only when productCode was given.
 */
suspend fun getRecognitionStatisticAction(repository: Repository,
                                          result: MutableState<String>,
                                          statisticsFromConcreteProduct: MutableList<PredictionStatisticsFromConcreteProduct>,
                                          statisticsFromAllProducts: MutableList<PredictionStatisticsFromAllProducts>,
                                          productCode: String?, requestType: String, startDate: String?, endDate: String?) {
    val data = AgentRecognitionStatisticRequestBody(
        productCode = productCode,
        requestType = requestType,
        startDate = startDate,
        endDate = endDate
    )
    val requestResult = repository.getRecognitionStatistic(data)
    result.value = requestResult.code.toString()
    // Both lists are cleared before the body is checked, so a failed request leaves them empty
    // while result holds the code.
    statisticsFromConcreteProduct.clear()
    statisticsFromAllProducts.clear()
    requestResult.data?.let { list ->
        list.forEach { item ->
            val code = item.code ?: ""
            val productStatistic = item.predictionDataList

            // Missing counters count as 0 in each sum. For example, position1Count values 3, null
            // and 5 across three entries give 8, and an item with an empty predictionDataList
            // gives all zeros.
            val statistic = ProductWeightingStatistic(
                position1Count = productStatistic.sumOf { entry -> (entry.position1Count ?: 0) },
                position2Count = productStatistic.sumOf { entry -> (entry.position2Count ?: 0) },
                position3Count = productStatistic.sumOf { entry -> (entry.position3Count ?: 0) },
                position4Count = productStatistic.sumOf { entry -> (entry.position4Count ?: 0) },
                position5Count = productStatistic.sumOf { entry -> (entry.position5Count ?: 0) },
                weightingsCount = productStatistic.sumOf { entry -> (entry.weightingsCount ?: 0) },
                processedUnknownPredictionCount = productStatistic.sumOf { entry -> (entry.processedUnknownPredictionCount ?: 0) },
                processedWithPredictionCount = productStatistic.sumOf { entry -> (entry.processedWithPredictionCount ?: 0) },
                processedWithoutPredictionCount = productStatistic.sumOf { entry -> (entry.processedWithoutPredictionCount ?: 0) },
            )

            statisticsFromAllProducts.add(
                PredictionStatisticsFromAllProducts(
                    code = code,
                    statistics = statistic
                )
            )

            // Entries from every returned item are appended in response order, without filtering
            // by item.code.
            if (productCode != null)
                // The lambda parameter shadows the outer statistic value, so inside this block
                // statistic is the single per-date entry, not the summed totals.
                item.predictionDataList.forEach {statistic ->


                    statisticsFromConcreteProduct.add(
                        PredictionStatisticsFromConcreteProduct(
                            date = statistic.date ?: "",
                            statistics = ProductWeightingStatistic(
                                position1Count = statistic.position1Count ?: 0,
                                position2Count = statistic.position2Count ?: 0,
                                position3Count = statistic.position3Count ?: 0,
                                position4Count = statistic.position4Count ?: 0,
                                position5Count = statistic.position5Count ?: 0,
                                weightingsCount = statistic.weightingsCount ?: 0,
                                processedUnknownPredictionCount = statistic.processedUnknownPredictionCount ?: 0,
                                processedWithPredictionCount = statistic.processedWithPredictionCount ?: 0,
                                processedWithoutPredictionCount = statistic.processedWithoutPredictionCount ?: 0,
                            )
                        )
                    )

            }
        }
    }
}

/**
 * Unlike the functions above, the region, store type, store, department and model loaders get a
 * plain list from the repository and report no code through result.
 */
suspend fun getMonitoringRegionsAction(repository: Repository,
                                       data: MutableList<MonitoringMinItemBody>) {

    val requestResult = repository.getMonitoringStoreRegions()

    data.clear()

    requestResult.forEach { item ->
        data.add(item)
    }
}

suspend fun getMonitoringStoreTypesAction(repository: Repository,
                                          data: MutableList<MonitoringMinItemBody>) {

    val requestResult = repository.getMonitoringStoreTypes()

    data.clear()

    requestResult.forEach { item ->
        data.add(item)
    }
}


/**
 * The selected region and store type names go to the repository as filters. The list is fully
 * replaced with whatever comes back.
 */
suspend fun getMonitoringStoresAction(repository: Repository,
                                          selectedStoreRegionName: String,
                                          selectedStoreTypeName: String,
                                          data: MutableList<MonitoringStoreItemBody>) {

    val requestResult = repository.getMonitoringStores(selectedStoreRegionName,selectedStoreTypeName)

    data.clear()

    requestResult.forEach { item ->
        data.add(item)
    }
}

suspend fun getMonitoringStoreDepartmentsAction(repository: Repository,
                                                data: MutableList<MonitoringMinItemBody>) {

    val requestResult = repository.getMonitoringStoreDepartments()

    data.clear()

    requestResult.forEach { item ->
        data.add(item)
    }
}

/**
 * Loads one page of devices. tableSize receives the total row count reported by the server, so a
 * pager can be sized from it rather than from the page's own length.
 */
suspend fun getMonitoringDevicesAction(
    repository: Repository,
    result: MutableState<String>,
    selectedStoreName: String,
    selectedStoreDepartmentName: String,
    selectedPage: Int,
    itemsCountOnPage : Int,
    tableSize: MutableState<Int>,
    data: MutableList<MonitoringDeviceBody>
) {
    val requestResult = repository.getMonitoringDevicesOnPage(selectedStoreName, selectedStoreDepartmentName, selectedPage, itemsCountOnPage)

    // The list and tableSize change only when the code is NO_ERROR. On any other code they keep
    // the previous page, and result shows either the code or the last error text.
    checkMonitoringException(requestResult.code, repository, result) {

        data.clear()
        requestResult.data?.data?.forEach { item ->
            data.add(item)
        }

        // A body without a total, or no body at all, sets the size to 0.
        tableSize.value = requestResult.data?.total ?: 0
    }
}

suspend fun getMonitoringDeviceModelsAction(
    repository: Repository,
    data: MutableList<MonitoringModelBody>
) {
    val requestResult = repository.getMonitoringDeviceModels()
    data.clear()
    requestResult.forEach { item ->
        data.add(item)
    }
}



/**
 * Decides what result shows for a request code and runs action only on success. The action is
 * awaited before result is written.
 */
private suspend fun checkMonitoringException(
    requestCode: Int?,
    repository: Repository,
    result: MutableState<String>,
    action: (suspend () -> Unit)? = null
) {
    // Either monitoring error code makes a second repository call and shows its last-error text
    // instead of the number.
    if (requestCode == ErrorCode.MONITORING_ERROR.code || requestCode == ErrorCode.MONITORING_SERVER_ERROR.code) {
        result.value = repository.getMonitoringLastError()
    } else {
        // Codes other than NO_ERROR and the two monitoring errors skip action, but their number is
        // still shown.
        if(requestCode == ErrorCode.NO_ERROR.code)
            action?.invoke()
        // A null code shows as an empty string.
        result.value = requestCode?.toString() ?: ""
    }
}
