/*
 * Discards unsaved edits by copying the device's stored title, address and port back into the
 * shared edit fields.
 */
package ru.obmenia.main.connection

import androidx.compose.runtime.MutableState
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo

class ClearEditingAction(
    private val title: MutableState<String>,
    private val item: DeviceConnectInfo,
    private val address: MutableState<String>,
    private val port: MutableState<String>,
    private val connectData: MutableState<ConnectingModelData>,
) : () -> Unit {
    override fun invoke() {
        title.value = item.title.value
        address.value = item.address.value
        port.value = item.port.value
        // -1 marks that no row is being edited, which the connect and delete buttons require
        // before they enable.
        connectData.value.editingPosition.value = -1
    }
}
