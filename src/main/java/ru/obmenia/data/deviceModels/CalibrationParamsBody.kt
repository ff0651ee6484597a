/*
 * Gson model of a rectangle given as left, top, width and height integers; absent keys stay null.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class CalibrationParamsBody(
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("left")
    val left: Int? = null,
    @SerializedName("top")
    val top: Int? = null,
    @SerializedName("width")
    val width: Int? = null
)
