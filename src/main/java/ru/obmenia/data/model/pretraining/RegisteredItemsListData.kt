/*
 * Pairs a numeric code with RegisteredItemParams entries listed under "data", and a missing "data"
 * key leaves an empty list.
 */
package ru.obmenia.data.model.pretraining

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class RegisteredItemsListData(
    @SerializedName("code")
    @Expose
    @Since(0.1)
    val code: Int? = null,
    @SerializedName("data")
    @Expose
    @Since(0.1)
    val data: List<RegisteredItemParams> = listOf()
)
