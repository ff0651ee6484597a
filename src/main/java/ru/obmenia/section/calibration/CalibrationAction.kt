/*
 * Loads the calibration rectangle and image from the repository into CalibrationData and sends the
 * edited rectangle back, with result set to the repository's code as text.
 */
package ru.obmenia.section.calibration

import androidx.compose.runtime.MutableState
import ru.obmenia.data.deviceModels.CalibrationParamsBody
import ru.obmenia.data.repository.Repository

suspend fun getCalibrationParamsAction(
    data: CalibrationData,
    repository: Repository,
    result: MutableState<String>,
) {
    // If the data block is missing, every field resets to "0", but the code still lands in result.
    repository.getCalibration().also {
        result.value = it.code.toString()
        data.top.value = (it.data?.top ?: 0).toString()
        data.left.value = (it.data?.left ?: 0).toString()
        data.width.value = (it.data?.width ?: 0).toString()
        data.height.value = (it.data?.height ?: 0).toString()
    }

    // The image is fetched only on code "0"; any other code keeps the previous image.
    if (result.value != "0") {
        data.image.value
    } else {
        data.image.value = repository.getImage()
        result.value = "0"
        data.image.value
    }
}

suspend fun setCalibrationParamsAction(
    data: CalibrationData,
    repository: Repository,
    result: MutableState<String>,
) {
    // Text that isn't a whole number, such as "12a" or "", is sent as 0.
    CalibrationParamsBody(
        height = data.height.value.toIntOrNull() ?: 0,
        left = data.left.value.toIntOrNull() ?: 0,
        top = data.top.value.toIntOrNull() ?: 0,
        width = data.width.value.toIntOrNull() ?: 0
    ).also {
        result.value = repository.setCalibration(it).code.toString()
    }
}
