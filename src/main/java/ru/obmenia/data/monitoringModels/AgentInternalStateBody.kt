package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the payload stays null.
 * Readers must treat null as "not reported", not as zero or false.
 */
data class AgentInternalStateBody(
    @SerializedName("version") val AgentVersion: String? = null,
    @SerializedName("log_directory") val AgentLogFolderPath: String? = null,
    @SerializedName("source_mode_enabled") val SourceModeEnabled: Boolean? = null,
    @SerializedName("source_mode_polling_interval_sec") val SourceModePollingIntervalSec: Int? = null,
    @SerializedName("source_mode_template_threshold") val SourceModeTemplateThreshold: Int? = null,
    @SerializedName("non_send_alert_count") val nonSendAlertCount: Int? = null,
    @SerializedName("non_send_recognition_count") val nonSendRecognitionCount: Int? = null
)
