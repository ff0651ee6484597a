/*
 * Connects or disconnects one device row. Disconnecting clears the row and the shared connection
 * address, persists that and rebuilds the repository. Connecting builds host[:port] and either
 * saves it at once or first queries the device, letting ConnectResumeAction finish. saveConnect is
 * the common last step of every successful connect.
 */
package ru.obmenia.main.connection

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.enum_.ProgramParams
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo
import ru.obmenia.section.deviceInfo.DeviceInfoData
import ru.obmenia.section.deviceInfo.getDeviceInfoAction
import ru.obmenia.util.createRepository
import ru.obmenia.util.setProgramParam

class ConnectAction(
    private val connectData: MutableState<ConnectingModelData>,
    private val item: DeviceConnectInfo,
    private val scope: CoroutineScope,
    private val windowState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The shared isConnected flag picks the branch. While connected, the button is enabled
        // only on the in-use row, so this branch always disconnects that row.
        if (connectData.value.isConnected.value) {
            connectData.value.isConnected.value = false
            item.inUsing.value = false
            item.connectionResult.value = ""
            connectData.value.connectionAddress.value = ""
            setProgramParam(ProgramParams.CONNECTION, connectData.value.connectionAddress.value)
            saveConfigData(connectData, scope)
            connectData.value.repository.value = createRepository(connectData.value.connectionAddress.value)
        } else {
            item.inUsing.value = true
            item.connectionResult.value = ""
            val newAddress = item.address.value + if (item.port.value != "") {
                ":${item.port.value}"
            } else ""
            if (connectData.value.connectAnyway.value) {
                // Connect without checking that the device responds
                saveConnect(connectData, newAddress, scope, windowState)
            } else {
                // The check uses a temporary repository for newAddress and the isLoading flag. The
                // resume action then reads whatever result the request wrote into
                // connectionResult.
                getDeviceInfoAction(
                    scope, DeviceInfoData(), createRepository(newAddress),
                    item.connectionResult, connectData.value.isLoading,
                    ConnectResumeAction(item, connectData, newAddress, scope, windowState)::invoke
                )
            }
        }
    }

    companion object {
        fun saveConnect(
            connectData: MutableState<ConnectingModelData>,
            newAddress: String, scope: CoroutineScope, windowState: MutableState<Boolean>,
        ) {
            // The address is stored first so that setProgramParam and createRepository both read
            // the new value.
            connectData.value.connectionAddress.value = newAddress
            connectData.value.isConnected.value = true
            setProgramParam(ProgramParams.CONNECTION, connectData.value.connectionAddress.value)
            saveConfigData(connectData, scope)
            connectData.value.repository.value = createRepository(connectData.value.connectionAddress.value)
            if (connectData.value.closeDialogAfterConnecting.value) {
                windowState.value = false
            }
        }
    }
}
