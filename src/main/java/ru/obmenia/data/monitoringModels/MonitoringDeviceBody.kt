/*
 * Gson-mapped device record that nests its model, store and department, and builds a display label
 * from the serial number and model name.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

data class MonitoringDeviceBody(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("serial_number")
    var serialNumber: String? = null,
    @SerializedName("model")
    var model: MonitoringModelBody? = null,
    @SerializedName("store")
    var store: MonitoringStoreItemBody? = null,
    @SerializedName("department")
    var department: MonitoringMinItemBody? = null,
) {
    val previewName: String
        get() {
            // Adds the newline only when the model name is non-empty, then trims; serial "A1" with
            // name "X" gives "A1\nX", and a missing serial gives "X".
            return ((serialNumber ?: "") +
                (if (model?.name ?: "" == "") "" else "\n")
                    + (model?.name ?: "")).trim()
        }
}
