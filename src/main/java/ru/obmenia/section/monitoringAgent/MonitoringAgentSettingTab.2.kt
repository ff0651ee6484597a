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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.main.appColors
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.baseMenuIconButton
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.components.onDigitValueChange
import ru.obmenia.main.components.onTextValueChange
import ru.obmenia.main.resString

/**
 * Every action here is disabled while a request is loading or while isConnected is false, so
 * requests cannot overlap or be sent without a connection.
 */
@Composable
private fun monitoringAddressRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,

    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>,
) {
    baseActionButton(
        text = resString.value.checkConnect,
        enable = !isLoading.value && isConnected.value,
        action = {
            checkConnectMonitoringAgentAction(
                scope = scope,
                isConnected = data.isConnected,
                repository = repository,
                result = result,
                isLoading = isLoading
            )
        },
        customModifier = Modifier
            .padding(bottom = 5.dp),
    )
    // IntrinsicSize.Max gives the row the height of its tallest child, so the three field columns
    // line up even when one shows extra content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only an exactly empty address is marked as an error; a value of spaces passes.
        baseTextFieldColumn(
            textHeader = resString.value.address,
            text = data.address,
            isError = data.address.value == "",
            onValueChangeAction = {
                onTextValueChange(data.address, it)
            },
            paddingEnd = 2.5.dp
        )
        // Port input is limited to digits in 0..65535, the full TCP/UDP port range; an empty value
        // is marked as an error.
        baseTextFieldColumn(
            textHeader = resString.value.port,
            text = data.port,
            width = 85.dp,
            isError = data.port.value == "",
            onValueChangeAction = {
                onDigitValueChange(data.port, it, 0, 65535)
            },
            paddingStart = 2.5.dp,
            paddingEnd = 2.5.dp
        )
        // The secret is capped at 64 characters and masked until clientSecretVisible is set. The
        // icon shows the action it will perform, so VISIBLE appears while the text is hidden.
        baseTextFieldColumn(
            textHeader = resString.value.clientSecret,
            text = data.clientSecret,
            onValueChangeAction = {
                onTextValueChange(data.clientSecret, it, 64)
            },
            isError = data.clientSecret.value == "",
            visualTransformation = if (!data.clientSecretVisible.value)
                PasswordVisualTransformation() else VisualTransformation.None,
            iconButtonPosition = CustomButtonIconPosition.RIGHT,
            iconButtonImage = if (!data.clientSecretVisible.value)
                AppButtonsIcon.VISIBLE.icon else AppButtonsIcon.INVISIBLE.icon,
            iconButtonTint = appColors.value.activeAction,
            iconButtonAction = {
                data.clientSecretVisible.value = !data.clientSecretVisible.value
            },
            paddingStart = 2.5.dp
        )
        //Меню дополнительных действий доступное по нажатию на иконку, расположенную справа от поля ввода
        baseMenuIconButton(enabled = !isLoading.value && isConnected.value) { expanded ->
            largeCustomDropdownMenuItem(
                text = resString.value.getButton,
                enable = !isLoading.value && isConnected.value,
                onClickAction = {
                    getMonitoringAgentSettingsAction(
                        scope = scope,
                        data = data,
                        repository = repository,
                        result = result,
                        isLoading = isLoading
                    )
                },
                expanded = expanded
            )
            // Sending additionally requires a non-empty address and secret, matching the fields
            // marked as errors above. The port is not part of this check.
            largeCustomDropdownMenuItem(
                text = resString.value.sendButton,
                enable = data.address.value != "" &&
                        data.clientSecret.value != "" &&
                        !isLoading.value && isConnected.value,
                onClickAction = {
                    sendMonitoringAgentSettingsAction(
                        scope = scope,
                        data = data,
                        repository = repository,
                        result = result,
                        isLoading = isLoading
                    )
                },
                expanded = expanded
            )
        }
    }
}
