/*
 * Gson target where the JSON key msg fills message; any key missing from the reply stays null.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class StatusBody(
       @SerializedName("code") val code: Int? = null,
  @SerializedName("msg") val message: String? = null,
  @SerializedName("status") val status: Int? = null,
  @SerializedName("filename") val filename: String? = null
)
