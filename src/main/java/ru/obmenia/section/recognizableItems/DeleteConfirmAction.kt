/*
 * Opens the delete confirmation dialog and stores a suspend action. That action deletes the item
 * through the training section's deleteItem and then removes it from the table.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.section.training.deleteItem

/**
 * Запрос подтверждения удаления элемента
 */
internal class DeleteConfirmAction(
    private val data: RecognizableData,
    private val deletingAction: MutableState<(suspend () -> Unit)?>,
    private val item: RecognizableItemData,
    private val scope: CoroutineScope,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        data.deleteConfirmDialog.value = true
        // Unlike the all-devices variant, the item leaves the table here instead of being marked
        // as deleting.
        deletingAction.value = {
            deleteItem(
                scope = scope,
                repository = repository,
                result = result,
                id = item.id,
                isLoading = isLoading
            ) {
                // Rows are matched by the value inside id, so every row with an equal id value is
                // removed, even if it is a different object.
                data.tableData.removeIf { it.id.value == item.id.value }
            }
        }
    }
}
