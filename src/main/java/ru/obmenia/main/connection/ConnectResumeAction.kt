/*
 * Finishes a connection attempt after the device info request returns, based on the result code
 * the request wrote into the row.
 */
package ru.obmenia.main.connection

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo
import ru.obmenia.main.resString

class ConnectResumeAction(
    private val item: DeviceConnectInfo,
    private val connectData: MutableState<ConnectingModelData>,
    private val newAddress: String,
    private val scope: CoroutineScope,
    private val windowState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // "0" means the device answered the info request
        if (item.connectionResult.value == "0") {
            item.connectionResult.value = resString.value.inscriptionConnected
            ConnectAction.saveConnect(connectData, newAddress, scope, windowState)
        } else {
            // Any other value stays in connectionResult. Only the in-use mark is cleared, which
            // switches the row's icon back to connect.
            item.inUsing.value = false
        }
    }
}
