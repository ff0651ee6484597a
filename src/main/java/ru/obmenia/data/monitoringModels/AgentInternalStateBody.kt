/*
 * Holds an agent's internal state as Gson parses it, with the annotations mapping the snake_case
 * JSON keys onto the Kotlin property names.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable and default to null, so a missing key reads as null.
 */
data class AgentInternalStateBody(
    @SerializedName("version") val agentVersion: String? = null,
    @SerializedName("log_directory") val agentLogFolderPath: String? = null,
    @SerializedName("source_mode_enabled") val sourceModeEnabled: Boolean? = null,
    @SerializedName("source_mode_polling_interval_sec") val sourceModePollingIntervalSec: Int? = null,
    @SerializedName("source_mode_template_threshold") val sourceModeTemplateThreshold: Int? = null,
    @SerializedName("non_send_alert_count") val nonSendAlertCount: Int? = null,
    @SerializedName("non_send_recognition_count") val nonSendRecognitionCount: Int? = null
)
