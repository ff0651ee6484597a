/*
 * Gson model holding a single optional id, read from and written to the JSON key "id".
 */
package ru.obmenia.data.model.pretraining

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class ItemParams(
    @SerializedName("id")
    @Expose
    @Since(0.1)
    val id: String? = null
)
