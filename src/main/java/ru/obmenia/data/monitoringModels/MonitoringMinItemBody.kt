/*
 * Gson-mapped id-and-name pair implementing MonitoringMinItem, used as a device's department.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

data class MonitoringMinItemBody(
    @SerializedName("id")
    override val id: String? = null,
    @SerializedName("name")
    override val name: String? = null
) : MonitoringMinItem
