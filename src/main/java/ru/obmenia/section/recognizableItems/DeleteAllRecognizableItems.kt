/*
 * Deletes all recognizable items through the shared deleteAllItem routine, passing on the caller's
 * scope, result and loading states, plus a callback that empties data.tableData.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.section.training.deleteAllItem

suspend fun deleteAllRecognizableItems(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    data: RecognizableData
) {
    // Clears the local table once the repository deletion has run
    deleteAllItem(scope, repository, result, isLoading) {
        data.tableData.clear()
    }
}
