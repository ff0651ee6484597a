/*
 * Flat Gson body for a device that points to its model, store and department by id instead of
 * nesting them; prototype defaults to false.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

data class MonitoringDeviceSimpleBody(
    @SerializedName("serial_number")
    var serialNumber: String? = null,
    @SerializedName("model_id")
    var modelId: String? = null,
    @SerializedName("store_id")
    var storeId: String? = null,
    @SerializedName("department_id")
    var departmentId: String? = null,
    @SerializedName("prototype")
    var prototype: Boolean = false,
)
