/*
 * Gson reads count, message and the synctime key into syncTime, which stays an unparsed String.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class SyncStatusResultBody(
  @SerializedName("count") val count: Int? = null,
  @SerializedName("message") val message: String? = null,
  @SerializedName("synctime") val syncTime: String? = null
)
