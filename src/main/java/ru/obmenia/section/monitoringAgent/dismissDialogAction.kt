/*
 * Returns a callback that sets the given dialog flag to false.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState

fun dismissDialogAction(dialogState: MutableState<Boolean>): () -> Unit = { dialogState.value = false }
