/*
 * Gson fills seconds from the key sec and microSeconds from usec, both as Longs.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class TimeBody(
  @SerializedName("sec") val seconds: Long? = null,
  @SerializedName("usec") val microSeconds: Long? = null
)
