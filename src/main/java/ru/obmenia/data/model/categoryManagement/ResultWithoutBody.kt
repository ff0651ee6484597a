/*
 * Gson model for a reply that carries only a numeric code, which stays null when absent.
 */
package ru.obmenia.data.model.categoryManagement

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class ResultWithoutBody(
    @SerializedName("code")
    @Expose
    @Since(0.1)
    val code: Int? = null
)
