/*
 * Gson model of one ranked candidate inside top_recognition; the product_ prefix is dropped from
 * property names, so product_rate fills rate.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class RecognitionItemTopBody(
    @SerializedName("product_code")
    val code: String? = null,
    @SerializedName("product_name")
    val name: String? = null,
    @SerializedName("product_category")
    val category: String? = null,
    @SerializedName("product_rate")
    val rate: Double? = null
)
