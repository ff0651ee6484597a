/*
 * Wraps an optional integer "code" and a RecognitionData body; an absent "data" key leaves an
 * empty default instance.
 */
package ru.obmenia.data.model.categoryId

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class RecognitionResult(
    @Expose @SerializedName("code") @Since(0.1) val code: Int? = null,
    @Expose @SerializedName("data") @Since(0.1) val data: RecognitionData = RecognitionData()
)
