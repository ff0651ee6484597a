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
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseMenuIconButton
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.components.onDigitValueChange
import ru.obmenia.main.components.onTextValueChange
import ru.obmenia.util.isValidIp

@Composable
private fun monitoringDeviceConnectDataRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    loading: MutableState<Boolean>,
    connect: MutableState<Boolean>,
) {

    // IntrinsicSize.Max makes the row as tall as its tallest child.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The field is flagged as an error whenever isValidIp rejects the current text.
        baseTextFieldColumn(
            heightSpacer = 2.5.dp,
            value = data.deviceIp,
            onValueChange = {
                data.deviceIp.onTextValueChange(it)
            },
            hintText = resString.value.cameraIp,
            isError = !isValidIp(data.deviceIp.value),
        )

        // The bounds passed are the full port range 0..65535. An empty field is flagged as an
        // error because Send stays hidden until a port is entered.
        baseTextFieldColumn(
            width = 85.dp,
            widthSpacer = 2.5.dp,
            value = data.devicePort,
            onValueChange = {
                data.devicePort.onDigitValueChange(it, minValue = 0, maxValue = 65535)
            },
            hintText = resString.value.port,
            isError = data.devicePort.value == "",
        )

        // The menu is hidden while a request is loading or when not connected. The items repeat
        // that check.
        baseMenuIconButton(
            isVisible = !loading.value && connect.value
        ) { buttonShowMenu ->
            largeCustomDropdownMenuItem(
                text = resString.value.getButton,
                isVisible = !loading.value && connect.value,
                onButtonClick = {
                    scope.onGetButtonClick(data, repository, result, loading)
                },
                showMenu = buttonShowMenu
            )
            // Send also requires a valid IP and a non-empty port, while Get only needs the
            // connection to be up and no request running.
            largeCustomDropdownMenuItem(
                text = resString.value.sendButton,
                isVisible = isValidIp(data.deviceIp.value) && data.devicePort.value != "" && !loading.value && connect.value,
                onButtonClick = {
                    scope.onSendButtonClick(data, repository, result, loading)
                }, showMenu = buttonShowMenu
            )
        }
    }
}
