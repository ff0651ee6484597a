/*
 * Holds the agent's monitoring, file-storage, logging and device settings as one object that Gson
 * maps to and from JSON. Each property is bound to a snake_case key by @SerializedName.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin generates a no-argument constructor. Gson can use
 * it, which leaves any key missing from the JSON as null. Both ports are declared as String, while
 * the request frequency is an Int.
 */
data class AgentConfigBody(
    @SerializedName("monitoring_service_type")
    val monitoringServiceType: String?=null,
    @SerializedName("monitoring_service_address")
    val monitoringServiceAddress: String?=null,
    @SerializedName("monitoring_service_port")
    val monitoringServicePort: String?=null,
    @SerializedName("obmenia_monitoring_client_secret")
    val obmeniaMonitoringClientSecret: String?=null,
    @SerializedName("obmenia_monitoring_device_id")
    val obmeniaMonitoringDeviceId: String?=null,
    @SerializedName("monitoring_getting_tasks")
    val monitoringGettingTasks: Boolean?=null,
    @SerializedName("monitoring_request_frequency")
    val monitoringRequestFrequency: Int?=null,
    @SerializedName("product_prediction_data_folder_path")
    val productPredictionDataFolderPath: String?=null,
    @SerializedName("recognition_image_sending_enable")
    val recognitionImageSendingEnable: Boolean?=null,
    @SerializedName("logging_level")
    val loggingLevel: String?=null,
    @SerializedName("file_storage_service_address")
    val fileStorageServiceAddress: String?=null,
    @SerializedName("file_storage_service_bucket")
    val fileStorageServiceBucket: String?=null,
    @SerializedName("file_storage_service_login")
    val fileStorageServiceLogin: String?=null,
    @SerializedName("file_storage_service_password")
    val fileStorageServicePassword: String?=null,
    @SerializedName("device_ip")
    val deviceIp: String?=null,
    @SerializedName("device_port")
    val devicePort: String?=null,
)
