/*
 * Renders a calibration panel: two buttons that fetch and send calibration parameters through the
 * repository, a one-row table of four editable fields (left, top, width and height), and the
 * current image with an overlay built from those same fields. Every value lives in the shared
 * CalibrationData states, so an edit in the table recomposes the button enable state, the field
 * limits and the overlay together. Both actions get the same result and loading states, and while
 * loading or disconnected both buttons are disabled.
 */
package ru.obmenia.section.calibration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.tableBlock
import ru.obmenia.main.components.tableRow
import ru.obmenia.main.components.tableTextFieldCell
import ru.obmenia.section.gettingImage.EmptyPhotoArea
import ru.obmenia.util.customPainter

@Composable
fun CalibrationTab(
    scope: CoroutineScope,
    data: CalibrationData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>,
) {
    // The Set button needs all four fields to parse as Int; an empty field or text such as "12.5"
    // in any of them yields false.
    val isSetCalibrationEnabled = when {
        data.top.value.toIntOrNull() == null -> false
        data.left.value.toIntOrNull() == null -> false
        data.width.value.toIntOrNull() == null -> false
        data.height.value.toIntOrNull() == null -> false
        else -> true
    }

    // Fetching ignores the field contents and only needs an active connection and no request in
    // progress.
    baseActionButton(
        text = resString.value.getCalibrationParamsButton,
        enabled = !isLoading.value && isConnected.value,
        onClick = { getCalibrationParamsAction(scope, data, repository, result, isLoading) },
        modifier = Modifier.padding(bottom = 5.dp),
    )
    // Sending also requires every field to be a valid integer.
    baseActionButton(
        text = resString.value.setCalibrationParamsButton,
        enabled = isSetCalibrationEnabled && !isLoading.value && isConnected.value,
        onClick = { setCalibrationParamsAction(scope, data, repository, result, isLoading) },
    )
    Row(modifier = Modifier.height(75.dp)) {
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize(),
        ) {
            tableBlock(
                header = {
                    CalibrationTabHeaders.calibrationTable(this)
                },
                tableRows = {
                    // Without an image the limits fall back to a 1280x720 frame
                    val maxActionShowParametersLeft: Double =
                        data.image.value?.let { it.width.toDouble() - 1 } ?: 1279.0
                    val maxActionShowParametersTop: Double =
                        data.image.value?.let { it.height.toDouble() - 1 } ?: 719.0
                    tableRow {
                        // The left limit is the last pixel column index, image width minus one; a
                        // 1920-wide image gives 1919.
                        tableTextFieldCell(
                            value = data.left,
                            minValue = 0.0,
                            maxValue = maxActionShowParametersLeft,
                            isError = data.left.value.isEmpty(),
                        )
                        // The top limit is the last pixel row index, image height minus one.
                        tableTextFieldCell(
                            value = data.top,
                            minValue = 0.0,
                            maxValue = maxActionShowParametersTop,
                            isError = data.top.value.isEmpty(),
                        )
                        // The width limit shrinks by the parsed left so left plus width stays
                        // within the frame; with no image and left=200 the maximum is 1079. An
                        // unparseable left counts as 0, giving the full 1279.
                        tableTextFieldCell(
                            value = data.width,
                            minValue = 0.0,
                            maxValue = maxActionShowParametersLeft - (data.left.value.toDoubleOrNull() ?: 0.0),
                            isError = data.width.value.isEmpty(),
                        )
                        // Height is bounded the same way by top; with no image and top=100 the
                        // maximum is 619.
                        tableTextFieldCell(
                            value = data.height,
                            minValue = 0.0,
                            maxValue = maxActionShowParametersTop - (data.top.value.toDoubleOrNull() ?: 0.0),
                            isError = data.height.value.isEmpty(),
                        )
                    }
                },
            )
        }
    }
    // Children in the Box are stacked in order, so the picture (or EmptyPhotoArea when no image is
    // loaded) is drawn first and the overlay second.
    Box {
        val imageBitmap = data.image.value
        imageBitmap?.let {
            Image(
                modifier = Modifier.clip(shape = RoundedCornerShape(4.dp)),
                bitmap = it,
                contentDescription = null,
                contentScale = ContentScale.Inside,
            )
        } ?: EmptyPhotoArea()
        // The overlay is drawn above the picture, and it gets the image and the four field states
        // themselves rather than their current values.
        Image(
            painter = customPainter(data.image, data.top, data.left, data.width, data.height),
            contentDescription = null,
            contentScale = ContentScale.Inside,
        )
    }
}
