package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Defaults are an empty SID and a 0×0 image, both held as Compose mutable states.
 */
data class TemplateData(
    val TemplateSid: MutableState<String> = mutableStateOf(""),
    val TemplateImage: MutableState<ImageBitmap> = mutableStateOf(ImageBitmap(0, 0))
)
