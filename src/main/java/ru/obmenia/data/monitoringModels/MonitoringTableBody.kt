/*
 * Generic Gson-decoded page of monitoring rows, with data holding the rows and total, offset,
 * limit and status beside them. A missing data key leaves the default empty list.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

class MonitoringTableBody<Data>(
    @SerializedName("total")
    var total: Int? = null,
    @SerializedName("data")
    var data: ArrayList<Data> = arrayListOf(),
    @SerializedName("offset")
    var offset: Int? = null,
    @SerializedName("limit")
    var limit: Int? = null,
    @SerializedName("description")
    var description: Int? = null,
    @SerializedName("status")
    var status: Int? = null
)
