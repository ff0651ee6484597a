/*
 * Builds a Compose tab with two parts: one fetches a template file from the connected side into a
 * chosen folder, and the other sends a chosen .evo file with an optional share flag. The chosen
 * paths live in the MutableState fields of ItemTemplateData. Those fields are handed to
 * chooseFileButton and read back by the path fields, so each recomposition checks them again
 * against the file system. Both action buttons stay disabled while isLoading is true or
 * isConnected is false. When clicked, they hand the shared result and isLoading states to
 * getTemplateFileAction or sendTemplateFileAction.
 */
package ru.obmenia.section.itemTemplate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.chooseFileButton
import ru.obmenia.main.components.customCheckBoxRow
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.openOSExplorer
import ru.obmenia.main.components.tableCell

/**
 * The result and isLoading states are not changed here; they are only forwarded to the two
 * actions, and isLoading is read to lock the controls.
 */
@Composable
fun ItemTemplateTab(
    scope: CoroutineScope,
    data: ItemTemplateData,
    repository: Repository,
    result: MutableState<String>,
    connectionAddress: String,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    Row {
        tableCell(
            text = resString.value.gettingBackupTitle,
            textAlign = TextAlign.Center,
            isHeader = true
        )
    }

    // Both path rows share this modifier; with IntrinsicSize.Max height, the field and its chooser
    // button stretch to the taller one's height.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 5.dp)
        .height(IntrinsicSize.Max)
    Row(
        modifier = modifier
    ) {
        // The path must be non-empty and an existing directory. For example, a saved "/tmp/x" that
        // was since deleted gives notEmpty false: blank text, error styling, and no folder icon or
        // click handler.
        val notEmpty = data.saveFolder.value != "" && File(data.saveFolder.value).isDirectory
        customDropdownButtonColumn(
            text = if (notEmpty) data.saveFolder.value else "",
            title = resString.value.backupSaveFolder,
            tooltipText = if (notEmpty) data.saveFolder.value else "",
            iconPosition = CustomButtonIconPosition.RIGHT,
            icon = if (notEmpty) AppButtonsIcon.FOLDER.icon else null,
            iconColor = appColors.value.activeAction,
            isError = !notEmpty,
            onIconClick = if (notEmpty)({
                // absolutePath turns a relative stored path into a full one before it is given to
                // the system file explorer.
                val path = File(data.saveFolder.value).absolutePath
                openOSExplorer(path)
            }) else null
        )

        chooseFileButton(
            scope,
            data.saveFolder,
            dialogType = FileDialogType.OPEN_DIR,
            currentDirectory = data.currentDirectory,
            enabled = !isLoading.value
        )
    }

    // The folder string is read when clicked, not when composed, so the latest selection is used
    // together with connectionAddress.
    baseActionButton(
        text = resString.value.getButton,
        enabled = data.saveFolder.value != "" && !isLoading.value && isConnected.value,
        onClick = {
            getTemplateFileAction(scope, data.saveFolder.value, repository, result, connectionAddress, isLoading)
        },
        modifier = Modifier.padding(bottom = 15.dp)
    )

    Row {
        tableCell(
            text = resString.value.sendingBackupTitle,
            textAlign = TextAlign.Center,
            isHeader = true
        )
    }

    Row(
        modifier = modifier
    ) {
        // Unlike the folder above, this path must be an existing regular file, since a single file
        // is sent.
        val notEmpty = data.sendingFilePath.value != "" && File(data.sendingFilePath.value).isFile
        customDropdownButtonColumn(
            text = if (notEmpty) data.sendingFilePath.value else "",
            title = resString.value.backupFilePath,
            tooltipText = if (notEmpty) data.sendingFilePath.value else "",
            iconPosition = CustomButtonIconPosition.RIGHT,
            icon = if (notEmpty) AppButtonsIcon.FOLDER.icon else null,
            iconColor = appColors.value.activeAction,
            isError = !notEmpty,
            onIconClick = if (notEmpty) ({
                // The file explorer opens the file's containing folder rather than the file
                // itself.
                val path = File(data.sendingFilePath.value).parent
                openOSExplorer(path)
            }) else null
        )

        chooseFileButton(
            scope,
            data.sendingFilePath,
            dialogType = FileDialogType.OPEN_FILE,
            currentDirectory = data.currentDirectory,
            enabled = !isLoading.value,
            filter = listOf(FileNameExtensionFilter("evo", "evo"))
        )
    }

    // allowShare is not read in this function; it travels inside data, which is passed whole to
    // sendTemplateFileAction.
    customCheckBoxRow(
        checked = data.allowShare,
        text = resString.value.allowShareImportingTemplate,
        horizontalArrangement = Arrangement.Start
    )

    // Only the path string is checked here; the whole data object, path and share flag included,
    // is passed on when clicked.
    baseActionButton(
        text = resString.value.sendButton,
        enabled = data.sendingFilePath.value != "" && !isLoading.value && isConnected.value,
        onClick = { sendTemplateFileAction(scope, data, repository, result, isLoading) },
        modifier = Modifier.padding(bottom = 5.dp, top = 5.dp)
    )
}
