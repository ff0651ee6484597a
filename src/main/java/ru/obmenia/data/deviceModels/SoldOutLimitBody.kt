/*
 * Maps the JSON key day to a nullable Int, null if absent.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class SoldOutLimitBody(
  @SerializedName("day")
  val day: Int? = null,
)
