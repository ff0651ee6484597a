/*
 * Gson model of a recognition reply; items stays an empty list when its key is absent.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class RecognitionResultBody (
    @SerializedName("items")
    val items: List<RecognitionItemBody> = emptyList(),
    @SerializedName("sid")
    val sid: String? = null
)
