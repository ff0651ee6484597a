package ru.obmenia.section.gettingImage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap

data class GettingImageData(
    val Status: MutableState<Boolean> = mutableStateOf(false),
    // Изначально кадра нет, состояние хранит null до первого получения изображения
    val currentCameraImage: MutableState<ImageBitmap?> = mutableStateOf(null)
)
