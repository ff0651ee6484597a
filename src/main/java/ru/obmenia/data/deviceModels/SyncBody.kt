/*
 * Gson maps the upload and download flags and masterIP, and fills masterSyncPort from the key
 * mastersyncPort as a String.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class SyncBody(
  @SerializedName("upload") val upload: Boolean? = null,
  @SerializedName("download") val download: Boolean? = null,
  @SerializedName("masterIP") val masterIP: String? = null,
  @SerializedName("mastersyncPort") val masterSyncPort: String? = null,
)
