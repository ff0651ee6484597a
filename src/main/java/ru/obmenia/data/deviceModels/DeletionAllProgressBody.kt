/*
 * Gson model holding an id and the strings listed under "SNs".
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class DeletionAllProgressBody(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("SNs")
    val SNs: List<String> = emptyList()
)
