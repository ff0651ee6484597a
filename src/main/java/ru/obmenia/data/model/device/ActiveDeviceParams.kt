/*
 * Holds an optional client_id; with no @SerializedName, Gson uses that property name as the JSON
 * key.
 */
package ru.obmenia.data.model.device

import com.google.gson.annotations.Since

data class ActiveDeviceParams(
    @Since(0.1)
    val client_id: String? = null
)
