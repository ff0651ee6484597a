/*
 * Wraps a firmware-info reply: an integer code and a nullable payload that stays null unless the
 * JSON has data.
 */
package ru.obmenia.data.model.moduleUpgrade

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class FirmwareInfoData (
    @Expose
    @SerializedName("code")
    @Since(0.1) val code: Int? = null,
    @Expose
    @SerializedName("data")
    @Since(0.1) val data: FirmwareInfoParams? = null
)
