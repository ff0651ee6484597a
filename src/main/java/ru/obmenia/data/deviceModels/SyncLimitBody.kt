/*
 * Maps the JSON key limit to a nullable Int, null if absent.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class SyncLimitBody(
  @SerializedName("limit")
  val limit: Int? = null,
)
