/*
 * Gson model of one recognised entry; each SerializedName maps a JSON key to a Kotlin name, so
 * "image" fills imageBase64 and snake_case keys fill camelCase properties.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also emits a no-argument constructor and keys missing
 * from the JSON stay null; top_recognition entries become RecognitionItemTopBody objects.
 */
data class RecognitionItemBody(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("score")
    val score: Double? = null,
    @SerializedName("sid")
    val sid: String? = null,
    @SerializedName("image")
    val imageBase64: String? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("response_time_ms")
    val responseTimeMs: Int? = null,
    @SerializedName("method_of_selection")
    val methodOfSelection: String? = null,
    @SerializedName("position_relevance")
    val positionRelevance: String? = null,
    @SerializedName("product_category")
    val productCategory: String? = null,
    @SerializedName("product_code")
    val productCode: String? = null,
    @SerializedName("product_name")
    val productName: String? = null,
    @SerializedName("product_weight")
    val productWeight: Double? = null,
    @SerializedName("top_recognition")
    val topRecognition: List<RecognitionItemTopBody>? = null,
)
