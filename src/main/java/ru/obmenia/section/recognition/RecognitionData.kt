package ru.obmenia.section.recognition

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import ru.obmenia.data.deviceModels.RecognitionItemBody
import ru.obmenia.section.calibration.CalibrationData

/**
 * Defaults are evaluated per construction, so each instance gets its own state holders; the
 * default Items is a snapshot list typed as read-only.
 */
data class RecognitionData(
    val Sid: MutableState<String> = mutableStateOf(""),
    val Id: MutableState<String> = mutableStateOf(""),
    val Items: List<RecognitionItemBody> = mutableStateListOf(),
    val imageData: CalibrationData = CalibrationData()
)
