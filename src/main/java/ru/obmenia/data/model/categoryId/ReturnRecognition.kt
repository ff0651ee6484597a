/*
 * Gson model with four nullable fields, each left null when its JSON key is missing.
 */
package ru.obmenia.data.model.categoryId

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class ReturnRecognition(
    @Expose @SerializedName("sid") @Since(0.1) val sid: String? = null,
    @Expose @SerializedName("id") @Since(0.1) val id: String? = null,
    @Expose @SerializedName("name") @Since(0.1) val name: String? = null,
    @Expose @SerializedName("intop") @Since(0.1) val inTop: Boolean? = null
)
