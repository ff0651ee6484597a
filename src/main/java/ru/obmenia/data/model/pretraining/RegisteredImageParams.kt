/*
 * Pairs image and image_id strings, and Gson uses the property names as the JSON keys.
 */
package ru.obmenia.data.model.pretraining

import com.google.gson.annotations.Since

data class RegisteredImageParams(
    @Since(0.1)
    val image: String? = null,
    @Since(0.1)
    val image_id: String? = null
)
