/*
 * Builds the backup tab in two matching sections: one picks a folder and fetches a backup into it,
 * the other picks an .evo file and sends it. Each path lives in a MutableState of BackupData, so
 * choosing a path recomposes the field, its error state and the enabled state of the action button
 * below it. The shared isLoading flag disables the choosers and both buttons, and the isConnected
 * flag also gates both buttons. The private helpers at the bottom decide whether a path is shown
 * or flagged as an error.
 */
package ru.obmenia.section.backup

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.io.File
import javax.swing.filechooser.FileNameExtensionFilter
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.enum_.FileDialogType
import ru.obmenia.main.appColors
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.chooseFileButton
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.openOSExplorer
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

@Composable
fun BackupTab(
    scope: CoroutineScope,
    data: BackupData,
    repository: Repository,
    result: MutableState<String>,
    connectionAddress: String,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    Row {
        tableCell(resString.value.gettingBackupTitle, textAlign = TextAlign.Center, bold = true)
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp).height(IntrinsicSize.Max)
    ) {
        // The path is shown only while it names an existing folder; otherwise the field shows
        // empty text and an error. The cached click lambda is keyed on data and reads
        // backupSaveFolder.value when clicked, so it opens the current folder rather than the one
        // present when it was remembered.
        customDropdownButtonColumn(
            if (isSaveFolderValid(data)) data.backupSaveFolder.value else "",
            resString.value.backupSaveFolder,
            if (isSaveFolderValid(data)) data.backupSaveFolder.value else "",
            iconPosition = CustomButtonIconPosition.RIGHT,
            icon = if (isSaveFolderValid(data)) AppButtonsIcon.FOLDER.icon else null,
            backgroundColor = appColors.value.activeAction,
            isError = !isSaveFolderValid(data),
            onIconClicked = if (isSaveFolderValid(data)) remember(data) { { openOSExplorer(File(data.backupSaveFolder.value).absolutePath) } } else null
        )
        // Gets the same state object that the field above reads, so any change to it re-runs the
        // validity checks on the next recomposition.
        chooseFileButton(
            scope,
            data.backupSaveFolder,
            type = FileDialogType.OPEN_DIR,
            currentDirectory = data.currentDirectory,
            enabled = !isLoading.value
        )
    }
    // Enabled once the folder text is non-empty, no load is running and a connection exists; the
    // existence check used by the field is not applied here.
    baseActionButton(resString.value.getButton,
        enabled = data.backupSaveFolder.value != "" && !isLoading.value && isConnected.value,
        onAction = { getBackupClick(scope, data, repository, result, connectionAddress, isLoading) },
        modifier = Modifier.padding(bottom = 15.dp))
    Row {
        tableCell(resString.value.sendingBackupTitle, textAlign = TextAlign.Center, bold = true)
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp).height(IntrinsicSize.Max)
    ) {
        customDropdownButtonColumn(
            if (isFilePathValid(data)) data.backupFilePath.value else "",
            resString.value.backupFilePath,
            if (isFilePathValid(data)) data.backupFilePath.value else "",
            iconPosition = CustomButtonIconPosition.RIGHT,
            icon = if (isFilePathValid(data)) AppButtonsIcon.FOLDER.icon else null,
            backgroundColor = appColors.value.activeAction,
            isError = !isFilePathValid(data),
            onIconClicked = if (isFilePathValid(data)) remember(data) {
                {
                    // Opens the file's parent folder, since a file cannot be opened as a folder;
                    // for example, /data/a.evo opens /data.
                    openOSExplorer(
                        File(data.backupFilePath.value).parent
                    )
                }
            } else null
        )
        chooseFileButton(
            scope,
            data.backupFilePath,
            type = FileDialogType.OPEN_FILE,
            currentDirectory = data.currentDirectory,
            enabled = !isLoading.value,
            fileTypeFilter = listOf(FileNameExtensionFilter("evo", "evo"))
        )
    }
    // Unlike getting a backup, sending does not receive the connection address.
    baseActionButton(resString.value.sendButton,
        enabled = data.backupFilePath.value != "" && !isLoading.value && isConnected.value,
        onAction = { sendBackupClick(scope, data, repository, result, isLoading) },
        modifier = Modifier.padding(bottom = 5.dp))
}

/**
 * File.isDirectory is false for paths that do not exist, so a folder that was removed counts as
 * invalid. The empty check is evaluated first.
 */
private fun isSaveFolderValid(
    backupData: BackupData
) = backupData.backupSaveFolder.value != "" && File(backupData.backupSaveFolder.value).isDirectory

/**
 * isFile is false both for directories and for missing paths.
 */
private fun isFilePathValid(
    backupData: BackupData
) = backupData.backupFilePath.value != "" && File(backupData.backupFilePath.value).isFile
