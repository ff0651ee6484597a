/*
 * Builds the recognition tab in Compose: a button that requests a recognition list, a photo area
 * with an overlay and a crop button, and a row holding an input-and-confirm block beside a table
 * of predictions. Every action is handed the same scope, repository, result and isLoading state,
 * and each is enabled only while isLoading is false and isConnected is true. Clicking a prediction
 * row copies that item's id into data.id. That value then fills the editable id field and decides
 * whether the confirm button is enabled.
 */
package ru.obmenia.section.recognition

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.appColors
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.baseTextField
import ru.obmenia.main.components.onTextValueChange
import ru.obmenia.main.components.tableBlock
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.components.tableRow
import ru.obmenia.main.resString
import ru.obmenia.section.calibration.getCalibrationParamsAction
import ru.obmenia.section.gettingImage.EmptyPhotoArea
import ru.obmenia.util.customPainter

@Composable
fun RecognitionTab(
    scope: CoroutineScope,
    data: RecognitionData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // Clicking delegates to getRecognitionResultAction with the shared result and isLoading
    // states, so other controls gated on isLoading react to the same request.
    baseActionButton(
        text = resString.value.getRecognitionList,
        enabled = !isLoading.value && isConnected.value,
        onClick = {
            getRecognitionResultAction(
                scope = scope,
                data = data,
                repository = repository,
                result = result,
                isLoading = isLoading
            )
        },
        modifier = Modifier.padding(bottom = 5.dp),
    )

    // Children of this Box are stacked in order: the photo or its placeholder, then the painter
    // overlay on top, then the crop button pinned to the top-end corner.
    Box(modifier = Modifier.padding(horizontal = 2.5.dp)) {
        // Shows the bitmap when one is set and EmptyPhotoArea otherwise; the overlay below is
        // drawn in both cases.
        if (data.imageData.image.value != null) {
            Image(
                contentDescription = null,
                bitmap = data.imageData.image.value!!,
                contentScale = ContentScale.Inside,
                modifier = Modifier.clip(RoundedCornerShape(4.dp))
            )
        } else {
            EmptyPhotoArea()
        }
        // Drawn after the first image, so it sits over it in the same Box; customPainter receives
        // the image state together with the top, left, width and height values from imageData.
        Image(
            painter = customPainter(
                imageBitmap = data.imageData.image,
                top = data.imageData.top,
                left = data.imageData.left,
                width = data.imageData.width,
                height = data.imageData.height
            ),
            contentDescription = null,
            contentScale = ContentScale.Inside,
        )
        // Wrapping the button in a Box aligned to TopEnd places it in the corner of the photo area
        // instead of at the default top-start.
        Box(modifier = Modifier.align(Alignment.TopEnd)) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(5.dp)
                    .height(30.dp)
                    .width(30.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .clickable(
                        enabled = !isLoading.value && isConnected.value,
                        role = Role.Button
                    ) {
                        // Unlike the other actions, this one receives only data.imageData rather
                        // than the whole RecognitionData.
                        getCalibrationParamsAction(
                            scope = scope,
                            data = data.imageData,
                            repository = repository,
                            result = result,
                            isLoading = isLoading
                        )
                    }
            ) {
                // The tint uses the same condition as the clickable's enabled flag, so the icon
                // looks inactive exactly when taps are ignored.
                Icon(
                    imageVector = AppButtonsIcon.CROP.icon,
                    modifier = Modifier.size(30.dp),
                    tint = if (!isLoading.value && isConnected.value) appColors.value.abovePrimary else appColors.value.inactiveAction,
                    contentDescription = null
                )
            }
        }
    }

    // IntrinsicSize.Max makes the row as tall as its taller child, and the two 0.5 weights split
    // the width evenly between the columns.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Max)
    ) {
        Column(modifier = Modifier.weight(0.5f)) {
            confirmInputBlock(
                scope = scope,
                data = data,
                repository = repository,
                result = result,
                isLoading = isLoading,
                isConnected = isConnected
            )
        }
        Column(modifier = Modifier.weight(0.5f)) {
            predictionTable(data = data)
        }
    }
}

@Composable
fun predictionTable(data: RecognitionData) {
    // The height grows with the list: three items give 30*3+40 = 130dp, and an empty list still
    // leaves 40dp for the header.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            // 30dp per item row plus room for the header
            .height((30 * data.items.size + 40).dp)
    ) {
        Column(
           modifier = Modifier.fillMaxSize()
        ) {
            tableBlock(recognitionTableHeader) {
                // A row whose id is null shows an empty cell, and clicking it sets data.id to "",
                // which flags the id field as an error and disables the confirm button.
                data.items.forEach { item ->
                    tableRow(
                        onClick = {
                            data.id.value = item.id ?: ""
                        }
                    ) {
                        tableCell(
                            text = item.id ?: "",
                            textAlign = TextAlign.Center
                        )
                        // A null score is shown as an empty cell; this column has a fixed 80dp
                        // width while the id column takes no explicit width.
                        tableCell(
                            text = item.score?.toString() ?: "",
                            width = 80.dp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun confirmInputBlock(
    scope: CoroutineScope,
    data: RecognitionData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // Disabled and given no onValueChange, so the sid value can only be shown here, not edited.
    baseTextField(
        enabled = false,
        height = 45.dp,
        text = data.sid,
        label = resString.value.sid,
    )

    // Edits go through onTextValueChange with data.id and the new text, and the field is marked as
    // an error while id is empty.
    baseTextField(
        height = 45.dp,
        text = data.id,
        onValueChange = {
            onTextValueChange(data.id, it, 128, true)
        },
        isError = data.id.value == "",
        label = resString.value.id,
        paddingTop = 10.dp,
    )

    // Confirming needs both sid and id to be non-empty, in addition to the same not-loading and
    // connected conditions used by the other buttons.
    baseActionButton(
        resString.value.confirmRecognitionResult,
        enabled = data.sid.value != "" && data.id.value != "" && !isLoading.value && isConnected.value,
        onClick = {
            confirmRecognitionAction(
                scope = scope,
                data = data,
                repository = repository,
                result = result,
                isLoading = isLoading
            )
        }
    )
}
