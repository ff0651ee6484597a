/*
 * Pairs a code with its per-date recognition statistics, and an absent predictionDataList key
 * leaves the list empty.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

data class AgentRecognitionProductStatisticBody(
    @SerializedName("code") val code: String? = null,
    @SerializedName("predictionDataList") val predictionDataList: List<AgentRecognitionStatisticBody> = emptyList()
)
