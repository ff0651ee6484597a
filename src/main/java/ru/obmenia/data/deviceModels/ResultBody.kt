package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

/**
 * Gson needs the full generic type here, or data deserializes as a map.
 * message, error and body are set only by the repository's fallbacks, never read from a reply.
 */
data class ResultBody<DataType>(
  @SerializedName("code") val code: Int? = null,
  @SerializedName("data") val data: DataType? = null,
  @Transient val message: String? = null,
  @Transient val error: String? = null,
  @Transient val body: MessageBody? = null
)
