package ru.obmenia.main.components

import androidx.compose.runtime.MutableState

import javax.swing.filechooser.FileNameExtensionFilter

import ru.obmenia.enum_.FileDialogType

/**
 * Helper function for ChooseFileButton click action.
 * Opens file dialog and calls user's action.
 */
internal fun chooseFileButtonAction(
    filePath: MutableState<String>,
    folder: MutableState<String>,
    fileDialogType: FileDialogType,
    currentDirectory: MutableState<String>,
    filter: List<FileNameExtensionFilter>,
    isClicked: MutableState<Boolean>,
    action: (() -> Unit)?
) {
    // Open file dialog
    folderDialog(
        filePath = filePath,
        folder = folder,
        fileDialogType = fileDialogType,
        currentDirectory = currentDirectory,
        filter = filter,
        enableOpenDialog = isClicked.value
    )
    
    // Call user's action callback if provided
    action?.invoke()
    
    // Reset clicked state
    isClicked.value = false
}
