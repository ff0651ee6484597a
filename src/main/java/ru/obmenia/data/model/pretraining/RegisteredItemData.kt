/*
 * Carries a numeric code with a RegisteredImageParams under "data". Because every parameter has a
 * default, a missing "data" key leaves an empty instance instead of null.
 */
package ru.obmenia.data.model.pretraining

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class RegisteredItemData(
    @SerializedName("code")
    @Expose
    @Since(0.1)
    val code: Int? = null,
    @SerializedName("data")
    @Expose
    @Since(0.1)
    val data: RegisteredImageParams = RegisteredImageParams()
)
