/*
 * Gson-mapped body whose single "speed" field is held as a string, null when missing.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class PredictSpeedBody(
    @SerializedName("speed")
    val speed: String? = null,
)
