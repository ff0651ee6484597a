/*
 * Builds a dismiss callback that hides the dialog and sets editingPosition to -1.
 */
package ru.obmenia.main.connection

import androidx.compose.runtime.MutableState
import ru.obmenia.main.ConnectingModelData

fun dismissConnectDialog(
    dialogState: MutableState<Boolean>,
    connectData: MutableState<ConnectingModelData>
): () -> Unit = {
    dialogState.value = false
    connectData.value.editingPosition.value = -1
}
