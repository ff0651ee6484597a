/*
 * Gson-mapped device model with id, name and type; its name feeds
 * MonitoringDeviceBody.previewName.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

data class MonitoringModelBody(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null,
)
