package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

/**
 * Only code is mapped, so any other keys in the reply are ignored.
 */
data class ResultWithoutBody(
  @SerializedName("code") val code: Int? = null,
)
