/*
 * Per-item record: the JSON key count fills templateCount, and soldout fills soldOut.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class ItemBody(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("count")
    val templateCount: Int? = null,

    @SerializedName("soldout")
    val soldOut: Boolean? = null
)
