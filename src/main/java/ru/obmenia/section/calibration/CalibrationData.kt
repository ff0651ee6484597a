/*
 * Compose state for the calibration form holds the rectangle as editable text starting at "0" and
 * an image that stays null until a successful load.
 */
package ru.obmenia.section.calibration

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap

data class CalibrationData(
    val image: MutableState<ImageBitmap?> = mutableStateOf(null),
    val top: MutableState<String> = mutableStateOf("0"),
    val left: MutableState<String> = mutableStateOf("0"),
    val width: MutableState<String> = mutableStateOf("0"),
    val height: MutableState<String> = mutableStateOf("0")
)
