package ru.obmenia.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.rememberDialogState

import java.io.File

import javax.swing.JFileChooser
import javax.swing.filechooser.FileNameExtensionFilter

import ru.obmenia.enum_.FileDialogType
import ru.obmenia.main.appColors
import ru.obmenia.main.components.interfaceComponents.baseWindowArea

/**
 * Показываем диалог подтверждения или отмена
 * @param title текст-заголовок диалога
 * @param text текст-вопроса диалога
 * @param size размер диалога, по умолчанию 450 x 280
 * @param dialogState - состояние окна диаоплга (отображаем/скрываем)
 * @param enabledYesButton - включена ли кнопка "Да" по умолчанию true
 * @param withOneOKButton - создаем диалог с одной кнопкой ОК без Отмены, по умолч - false
 * @param confirmedAnswer - callback функция при нажатии кнопки "Да"
 * @param notConfirmedAnswer - callback функция при нажатии кнопки "Нет"
 */
@Composable
fun confirmDialog(
    title: String,
    text: String,
    size: DpSize = DpSize(450.dp, 280.dp),
    dialogState: MutableState<Boolean>,
    enabledYesButton: Boolean = true,
    withOneOKButton: Boolean = false,
    confirmedAnswer: ()-> Unit = {},
    notConfirmedAnswer: ()-> Unit = {},
) {
    if (dialogState.value) {
        // Closing the window only hides it. Neither confirmedAnswer nor notConfirmedAnswer is
        // called on this path.
        DialogWindow(
            onCloseRequest = {
                dialogState.value = false
            },
            state = rememberDialogState(size = size),
            undecorated = true,
            transparent = true,
            resizable = false
        ) {
            // The title bar's close button likewise only hides the dialog and calls no answer
            // callback.
            baseWindowArea(
                title =  title,
                onClose = { dialogState.value = false },
            ) {
                Column(
                    modifier = Modifier
                        .padding(2.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The weight makes this row take all height left over, which keeps the buttons
                    // pinned to the bottom of the dialog.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            modifier = Modifier.padding(
                                start = 15.dp,
                                top = 0.dp,
                                end = 15.dp,
                                bottom = 20.dp
                            ),
                            text = text,
                            color = appColors.value.primaryText
                        )
                    }
                    confirmTypeButtonRow(
                        dialogState = dialogState,
                        confirmCallBack = confirmedAnswer,
                        cancelCallback = notConfirmedAnswer,
                        enabledYesButton = enabledYesButton,
                        onlyOneOKColumn = withOneOKButton,
                    )
                }
            }
        }
    }

}

/**
 * Показываем диалог подтверждения или отмена
 * @param title текст-заголовок диалога
 * @param text текст-вопроса диалога
 * @param size размер диалога, по умолчанию 450 x 280
 * @param dialogState - состояние окна диаоплга (отображаем/скрываем)
 * @param password - пароль для проверки
 * @param confirmedAnswer - callback функция при нажатии кнопки "Да"
 * @param notConfirmedAnswer - callback функция при нажатии кнопки "Нет"
 */
@Composable
fun confirmWhitPasswordDialog(
    title: String,
    text: String,
    size: DpSize = DpSize(450.dp, 280.dp),
    dialogState: MutableState<Boolean>,
    password: String,
    confirmedAnswer: ()-> Unit = {},
    notConfirmedAnswer: ()-> Unit = {},
) {
    if (dialogState.value) {
        DialogWindow(
            onCloseRequest = {
                dialogState.value = false
            },
            state = rememberDialogState(size = size),
            undecorated = true,
            transparent = true,
            resizable = false
        ) {
            baseWindowArea(
                title =  title,
                onClose = { dialogState.value = false },
            ) {
                Column(
                    modifier = Modifier
                        .padding(2.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            modifier = Modifier.padding(
                                start = 15.dp,
                                top = 0.dp,
                                end = 15.dp,
                                bottom = 20.dp
                            ),
                            text = text,
                            color = appColors.value.primaryText
                        )
                    }

                    // The text is remembered inside the dialog content, so hiding the dialog drops
                    // it and every reopening starts with an empty field.
                    val inputText = remember { mutableStateOf("") }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(0.dp, 0.dp, 0.dp, 10.dp).height(IntrinsicSize.Max),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {

                        baseTextFieldColumn(
                            value = inputText,
                            onValueChange = {
                                inputText.onTextValueChange(it)
                            },
                            visualTransformation = PasswordVisualTransformation()
                        )
                    }

                    // "Yes" is enabled only while the typed text equals password exactly. Because
                    // inputText is state, this is re-checked on every keystroke.
                    confirmTypeButtonRow(
                        dialogState = dialogState,
                        confirmCallBack = confirmedAnswer,
                        cancelCallback = notConfirmedAnswer,
                        enabledYesButton = inputText.value == password,
                        onlyOneOKColumn = false,
                    )
                }
            }
        }
    }

}

