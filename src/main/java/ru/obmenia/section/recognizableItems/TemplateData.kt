package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Defaults are an empty SID and a 1×1 image (a 0×0 one throws), both held as Compose mutable states.
 */
data class TemplateData(
    val templateSid: MutableState<String> = mutableStateOf(""),
    val templateImage: MutableState<ImageBitmap> = mutableStateOf(ImageBitmap(1, 1))
)
