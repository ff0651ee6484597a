/*
 * Holds the Compose-observable state of a monitoring agent screen, where each field is a
 * MutableState or snapshot list that the UI reads and writes. convertFromConfigBody copies a
 * loaded AgentConfigBody into these holders. It sets a field only when the matching config value
 * is non-null, so absent keys keep whatever the screen already shows. Several flags and numbers
 * are kept as strings, such as "false" or a seconds count, so text inputs can edit them directly.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.enum_.LoggingLevel
import ru.obmenia.enum_.MonitoringAgentSections
import ru.obmenia.enum_.MonitoringType
import ru.obmenia.enum_.PredictionRequestType

data class MonitoringAgentData(
    val selectedTab: MutableState<MonitoringAgentSections> = mutableStateOf(MonitoringAgentSections.INFO),

    val monitoringType: MutableState<MonitoringType> = mutableStateOf(MonitoringType.OBMENIA_MONITORING),

    val address: MutableState<String> = mutableStateOf(""),
    val port: MutableState<String> = mutableStateOf(""),
    val clientSecret: MutableState<String> = mutableStateOf(""),
    val clientSecretVisible: MutableState<Boolean> = mutableStateOf(false),

    val isConnected: MutableState<Boolean> = mutableStateOf(false),

    val deviceId: MutableState<String> = mutableStateOf(""),

    val tasksEnable: MutableState<String> = mutableStateOf("false"),
    val frequencyOfRequestsSeconds: MutableState<String> = mutableStateOf(""),

    val deviceIp: MutableState<String> = mutableStateOf(""),
    val devicePort: MutableState<String> = mutableStateOf(""),

    val imageFileFolderPath: MutableState<String> = mutableStateOf(""),
    val enableImageSending: MutableState<String> = mutableStateOf("false"),
    val loggingLevel: MutableState<String> = mutableStateOf(LoggingLevel.DEBUG.code),



    val fileStorageData: MonitoringAgentS3Data = MonitoringAgentS3Data(),



    val deviceSelectionDialog: MutableState<Boolean> = mutableStateOf(false),



    val agentVersion: MutableState<String> = mutableStateOf(""),
    val agentLogFolderPath: MutableState<String> = mutableStateOf(""),
    val sourceModeEnabled: MutableState<Boolean?> = mutableStateOf(null),
    val sourceModePollingIntervalSec: MutableState<Int?> = mutableStateOf(null),
    val sourceModeTemplateThreshold: MutableState<Int?> = mutableStateOf(null),
    val nonSendAlertCount: MutableState<Int?> = mutableStateOf(null),
    val nonSendRecognitionCount: MutableState<Int?> = mutableStateOf(null),



    val statisticProductCode: MutableState<String> = mutableStateOf(""),
    val statisticDateFrom: MutableState<String> = mutableStateOf(""),
    val statisticDateTo: MutableState<String> = mutableStateOf(""),
    val statisticScaleType: MutableState<PredictionRequestType> = mutableStateOf(PredictionRequestType.DAYS),
    val statisticsFromAllProducts: MutableList<PredictionStatisticsFromAllProducts> = mutableStateListOf(),
    val statisticsFromConcreteProduct: MutableList<PredictionStatisticsFromConcreteProduct> = mutableStateListOf(),
    val statisticForAllProductsSelectedPage: MutableState<Int> = mutableStateOf(1),
    val statisticForConcreteProductsSelectedPage: MutableState<Int> = mutableStateOf(1)
) {
    // Merges rather than resets: calling it twice with different partial configs leaves the union
    // of their non-null values, the later call winning on overlaps.
    fun convertFromConfigBody(data: AgentConfigBody){
        // MonitoringType.valueOf throws IllegalArgumentException when the string does not exactly
        // match a constant name. Because this is the first step, such a value aborts the call
        // before any other field is updated.
        data.monitoringServiceType?.let { monitoringType.value = MonitoringType.valueOf(it) }

        data.monitoringServiceAddress?.let { address.value = it }
        data.monitoringServicePort?.let { port.value = it }
        data.obmeniaMonitoringClientSecret?.let { clientSecret.value = it }
        data.obmeniaMonitoringDeviceId?.let { deviceId.value = it }

        // Converted with toString, so the text state receives the value's string form, in the same
        // style as its "false" default.
        data.monitoringGettingTasks?.let { tasksEnable.value = it.toString() }
        // config holds milliseconds, the field shows seconds
        data.monitoringRequestFrequency?.let { frequencyOfRequestsSeconds.value =
                (it / 1000).toString()
        }
        // The config's prediction data folder is shown in the image folder field.
        data.productPredictionDataFolderPath?.let { imageFileFolderPath.value = it }
        data.recognitionImageSendingEnable?.let { enableImageSending.value = it.toString() }

        // Stored as given, with no check against the LoggingLevel codes used for the DEBUG
        // default.
        data.loggingLevel?.let { loggingLevel.value = it }

        // Storage settings go into the nested fileStorageData holder rather than top-level fields,
        // so observers of that object see these updates.
        data.fileStorageServiceAddress?.let { fileStorageData.address.value = it }
        data.fileStorageServiceBucket?.let { fileStorageData.bucket.value = it }
        data.fileStorageServiceLogin?.let { fileStorageData.login.value = it }
        data.fileStorageServicePassword?.let { fileStorageData.password.value = it }

        data.deviceIp?.let { deviceIp.value = it }
        data.devicePort?.let { devicePort.value = it }
    }
}
