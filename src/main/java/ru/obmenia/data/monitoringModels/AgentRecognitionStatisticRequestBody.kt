/*
 * Gson-mapped filters for an agent recognition statistics request; each field is a nullable String
 * that defaults to null, so callers fill only the filters they need.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

data class AgentRecognitionStatisticRequestBody(
    @SerializedName("productCode")
    val productCode: String? = null,
    @SerializedName("requestType")
    val requestType: String? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null
)
