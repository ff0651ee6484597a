/*
 * Generic Gson response envelope: the Data type parameter sets the payload type for each call,
 * next to nullable code, description and status strings.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

class MonitoringRequestStatusBody<Data>(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("data")
    var data: Data? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("status")
    var status: String? = null
)
