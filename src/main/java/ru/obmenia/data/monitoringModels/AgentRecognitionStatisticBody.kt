/*
 * Holds one date's recognition statistics as Gson parses it, and is the element type of
 * AgentRecognitionProductStatisticBody.predictionDataList; the JSON keys match the property names
 * exactly.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

/**
 * The counts are nullable and default to null, so an absent key stays distinct from a zero count,
 * and date is kept as an unparsed string.
 */
data class AgentRecognitionStatisticBody(
    @SerializedName("date") val date: String? = null,
    @SerializedName("position1Count") val position1Count: Int? = null,
    @SerializedName("position2Count") val position2Count: Int? = null,
    @SerializedName("position3Count") val position3Count: Int? = null,
    @SerializedName("position4Count") val position4Count: Int? = null,
    @SerializedName("position5Count") val position5Count: Int? = null,
    @SerializedName("processedUnknownPredictionCount") val processedUnknownPredictionCount: Int? = null,
    @SerializedName("processedWithPredictionCount") val processedWithPredictionCount: Int? = null,
    @SerializedName("processedWithoutPredictionCount") val processedWithoutPredictionCount: Int? = null,
    @SerializedName("weightingsCount") val weightingsCount: Int? = null
)
