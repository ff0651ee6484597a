package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

/**
 * Only code is mapped, so any other keys in the reply are ignored.
 * message and body are set only by the repository's fallbacks.
 */
data class ResultWithoutBody(
  @SerializedName("code") val code: Int? = null,
  @Transient val message: String? = null,
  @Transient val body: MessageBody? = null,
)
