/*
 * Runs whatever suspend deletion action the shared state currently holds, and does nothing while
 * it is null.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.invokeDeletingAction(
    deletingAction: MutableState<(suspend () -> Unit)?>,
) {
    deletingAction.value?.invoke()
}
