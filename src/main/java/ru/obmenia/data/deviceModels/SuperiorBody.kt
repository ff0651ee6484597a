/*
 * Carries the sn and ip strings as Gson reads them, each nullable.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class SuperiorBody(
  @SerializedName("sn") val sn : String? = null,
  @SerializedName("ip") val ip: String? = null
)
