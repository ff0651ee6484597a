/*
 * Gson model pairing a string "id" with a numeric "score"; absent keys keep the defaults, an empty
 * string and 0.0.
 */
package ru.obmenia.data.model.categoryId

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class RecognitionDataItems(
    @Expose @SerializedName("id") @Since(0.1) val id: String = "",
    @Expose @SerializedName("score") @Since(0.1) val score: Double = 0.0
)
