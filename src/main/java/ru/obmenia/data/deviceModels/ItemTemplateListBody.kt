/*
 * Response with a code, a max and a string list under data. The list defaults to empty when the
 * key is missing.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class ItemTemplateListBody(
    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("data")
    val data: List<String> = listOf(),

    @SerializedName("max")
    val max: Int? = null,
)