/**
 *
 * @param filePath MutableState<String>
 * @param folder MutableState<String>
 * @param fileDialogType FileDialogType
 * @param currentDirectory MutableState<String>
 * @param filter List<FileNameExtensionFilter>
 * @param savingFileName String
 * @param enableOpenDialog Boolean
 * @param callBack Function0<Unit>
 */
fun folderDialog(
    filePath: MutableState<String>,
    folder: MutableState<String> = mutableStateOf(""),
    fileDialogType: FileDialogType,
    currentDirectory: MutableState<String>,
    filter: List<FileNameExtensionFilter> = listOf(),
    savingFileName: String = "",
    enableOpenDialog: Boolean = true,
    callBack: () -> Unit = {}
) {
    if (enableOpenDialog) {
        val fileChooser = JFileChooser()
        fileChooser.isMultiSelectionEnabled = false
        // An empty value leaves JFileChooser at its default start directory.
        if (currentDirectory.value != "") {
            fileChooser.currentDirectory = File(currentDirectory.value)
        }
        // Any type other than OPEN_DIR, including SAVE_FILE, lets only files be chosen.
        fileChooser.fileSelectionMode =
            if (fileDialogType==FileDialogType.OPEN_DIR) JFileChooser.DIRECTORIES_ONLY
            else JFileChooser.FILES_ONLY
        //фильтр файлов
        if (filter.isNotEmpty()) {
            // With filters given, the "All files" choice is removed so that only these extensions
            // can be picked.
            fileChooser.isAcceptAllFileFilterUsed = false
            filter.forEach {
                fileChooser.addChoosableFileFilter(it)
            }
        }
        if (savingFileName != "") {
            // Pre-fills the name field, for example a suggested name for a save.
            fileChooser.selectedFile = File(savingFileName)
        }
        // Both dialogs are modal and block this call until the user closes them. A null parent
        // centres them on the screen.
        val result = if (fileDialogType==FileDialogType.SAVE_FILE) fileChooser.showSaveDialog(null)
        else fileChooser.showOpenDialog(null)
        if (result == JFileChooser.APPROVE_OPTION) {
            // filePath is cleared first so that an approved pick of a file that does not exist
            // leaves it empty and callBack is skipped. A cancelled dialog leaves filePath as it
            // was and never runs callBack.
            filePath.value = ""
            val f = File(fileChooser.selectedFile.absolutePath)
            //путь к файлу запоминаем, только если файл существует или это диалог сохранения
            if (f.exists() || fileDialogType==FileDialogType.SAVE_FILE) {
                filePath.value = fileChooser.selectedFile.absolutePath
                folder.value = fileChooser.selectedFile.absolutePath
            }
            folder.value = fileChooser.selectedFile.absolutePath
            //в людом случае запоминаем текущий адрес
            currentDirectory.value = fileChooser.selectedFile.absolutePath
            if (filePath.value != "") {
                callBack()
            }
        }
    }
}

fun openOSExplorer(folderPath: String) {
    try {
        // The os.name value is lowercased, so matching does not depend on case. "win" covers
        // Windows, "nix"/"nux" cover Unix and Linux, and macOS falls to the else branch.
        val os = System.getProperty("os.name").lowercase()
        when {
            os.contains("win") -> {
                // Открываем папку в проводнике Windows
                Runtime.getRuntime().exec(arrayOf("explorer", folderPath))
            }
            os.contains("nix") || os.contains("nux") -> {
                // Открываем папку в файловом менеджере Linux
                Runtime.getRuntime().exec(arrayOf("xdg-open", folderPath))
            }
            else -> {
                println("Платформа не поддерживается")
            }
        }
    } catch (ex: Exception) {
        // Failures such as a missing xdg-open are only printed, never rethrown to the caller.
        ex.printStackTrace()
    }
}
