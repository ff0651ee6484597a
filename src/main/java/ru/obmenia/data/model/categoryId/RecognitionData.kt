/*
 * Gson model for a JSON object holding an "items" array of scored entries and an optional "sid"
 * string.
 */
package ru.obmenia.data.model.categoryId

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class RecognitionData(
    @Expose @SerializedName("items") @Since(0.1) val items: List<RecognitionDataItems> = listOf(),
    @Expose @SerializedName("sid") @Since(0.1) val sid: String? = null
)
