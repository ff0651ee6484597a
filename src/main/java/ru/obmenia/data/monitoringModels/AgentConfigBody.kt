package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a body can carry only some settings. Gson leaves
 * null fields out of the JSON unless serializeNulls is set, and keys missing from incoming JSON
 * stay null. Ports travel as strings, while the request frequency is an Int.
 */
data class AgentConfigBody(
    @SerializedName("monitoring_service_type")
    val MonitoringServiceType: String?=null,
    @SerializedName("monitoring_service_address")
    val MonitoringServiceAddress: String?=null,
    @SerializedName("monitoring_service_port")
    val MonitoringServicePort: String?=null,
    @SerializedName("obmenia_monitoring_client_secret")
    val ObmeniaMonitoringClientSecret: String?=null,
    @SerializedName("obmenia_monitoring_device_id")
    val ObmeniaMonitoringDeviceId: String?=null,
    @SerializedName("monitoring_getting_tasks")
    val MonitoringGettingTasks: Boolean?=null,
    @SerializedName("monitoring_request_frequency")
    val MonitoringRequestFrequency: Int?=null,
    @SerializedName("product_prediction_data_folder_path")
    val ProductPredictionDataFolderPath: String?=null,
    @SerializedName("recognition_image_sending_enable")
    val RecognitionImageSendingEnable: Boolean?=null,
    @SerializedName("logging_level")
    val LoggingLevel: String?=null,
    @SerializedName("file_storage_service_address")
    val FileStorageServiceAddress: String?=null,
    @SerializedName("file_storage_service_bucket")
    val FileStorageServiceBucket: String?=null,
    @SerializedName("file_storage_service_login")
    val FileStorageServiceLogin: String?=null,
    @SerializedName("file_storage_service_password")
    val FileStorageServicePassword: String?=null,
    @SerializedName("device_ip")
    val DeviceIp: String?=null,
    @SerializedName("device_port")
    val DevicePort: String?=null,
)
