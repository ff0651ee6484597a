package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.io.File

import kotlinx.coroutines.CoroutineScope

import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.enum_.FileDialogType
import ru.obmenia.main.appColors
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseMenuIconButton
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.chooseFileButton
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.components.onTextValueChange
import ru.obmenia.main.components.openOSExplorer

// Row with the image folder path field, a folder picker and a menu with the Get and Send actions.
@Composable
private fun monitoringImageFolderPathRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The folder icon and its click action appear only when the path is non-empty and exists
        // on disk. This is checked again on every recomposition.
        val isLoaderPathValid = data.imageFileFolderPath.value != "" &&
                File(data.imageFileFolderPath.value).exists()
        // Only an empty path is flagged as an error. A typed path that doesn't exist shows no
        // error, but it also gets no folder icon.
        baseTextFieldColumn(
            labelText = resString.value.imageFolder,
            state = data.imageFileFolderPath,
            onValueChange = { onTextValueChange(data.imageFileFolderPath, it) },
            isError = data.imageFileFolderPath.value == "",
            trailingIcon = if (isLoaderPathValid) AppButtonsIcon.FOLDER.icon else null,
            tailingIconPosition = CustomButtonIconPosition.RIGHT,
            onTailingClickAction = if (isLoaderPathValid) {
                {
                    // The absolute path is passed so the explorer still gets a full path when a
                    // relative one was typed.
                    val folder = File(data.imageFileFolderPath.value)
                    openOSExplorer(folder.absolutePath)
                }
            } else null,
            tailingIconTint = appColors.value.activeAction
        )
        // The picker writes into the same state as the text field. It is disabled while loading,
        // so the path can't change during a request.
        chooseFileButton(
            scope = scope,
            data.imageFileFolderPath,
            fileType = FileDialogType.OPEN_DIR,
            mutableState = data.imageFileFolderPath,
            enabled = !isLoading.value,
        )

        baseMenuIconButton(
            mainButtonEnabled = !isLoading.value && isConnected.value,
        ) { btnMenuState ->
            largeCustomDropdownMenuItem(
                text = resString.value.getButton,
                enabled = !isLoading.value && isConnected.value,
                onClick = {
                    monitoringFolderGetClick(
                        scope,
                        data,
                        repository,
                        result,
                        isLoading
                    )
                },
                btnMenuState = btnMenuState
            )
            // Send also needs a non-empty path, unlike Get. Both are blocked while loading or
            // disconnected.
            largeCustomDropdownMenuItem(
                text = resString.value.sendButton,
                enabled = data.imageFileFolderPath.value != "" && !isLoading.value && isConnected.value,
                onClick = {
                    monitoringFolderSendClick(
                        scope,
                        data,
                        repository,
                        result,
                        isLoading
                    )
                },
                btnMenuState = btnMenuState
            )
        }
    }
}
