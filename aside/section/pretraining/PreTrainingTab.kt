/*
 * Collects a set of photos for one item identified by a numeric ID and a name, shows them as a
 * three-column grid, and lets the user commit or drop the whole set. Every piece of state comes
 * from PreTrainingData's mutable states plus the shared isLoading and isConnected flags, and these
 * decide which controls are enabled. Adding and removing single photos go through helper actions
 * that take scope, repository, result and isLoading. Confirm, cancel and each choice of the
 * already-have-items dialog run their repository calls inside commandScopeWrapper with the same
 * result and isLoading.
 */
package ru.obmenia.section.pretraining

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import ru.obmenia.main.components.alreadyHaveItemsDialog
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.baseActionIconButton
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.imagePreviewDialog
import ru.obmenia.main.components.onDigitValueChange
import ru.obmenia.main.components.onTextValueChange
import ru.obmenia.main.components.smallActionIconButton
import ru.obmenia.main.resString

@Composable
fun PreTrainingTab(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    data: PreTrainingData,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
){
    // Flat position in data.imagesList of the thumbnail last tapped, handed to the preview dialog;
    // it starts at -1, which matches no list position.
    val selectedImage = remember { mutableStateOf(-1) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 7.5.dp).height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top
    ) {
        // The ID field locks as soon as imagesList holds any photo, so the ID can't change while
        // photos collected under it are still attached.
        baseTextFieldColumn(
            value = data.preTrainingID,
            onValueChange = { onDigitValueChange(data.preTrainingID, it) },
            label = resString.value.id,
            paddingEnd = 5.dp,
            enabled = data.imagesList.isEmpty()
        )
        baseTextFieldColumn(
            value = data.preTrainingName,
            onValueChange = { onTextValueChange(data.preTrainingName, it) },
            label = resString.value.name,
            paddingStart = 5.dp
        )
        // Enabled only when both fields are non-empty, the list is below imagesListLimit, nothing
        // is loading and the connection is up; for example, with a limit of 5 and 5 photos already
        // collected, the button is disabled.
        baseActionIconButton(
            icon = AppButtonsIcon.GET.icon,
            isEnabled = data.preTrainingID.value != "" && data.preTrainingName.value != "" && data.imagesList.size < data.imagesListLimit && !isLoading.value && isConnected.value,
            action = { addItemPhotoAction(scope, repository, result, data, isLoading) }
        )
    }
    // Splits the photos into rows of three; 7 photos give rows of 3, 3 and 1, and index is the row
    // number used to rebuild each photo's flat position.
    data.imagesList.chunked(3).forEachIndexed { index, chunk ->
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 5.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Entries whose image or image_id is null get no cell here, and the spacer count below
            // doesn't include them.
            chunk.forEachIndexed { i, imageParams ->
                if (imageParams.image != null && imageParams.image_id != null) {
                    Box(
                        modifier = Modifier.weight(1f).padding(horizontal = 2.5.dp)
                    ) {
                        Image(
                            bitmap = base64ToImageBitmap(imageParams.image),
                            contentDescription = imageParams.image_id,
                            modifier = Modifier.clip(RoundedCornerShape(4.dp)).clickable {
                                // Row index times three plus the position in the row gives the
                                // flat list index; the second photo of the third row is 2 * 3 + 1
                                // = 7.
                                selectedImage.value = index * 3 + i
                            }
                        )
                        Box(modifier = Modifier.align(Alignment.TopEnd)){
                            // Removes just this photo, using the ID's current value and this
                            // entry's image_id, and is disabled while loading or offline.
                            smallActionIconButton(
                                icon = AppButtonsIcon.CLOSE.icon,
                                isEnabled = !isLoading.value && isConnected.value,
                                action = {
                                    deleteRegisteredImageAction(
                                        scope,
                                        repository,
                                        result,
                                        data.preTrainingID.value,
                                        imageParams.image_id,
                                        data.imagesList,
                                        isLoading
                                    )
                                },
                                modifier = Modifier
                                    .padding(top = 5.dp, end = 5.dp)
                            )
                        }
                    }
                }
            }
            // Pads a short last row so thumbnails keep a third of the width; a row with one photo
            // gets 3 - 1 = 2 weighted spacers.
            repeat((3 - chunk.size)) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
    // Commits every collected photo under the current ID; like the cancel button below, it needs
    // at least one photo in the list.
    baseActionButton(
        text = resString.value.confirmButton,
        modifier = Modifier.padding(bottom = 5.dp),
        isEnable = !isLoading.value && data.imagesList.size > 0 && isConnected.value,
        action = {
            commandScopeWrapper(
                scope = scope,
                result = result,
                isLoading = isLoading,
                action = { commitRegisteredItem(repository, result, data.preTrainingID, data.imagesList) }
            )
        }
    )
    // Drops the whole registered item for the current ID together with its collected photos.
    baseActionButton(
        text = resString.value.buttonCancel,
        isEnable = !isLoading.value && data.imagesList.size > 0 && isConnected.value,
        action = {
            commandScopeWrapper(
                scope = scope,
                result = result,
                isLoading = isLoading,
                action = { deleteRegisteredItem(repository, result, data.preTrainingID, data.imagesList) }
            )
        }
    )
    // Each of the three choices finishes by registering the ID and name again; they differ only in
    // what they clear first. Confirm commits the existing item, cancel deletes its known images,
    // and show-details deletes the whole item.
    alreadyHaveItemsDialog(
        isDialogOpen = data.alreadyHaveItemsDialogStatus,
        onConfirm = {
            commandScopeWrapper(
                scope = scope,
                result = result,
                isLoading = isLoading,
                action = {
                    commitRegisteredItem(repository, result, data.preTrainingID, data.imagesList)
                    registerItemForPreTraining(repository, result, data.preTrainingID.value, data.preTrainingName.value, data.imagesList)
                }
            )
        },
        onCancel = {
            commandScopeWrapper(
                scope = scope,
                result = result,
                isLoading = isLoading,
                action = {
                    val itemMetadata = data.alreadyRegisteredData.firstOrNull{ it.id == data.preTrainingID.value }
                    itemMetadata?.image_id?.forEach {
                        // If alreadyRegisteredData holds no entry for this ID, or that entry's
                        // image_id is null, nothing is deleted here, but registration below still
                        // runs.
                        deleteRegisteredImage(repository, result, data.preTrainingID.value, it, data.imagesList)
                    }
                    registerItemForPreTraining(repository, result, data.preTrainingID.value, data.preTrainingName.value, data.imagesList)
                }
            )
        },
        onShowDetails = {
            commandScopeWrapper(
                scope = scope,
                result = result,
                isLoading = isLoading,
                action = {
                    deleteRegisteredItem(repository, result, data.preTrainingID, data.imagesList)
                    registerItemForPreTraining(repository, result, data.preTrainingID.value, data.preTrainingName.value, data.imagesList)
                }
            )
        }
    )
    // Reads selectedImage and imagesList directly, so a tap on any thumbnail shows up here on the
    // next recomposition.
    imagePreviewDialog(
        selectedImage = selectedImage,
        images = data.imagesList
    )
}
