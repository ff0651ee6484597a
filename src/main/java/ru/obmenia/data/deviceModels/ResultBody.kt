package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

/**
 * Gson needs the full generic type here, or data deserializes as a map.
 */
data class ResultBody<DataType>(
  @SerializedName("code") val code: Int? = null,
  @SerializedName("data") val data: DataType? = null
)
