/*
 * Renders the connect/disconnect icon button for one device row and wires it to ConnectAction.
 */
package ru.obmenia.main.connection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo
import ru.obmenia.main.components.smallActionIconButton

@Composable
fun ConnectButtonContent(
    tooltip: String,
    item: DeviceConnectInfo,
    connectData: MutableState<ConnectingModelData>,
    scope: CoroutineScope,
    windowState: MutableState<Boolean>,
) {
    smallActionIconButton(
        icon = if (!item.inUsing.value) AppButtonsIcon.CONNECT.icon
        else AppButtonsIcon.DISCONNECT.icon,
        enabled = (connectData.value.editingPosition.value == -1 && !connectData.value.isLoading.value)
                && ((connectData.value.isConnected.value && item.inUsing.value)
                || !connectData.value.isConnected.value),
        onClick = ConnectAction(connectData, item, scope, windowState),
        padding = 5.dp
    )
}
