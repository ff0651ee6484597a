/*
 * Handles a click on a table row. The item's onDeleting flag chooses between two repository
 * requests: load the item's data, or fetch deletion status for all devices.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

/**
 * Для удаляемого элемента запрашивается статус удаления на всех устройствах,
 * иначе загружаются данные элемента
 */
internal class ItemClickAction(
    private val item: RecognizableItemData,
    private val scope: CoroutineScope,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val tableData: MutableList<RecognizableItemData>,
    private val data: RecognizableData,
    private val selectedItem: MutableState<RecognizableItemData?>,
) : () -> Unit {
    override fun invoke() {
        // A row that is not being deleted loads its data. LoadItemDataAction gets the shared
        // result, data and selectedItem states so it can apply what was loaded.
        if (!item.onDeleting.value) {
            getRecognizableItemDataAction(
                scope = scope,
                data = item,
                repository = repository,
                result = result,
                isLoading = isLoading,
                afterAction = LoadItemDataAction(result, data, selectedItem, item)
            )
        } else {
            // For a row pending deletion, status is refreshed for the whole table. Only the
            // afterAction block opens the deletion state dialog and selects this item.
            getDeletionItemsOnAllDevicesStatus(
                scope = scope,
                items = tableData,
                repository = repository,
                result = result,
                isLoading = isLoading,
                afterAction = {
                    data.deletingStateDialog.value = true
                    selectedItem.value = item
                }
            )
        }
    }
}
