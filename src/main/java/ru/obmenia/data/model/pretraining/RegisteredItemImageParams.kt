/*
 * Links an item id to an image_id, and Gson uses the property names as the JSON keys.
 */
package ru.obmenia.data.model.pretraining

import com.google.gson.annotations.Since

data class RegisteredItemImageParams(
    @Since(0.1)
    val id: String? = null,
    @Since(0.1)
    val image_id: String? = null
)
