/*
 * Describes one registered item by id, name and a list of image_id values. When "image_id" is
 * absent from the JSON, the default empty list remains.
 */
package ru.obmenia.data.model.pretraining

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class RegisteredItemParams(
    @SerializedName("id")
    @Expose
    @Since(0.1)
    val id: String? = null,
    @SerializedName("name")
    @Expose
    @Since(0.1)
    val name: String? = null,
    @SerializedName("image_id")
    @Expose
    @Since(0.1)
    val image_id: List<String> = listOf()
)
