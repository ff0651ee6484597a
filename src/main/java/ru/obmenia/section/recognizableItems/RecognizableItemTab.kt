/*
 * Renders the recognizable-items tab: a button to load the list, a table filtered by item id and
 * split into pages of 50 rows, per-row actions, and a delete-all button. Deletion takes two steps:
 * a button stores a suspend action in deletingAction and opens the shared confirm dialog, and
 * confirming runs that action on the IO dispatcher. Clicking a row sets selectedItem, and only
 * then are the template-list and deletion-status dialogs composed. The page number lives in data
 * and outlives this composable, while the filter text is remembered locally.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.obmenia.data.repository.Repository
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.confirmDialog
import ru.obmenia.main.components.filterAndPagesRow
import ru.obmenia.main.components.tableBlock
import ru.obmenia.main.components.tableRow

/**
 * Вкладка с распознаваемыми элементами. К таблице применяется фильтр по номеру.
 */
@Composable
internal fun ColumnScope.RecognizableItemTab(
    scope: CoroutineScope,
    data: RecognizableData,
    repository: Repository,
    result: MutableState<String>,
    connectionAddress: String,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // Holds whichever deletion the last delete button armed; the single confirm dialog runs it
    // through invokeDeletingAction, so one dialog serves every delete button.
    val deletingAction = remember { mutableStateOf<(suspend () -> Unit)?>(null) }
    val selectedItem = remember { mutableStateOf<RecognizableItemData?>(null) }
    val filter = remember { mutableStateOf("") }
    baseActionButton(
        text = resString.value.getRecognizableItemListButton,
        enabled = !isLoading.value && isConnected.value,
        onClick = { getRecognizableItemsListAction(scope, data, repository, result, isLoading) },
        modifier = Modifier.padding(bottom = 5.dp)
    )
    val rowsCount = 50
    // An empty filter keeps every row; otherwise an id must contain the filter text as a
    // case-sensitive substring.
    val tableData = data.tableData.filter { filter.value == "" || it.id.value.contains(filter.value) }
    // Ceiling division that never gives fewer than one page: 120 rows give 2 + 1 = 3 pages, 100
    // rows give exactly 2, and 0 rows still give 1.
    val maxPageValue = tableData.size / rowsCount + if (tableData.size % rowsCount > 0 || tableData.size == 0) 1 else 0
    // Pulls the page back when the filter shrinks the table, e.g. page 3 becomes page 1 once only
    // 40 rows match, so start below stays inside the list.
    if (maxPageValue < data.selectedPage.value) {
        data.selectedPage.value = maxPageValue
    }
    // Pages are 1-based: page 3 of 120 rows gives start 100 and end 150, and end is clipped to 120
    // for subList.
    val start = (data.selectedPage.value - 1) * rowsCount
    val end = data.selectedPage.value * rowsCount
    val tablePage =
        tableData.subList(start, if (end < tableData.size) end else tableData.size)
    // Gets the filter and page states themselves, so edits there recompose this tab.
    filterAndPagesRow(filter, data.selectedPage, maxPageValue, tableData.size, rowsCount)
    tableBlock(
        header = recognizableItemsTableHeader
    ) {
        tablePage.forEach { rItem ->
            // Rows act on the whole table, not the filtered copy, so rows the deletion-status
            // query adds are kept.
            tableRow(
                onClick = ItemClickAction(rItem, scope, repository, result, isLoading, data.tableData, data, selectedItem),
                content = {
                    RecognizableItemCells(rItem)
                    with(
                        RecognizableItemRowContent(
                            isLoading, isConnected, scope, rItem, data, connectionAddress, repository, result,
                            deletingAction, data.tableData
                        )
                    ) { Content() }
                }
            )
        }
    }
    // Only arms the confirm dialog; nothing is deleted until the user confirms.
    baseActionButton(
        text = resString.value.deleteAllItemsFromCurrentDevice,
        enabled = !isLoading.value && isConnected.value && data.tableData.isNotEmpty(),
        onClick = {
            data.deleteConfirmDialog.value = true
            deletingAction.value = {
                deleteAllRecognizableItems(scope, repository, result, isLoading, data)
            }
        },
        modifier = Modifier.padding(bottom = 5.dp)
    )
    // The Yes button is disabled while a load or delete is in progress.
    confirmDialog(
        title = resString.value.deleteItem,
        text = resString.value.areYouSure,
        size = DpSize(550.dp, 200.dp),
        dialogState = data.deleteConfirmDialog,
        enabledYesButton = !isLoading.value,
        confirmedAnswer = { scope.launch(Dispatchers.IO) { invokeDeletingAction(deletingAction) } }
    )
    // Both dialogs need a selected row; whether each is shown is governed by its own dialog state
    // in data.
    selectedItem.value?.let { sItem ->
        TemplateListDialog(
            title = resString.value.templateList,
            dialogState = data.templateDialog,
            itemData = sItem,
            scope = scope,
            repository = repository,
            isLoading = isLoading,
            result = result
        )
        DeletingItemStatusDialog(
            title = resString.value.deletedOnDevice,
            dialogState = data.deletingStateDialog,
            tableData = data.tableData,
            itemData = sItem,
            scope = scope,
            repository = repository,
            isLoading = isLoading,
            result = result
        )
    }
}
