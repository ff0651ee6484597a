package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseActionIconButton
import ru.obmenia.main.components.baseMenuIconButton
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.components.onTextValueChange

// Device id row: a text field, a choose button and a menu with get and send items,
// followed by the device selection dialog.
@Composable
private fun monitoringDeviceIdBlock(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // Height is set to the tallest child's intrinsic height, so children that fill the height line
    // up with the text field.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max)
    ) {
        baseTextFieldColumn(
            value = data.deviceId,
            onValueChange = { newValue ->
                onTextValueChange(data.deviceId, newValue, 64)
            },
            label = resString.value.deviceId
        )

        // Enabled only when nothing is loading and the device is connected; pressing it just
        // raises the flag that shows the selection dialog.
        baseActionIconButton(
            AppButtonsIcon.FILTER.icon,
            resString.value.chooseButton,
            !isLoading.value && data.isConnected.value,
            { data.deviceSelectionDialog.value = true }
        )

        // Items repeat the menu's enabled check, so an open menu is disabled once loading starts.
        baseMenuIconButton(!isLoading.value && isConnected.value) { expanded ->
            largeCustomDropdownMenuItem(
                resString.value.getButton,
                !isLoading.value && isConnected.value,
                getDeviceIdAction(scope, data, repository, result, isLoading),
                expanded,
            )

            largeCustomDropdownMenuItem(
                resString.value.sendButton,
                !isLoading.value && isConnected.value,
                sendDeviceIdAction(scope, data, repository, result, isLoading),
                expanded,
            )
        }

        // Composed on every pass; data.deviceSelectionDialog decides whether it shows.
        MonitoringAgentDeviceSelectionDialog(data.deviceId, data.deviceSelectionDialog, scope, repository, isLoading, result)
    }
}
