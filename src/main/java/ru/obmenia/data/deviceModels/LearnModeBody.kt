/*
 * Gson-mapped body with one integer "mode" field, left null when the key is absent.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class LearnModeBody(
    @SerializedName("mode")
    val mode: Int? = null
)
