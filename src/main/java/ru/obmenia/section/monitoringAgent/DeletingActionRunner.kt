package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState

class DeletingActionRunner(
    private val deletingAction: MutableState<(suspend () -> Unit)?>,
) {

    /**
     * Function [run] runs deletingAction.value invoke
     * if an action is set.
     */

    suspend fun run() {
        // With no action set, run returns without doing anything.
        deletingAction.value?.invoke()
    }
}
