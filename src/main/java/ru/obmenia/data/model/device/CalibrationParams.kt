package ru.obmenia.data.model.device

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

/**
 * Параметры калибровки
 */
data class CalibrationParams(
    @SerializedName("height")
    @Expose
    @Since(0.1)
    val height: Int? = null,

    @SerializedName("left")
    @Expose
    @Since(0.1)
    val left: Int? = null,

    @SerializedName("top")
    @Expose
    @Since(0.1)
    val top: Int? = null,

    @SerializedName("width")
    @Expose
    @Since(0.1)
    val width: Int? = null
)
