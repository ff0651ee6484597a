/*
 * Removes one device entry from the shared device list; it serves as the row's delete button
 * handler.
 */
package ru.obmenia.main.connection

import androidx.compose.runtime.MutableState
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo

class RemoveDeviceAction(
    private val connectData: MutableState<ConnectingModelData>,
    private val item: DeviceConnectInfo,
) : () -> Unit {
    override fun invoke() {
        connectData.value.devices.remove(item)
    }
}
