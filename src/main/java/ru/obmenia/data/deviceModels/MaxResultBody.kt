/*
 * Gson-mapped body with one integer "num" field, left null when the key is absent.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class MaxResultBody(
    @SerializedName("num")
    val num: Int? = null
)
