package ru.obmenia.section.recognition

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import ru.obmenia.data.deviceModels.RecognitionItemBody
import ru.obmenia.section.calibration.CalibrationData

/**
 * Defaults are evaluated per construction, so each instance gets its own state holders; the
 * default items is a snapshot list.
 */
data class RecognitionData(
    val sid: MutableState<String> = mutableStateOf(""),
    val id: MutableState<String> = mutableStateOf(""),
    val items: MutableList<RecognitionItemBody> = mutableStateListOf(),
    val imageData: CalibrationData = CalibrationData()
)
