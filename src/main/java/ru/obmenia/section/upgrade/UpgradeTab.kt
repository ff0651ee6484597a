/*
 * Composable form for sending an upgrade file, built on the MutableState fields of UpgradeData.
 * The file chooser writes data.sendingFilePath, and the path field and send button read it again
 * on each recomposition. The API version dropdown only flips data.isAPiV2. The send button hands
 * the shared result and isLoading states to sendUpgradeFileAction. While isLoading is true, the
 * dropdown, chooser and send button are disabled.
 */
package ru.obmenia.section.upgrade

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
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.components.openOSExplorer

/**
 * isLoading disables every interactive control here, and isConnected gates only the send button.
 */
@Composable
fun UpgradeTab(
    scope: CoroutineScope, data: UpgradeData, repository: Repository,
    result: MutableState<String>, isLoading: MutableState<Boolean>, isConnected: MutableState<Boolean>,
) {
    // height(IntrinsicSize.Max) makes the row as tall as its tallest child's maximum intrinsic
    // height, so the dropdown, path field and chooser line up at one height.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp).height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The label follows the flag, showing "API v.2" when isAPiV2 is true and "API v.1"
        // otherwise. Each menu item sets the flag directly.
        customDropdownButtonColumn(
            width = 0.dp,
            enabled = !isLoading.value,
            endPadding = 5.dp,
            text = "API v.${if (data.isAPiV2.value) "2" else "1"}",
            title = resString.value.apiVersion,
            dropdownItems = { expanse ->
                largeCustomDropdownMenuItem(
                    text = "API v.1",
                    onClick = { data.isAPiV2.value = false },
                    expanded = expanse,
                )
                largeCustomDropdownMenuItem(
                    text = "API v.2",
                    onClick = { data.isAPiV2.value = true },
                    expanded = expanse,
                )
            })
        // A path counts as valid only if it is non-empty and File.isFile is true. A directory or a
        // missing file fails this test, so the field shows empty text with isError set and no
        // folder icon, tooltip or click handler.
        customDropdownButtonColumn(
            text = if (data.sendingFilePath.value == "" || !File(data.sendingFilePath.value).isFile) "" else data.sendingFilePath.value,
            title = resString.value.upgradeFilePath,
            isError = data.sendingFilePath.value == "" || !File(data.sendingFilePath.value).isFile,
            icon = if (data.sendingFilePath.value != "" && File(data.sendingFilePath.value).isFile) AppButtonsIcon.FOLDER.icon else null,
            iconColor = appColors.value.activeAction,
            tooltipText = if (data.sendingFilePath.value != "" && File(data.sendingFilePath.value).isFile) data.sendingFilePath.value else "",
            onIconClick = if (data.sendingFilePath.value != "" && File(data.sendingFilePath.value).isFile) {
                {
                    // Opens the folder that contains the chosen file, not the file itself.
                    openOSExplorer(File(data.sendingFilePath.value).parent)
                }
            } else null,
            iconPosition = CustomButtonIconPosition.RIGHT,
        )
        // Stores the picked path in data.sendingFilePath and starts from data.currentDirectory.
        // The filter offers only files with the extension "evo".
        chooseFileButton(
            scope = scope,
            filePath = data.sendingFilePath,
            dialogType = FileDialogType.OPEN_FILE,
            currentDirectory = data.currentDirectory,
            enabled = !isLoading.value,
            filter = listOf(
                FileNameExtensionFilter("evo", "evo")
            ),
        )
    }
    // Enabled only when the path string is non-empty, no load is running and isConnected is true.
    baseActionButton(
        modifier = Modifier.padding(bottom = 5.dp),
        text = resString.value.sendButton,
        enabled = data.sendingFilePath.value != "" && !isLoading.value && isConnected.value,
        onClick = { sendUpgradeFileAction(scope, data, repository, result, isLoading) }
    )

}
