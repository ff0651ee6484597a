/*
 * Opens the delete confirmation dialog and stores a suspend action for later use. When that action
 * runs, it asks the repository to delete the item on all devices. Its follow-up block then marks
 * the item as deleting and refreshes deletion status for the whole table. The repository is not
 * called when invoke runs.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

/**
 * Подтверждение удаления элемента на всех устройствах
 */
internal class DeleteAllDevicesConfirmAction(
    private val data: RecognizableData,
    private val deletingAction: MutableState<(suspend () -> Unit)?>,
    private val item: RecognizableItemData,
    private val scope: CoroutineScope,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val tableData: MutableList<RecognizableItemData>,
) : () -> Unit {
    override fun invoke() {
        data.deleteConfirmDialog.value = true
        // Only the lambda is stored here. Deletion starts when something calls it, so closing the
        // dialog without calling it triggers no repository request.
        deletingAction.value = {
            deleteItemOnAllDevices(
                scope = scope,
                id = item.id,
                repository = repository,
                result = result,
                isLoading = isLoading
            ) {
                // This block is handed to deleteItemOnAllDevices. Setting onDeleting makes later
                // clicks on this row show deletion status instead of loading data. Status is then
                // requested for every row in tableData, not only this one.
                item.onDeleting.value = true
                getDeletionItemsOnAllDevicesStatus(
                    scope = scope,
                    items = tableData,
                    repository = repository,
                    result = result,
                    isLoading = isLoading
                )
            }
        }
    }
}
