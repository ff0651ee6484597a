/*
 * Switches row pos into or out of edit mode. The shared editingPosition holds which row, if any,
 * is being edited.
 */
package ru.obmenia.main.connection

import androidx.compose.runtime.MutableState
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo

class ToggleEditingAction(
    private val connectData: MutableState<ConnectingModelData>,
    private val pos: Int,
    private val title: MutableState<String>,
    private val item: DeviceConnectInfo,
    private val address: MutableState<String>,
    private val port: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Pressing another row's edit button loads that row's values into the shared fields.
        // Pressing the same row again empties them and resets the position to -1.
        if (connectData.value.editingPosition.value != pos) {
            title.value = item.title.value
            address.value = item.address.value
            port.value = item.port.value
            connectData.value.editingPosition.value = pos
        } else {
            title.value = ""
            address.value = ""
            port.value = ""
            title.value = ""
            connectData.value.editingPosition.value = -1
        }
    }
}
