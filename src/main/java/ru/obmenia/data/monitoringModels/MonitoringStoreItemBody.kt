/*
 * Gson-mapped store record from the monitoring service. Its id and name fulfil MonitoringMinItem,
 * region and type nest as MonitoringMinItemBody, and every field defaults to null.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

data class MonitoringStoreItemBody(
    @SerializedName("id")
    override var id: String? = null,
    @SerializedName("name")
    override var name: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("region")
    var region: MonitoringMinItemBody? = null,
    @SerializedName("type")
    var type: MonitoringMinItemBody? = null,
) : MonitoringMinItem
