/*
 * Shows one image from the list in a borderless, transparent, resizable 1000x562 dp dialog; the
 * shared index is both the selection and the open flag, with -1 meaning closed.
 */
package ru.obmenia.section.training

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.rememberDialogState
import ru.obmenia.section.recognizableItems.TemplateData

@Composable
fun ImagePreviewDialog(
    selectedImageIndex: MutableState<Int>,
    imagesList: List<TemplateData>,
) {
    // The window is composed only while an image is selected; a close request resets the index to
    // -1.
    if (selectedImageIndex.value != -1) {
        DialogWindow(
            onCloseRequest = { selectedImageIndex.value = -1 },
            state = rememberDialogState(size = DpSize(1000.dp, 562.dp)),
            undecorated = true,
            transparent = true,
            resizable = true
        ) {
            // Checked again so the list is never read at index -1.
            if (selectedImageIndex.value != -1) {
                Image(
                    imagesList[selectedImageIndex.value].templateImage.value,
                    "",
                    modifier = Modifier.clickable {
                        // Clicking the image closes the dialog the same way.
                        selectedImageIndex.value = -1
                    }
                )
            }
        }
    }
}
