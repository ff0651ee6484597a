package ru.obmenia.data.deviceModels

/**
 * Text the repository attaches to a result it builds itself, e.g. "Unsupported device".
 */
data class MessageBody(
  val message: String? = null
)
