package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.components.baseMenuIconButton
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.resString

// Row with the image sending dropdown and the menu holding the get and send buttons.
@Composable
private fun monitoringSendImageRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, so children that fill the
    // height line up.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {

        // The header reads "Sending" only when the stored value is exactly the string "true"; any
        // other value, including an empty one, shows "Not sending". The handlers receive only
        // data, and the dropdown is locked just during loading, not when disconnected.
        customDropdownButtonColumn(
            header = if (data.enableImageSending.value == "true") resString.value.sending else resString.value.notSending,
            title = resString.value.sendingImageEnable,
            dropdown = { expanded ->
                largeCustomDropdownMenuItem(resString.value.sending, onClick = sendingItemClick(data), expanded = expanded)
                largeCustomDropdownMenuItem(resString.value.notSending, onClick = notSendingItemClick(data), expanded = expanded)
            },
            enabled = !isLoading.value
        )

        // Get and send need both no loading and a live connection. The items repeat the button's
        // condition so that an already open menu also disables them when either changes.
        baseMenuIconButton(
            menuDropdown = {
                largeCustomDropdownMenuItem(resString.value.getButton, onClick = getButtonClick(scope, data, repository, result, isLoading), expanded = it, enabled = !isLoading.value && isConnected.value)
                largeCustomDropdownMenuItem(resString.value.sendButton, onClick = sendButtonClick(scope, data, repository, result, isLoading), expanded = it, enabled = !isLoading.value && isConnected.value)
            },
            enabled = !isLoading.value && isConnected.value
        )
    }
}
