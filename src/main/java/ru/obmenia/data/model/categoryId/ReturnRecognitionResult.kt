/*
 * "code" is read as a string here, and "data" is typed Any, so Gson fills it with generic maps,
 * lists or primitives.
 */
package ru.obmenia.data.model.categoryId

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class ReturnRecognitionResult(
    @Expose @SerializedName("code") @Since(0.1) val code: String? = null,
    @Expose @SerializedName("data") @Since(0.1) val data: Any? = null
)
