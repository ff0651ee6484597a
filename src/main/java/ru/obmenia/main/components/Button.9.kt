package ru.obmenia.main.components

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import javax.swing.filechooser.FileNameExtensionFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.FileDialogType
import ru.obmenia.main.appColors

@Composable
fun chooseFileButton(
    scope: CoroutineScope,
    filePath: MutableState<String>? = mutableStateOf(""),
    folder: MutableState<String>? = mutableStateOf(""),
    fileDialogType: FileDialogType,
    currentDirectory: MutableState<String>,
    enabled: Boolean = true,
    filter: List<FileNameExtensionFilter>? = emptyList(),
    action: (() -> Unit)? = null
) {
    // Keeps the button disabled while the file dialog is open
    val isClicked = remember { mutableStateOf(false) }
    // The caller's enabled flag is combined with isClicked, so the button cannot open a second
    // dialog while one is still pending.
    baseActionIconButton(
        icon = AppButtonsIcon.FOLDER_OPEN.icon,
        enabled = enabled && !isClicked.value,
        onClick = {
            isClicked.value = true
            scope.launch(Dispatchers.IO) {
                // Runs on Dispatchers.IO so the file dialog does not block the UI thread;
                // isClicked is passed along with the other state.
                chooseFileButtonAction(
                    filePath,
                    folder,
                    fileDialogType,
                    currentDirectory,
                    filter,
                    isClicked,
                    action
                )
            }
        }
    )
}

/**
 * Disabled buttons always get unselectedText, whatever borderStyle is.
 */
private fun baseActionButtonColor(
    enabled: Boolean,
    borderStyle: Boolean
): Color = if (enabled && borderStyle) appColors.value.activeAction
else if (enabled) appColors.value.abovePrimary
else appColors.value.unselectedText

// A height of 0.dp means the column takes its maximum intrinsic height
private fun dropdownHeightModifier(
    height: Dp?
): Modifier = when {
    // Null adds no height constraint.
    height == null -> Modifier
    // Any non-zero value is used as an exact height.
    height != 0.dp -> Modifier.height(height)
    else -> Modifier.height(IntrinsicSize.Max)
}
