/*
 * Lays out the action cells of one device row: a connect/disconnect button with a tooltip and a
 * delete button.
 */
package ru.obmenia.main.connection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo
import ru.obmenia.main.components.baseTooltipArea
import ru.obmenia.main.components.smallActionIconButton
import ru.obmenia.main.resString

@Composable
fun ConnectRowCell(
    tableRow: RowScope,
    connectData: MutableState<ConnectingModelData>,
    item: DeviceConnectInfo,
    scope: CoroutineScope,
    windowState: MutableState<Boolean>,
) {
    // The label follows the shared connected flag rather than this row's in-use mark.
    // ConnectButtonContent receives it as its tooltip.
    baseTooltipArea(
        text = if (!connectData.value.isConnected.value) resString.value.connectionButton
        else resString.value.disconnectionButton,
    ) {
        ConnectButtonContent(it, item, connectData, scope, windowState)
    }

    // Deleting is allowed only while nothing is connected, no row is being edited and nothing is
    // loading, so the in-use device cannot be removed.
    smallActionIconButton(
        icon = AppButtonsIcon.DELETE.icon,
        enabled = (!connectData.value.isConnected.value && connectData.value.editingPosition.value == -1 && !connectData.value.isLoading.value),
        onClick = remember(connectData, item) { RemoveDeviceAction(connectData, item) },
        padding = 1.dp
    )
}
