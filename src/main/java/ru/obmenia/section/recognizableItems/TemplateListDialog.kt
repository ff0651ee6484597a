/*
 * Shows a dialog that lists the templates of one recognizable item and lets each be deleted. The
 * dialog is composed only while dialogState is true, and both the window close request and the
 * title bar close button set it false. Each row's delete button passes the shared scope,
 * repository, isLoading and result states to deleteItemTemplateAction, along with the item's id,
 * the row's template sid and the item's template list.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.rememberDialogState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.components.interfaceComponents.baseWindowArea
import ru.obmenia.main.components.smallActionIconButton
import ru.obmenia.main.components.tableBlock
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.components.tableRow
import ru.obmenia.section.training.deleteItemTemplateAction

/**
 * The size defaults to 450 by 600 dp and fixes the window, since resizing is disabled. The caller
 * owns every state passed in and reads the outcome of a deletion through result and isLoading.
 */
@Composable
fun TemplateListDialog(
    title: String,
    size: DpSize = DpSize(450.dp, 600.dp),
    dialogState: MutableState<Boolean>,
    itemData: RecognizableItemData,
    scope: CoroutineScope,
    repository: Repository,
    isLoading: MutableState<Boolean>,
    result: MutableState<String>
){
    // When dialogState turns false, the window leaves composition and its remembered dialog state
    // is dropped. Reopening it builds a fresh state from size.
    if (dialogState.value)
        DialogWindow(
            onCloseRequest = { dialogState.value = false },
            state = rememberDialogState(size = size),
            undecorated = true,
            transparent = true,
            resizable = false
        ) {
            baseWindowArea(
                title,
                onClose = { dialogState.value = false }) {
                // Rows are rebuilt from itemData.templateList on each recomposition, so the table
                // shows the list as it is at that time.
                tableBlock(templateListTableHeader) {
                    // One row per template, each with its own delete button
                    itemData.templateList.forEach { item ->
                        tableRow(
                            actionBtn = {
                                smallActionIconButton(
                                    AppButtonsIcon.DELETE.icon,
                                    onClick = {
                                        deleteItemTemplateAction(
                                            scope = scope,
                                            repository = repository,
                                            result = result,
                                            itemId = itemData.id.value,
                                            templateSid = item.templateSid.value,
                                            templateList = itemData.templateList,
                                            isLoading = isLoading
                                        )
                                    },
                                    padding = 5.dp,
                                    enabled = true
                                )
                            },
                        ) {
                            // The template sid is the only column and is used both as the cell
                            // text and as its tooltip.
                            tableCell(
                                text = item.templateSid.value,
                                tooltip = item.templateSid.value,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
            }
        }

}
