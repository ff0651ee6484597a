/*
 * Renders the training screen for one recognizable item: an id field, a camera button that adds
 * photos of the item, a grid of the photos taken so far, and buttons to confirm or cancel the
 * item. All state is passed in as shared mutable state: the item data, the loading flag, the
 * connection flag and the result text. The camera button and the per-photo delete buttons hand
 * that state to action functions, which run on the given coroutine scope. The grid shows the last
 * template first, three per row. Tapping a photo stores its index in the original list, and that
 * index is passed with the list to a preview dialog.
 */
package ru.obmenia.section.training

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.commandScopeWrapper
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.baseActionIconButton
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.onTextValueChange
import ru.obmenia.main.components.smallActionIconButton
import ru.obmenia.main.components.rowWithScroll
import ru.obmenia.main.resString
import ru.obmenia.section.recognizableItems.RecognizableItemData
import ru.obmenia.section.recognizableItems.TemplateData

@Composable
fun ColumnScope.TrainingTab(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    data: RecognizableItemData,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // Caps how many templates one item can collect; the camera button turns off once the list
    // reaches this size.
    val imagesListLimit = 30

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 7.5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The id can only be edited while no templates exist, so every photo in the list belongs
        // to the same id.
        baseTextFieldColumn(
            enabled = data.templateList.count() == 0,
            value = data.id,
            onValueChange = { onTextValueChange(data.id, it, 128, isItemId = true) },
            label = resString.value.id,
            paddingEnd = 5.dp
        )
        // Taking a photo needs a non-empty id, room under the limit, no request in progress and a
        // live connection; for example, with 30 templates the button stays disabled.
        val isButtonEnable = data.id.value != "" &&
                data.templateList.count() < imagesListLimit &&
                !isLoading.value &&
                isConnected.value
        baseActionIconButton(
            enabled = isButtonEnable,
            icon = AppButtonsIcon.CAMERA.icon,
            onClick = { addItemPhotoAction(scope, repository, result, data, isLoading) },
        )
    }
    rowWithScroll(0.dp) {
        trainedImagesBlock(
            scope = scope,
            templateList = data.templateList,
            id = data.id.value,
            repository = repository,
            result = result,
            isLoading = isLoading,
            isConnected = isConnected
        )
    }

    // Confirm makes no repository call; inside the wrapper it only resets the id and empties the
    // list, which unlocks the id field for a new item.
    baseActionButton(
        modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
        text = resString.value.confirmButton,
        enabled = !isLoading.value && data.templateList.count() > 0 && isConnected.value,
        onClick = {
            commandScopeWrapper(scope, result, isLoading) {
                data.id.value = ""
                data.templateList.clear()
            }
        }
    )
    // Cancel passes the id state itself rather than its value, plus a lambda that clears the
    // template list.
    baseActionButton(
        text = resString.value.buttonCancel,
        enabled = !isLoading.value && data.templateList.count() > 0 && isConnected.value,
        onClick = {
            deleteItem(scope,
                repository,
                result,
                data.id,
                isLoading,
                { data.templateList.clear() }
            )
        }
    )
}

/**
 * Lays out the templates as a grid of equal-width cells, each with a delete button, and opens a
 * preview for the tapped one.
 */
@Composable
fun trainedImagesBlock(
    scope: CoroutineScope,
    templateList: MutableList<TemplateData>,
    id: String,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    val itemsInRow = 3
    // Kept across recompositions; it starts at -1, before any photo is tapped.
    val selectedImageIndex = remember { mutableStateOf(-1) }

    // Reversing before chunking puts the last element of the list in the top-left cell, so cell
    // positions must be mapped back when a photo is tapped.
    templateList
        .reversed()
        .chunked(itemsInRow)
        .forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // For example, with 7 templates, row 1 and column 2 is position 5 of the reversed
                // list, which maps to 7 - 1 - 3 - 2 = 1 in the original list.
                rowItems.forEachIndexed { index, img ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 2.5.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The template sid doubles as the image's content description.
                        Image(
                            img.templateImage.value,
                            img.templateSid.value,
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .clickable {
                                    // Map the position in the reversed grid back to the original list index
                                    selectedImageIndex.value =
                                        templateList.count() - 1 - rowIndex * itemsInRow - index
                                },
                        )
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Deletion uses the sid, not the grid position, so it is not affected
                            // by the reversed order.
                            smallActionIconButton(
                                icon = AppButtonsIcon.CLOSE.icon,
                                modifier = Modifier
                                    .padding(top = 5.dp, end = 5.dp),
                                enabled = !isLoading.value && isConnected.value,
                                onClick = {
                                    deleteItemTemplateAction(
                                        scope,
                                        repository,
                                        result,
                                        id,
                                        img.templateSid.value,
                                        templateList,
                                        isLoading
                                    )
                                },
                            )
                        }
                    }
                }
                // Pads a short last row with weighted spacers so its images keep the same width as
                // the full rows; with 7 templates the last row gets two spacers.
                repeat(itemsInRow - rowItems.count()) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    // Receives the original-order index set by the click handler, together with the same list.
    ImagePreviewDialog(selectedImageIndex, templateList)
}
