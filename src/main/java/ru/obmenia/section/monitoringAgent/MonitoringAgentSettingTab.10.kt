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
import ru.obmenia.enum_.LoggingLevel
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseMenuIconButton
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.largeCustomDropdownMenuItem

// A composable row of the monitoring agent settings tab that shows the logging level
// dropdown together with the get and send buttons.
@Composable
private fun monitoringLoggingLevelRow(scope: CoroutineScope, data: MonitoringAgentData, repository: Repository, result: MutableState<String>, isLoading: MutableState<Boolean>, isConnected: MutableState<Boolean>) {
    // With IntrinsicSize.Max, the row takes the tallest child's intrinsic height rather than an
    // unbounded one.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // If the stored code matches no LoggingLevel, getByCode yields null and the field shows an
        // empty string. The list offers every LoggingLevel in declaration order. Selection stays
        // possible offline and is only blocked while loading.
        customDropdownButtonColumn(
            isEnabled = !isLoading.value,
            text = LoggingLevel.getByCode(data.loggingLevel.value)?.meaning?.invoke() ?: "",
            label = resString.value.loggingType,
            unit = { expanded ->
                LoggingLevel.values().forEach { loggingLevel ->
                    largeCustomDropdownMenuItem(
                        text = loggingLevel.meaning(),
                        menuClick = loggingLevelMenuClick(data, loggingLevel),
                        expanded = expanded
                    )
                }
            }
        )
        // Get and send talk to the repository, so both the menu button and each item need a
        // connection and no request in progress. This prevents a second request from starting
        // while one is running.
        baseMenuIconButton(
            isEnabled = !isLoading.value && isConnected.value,
            unit = { expanded ->
                largeCustomDropdownMenuItem(
                    text = resString.value.getButton,
                    isEnabled = !isLoading.value && isConnected.value,
                    menuClick = getButtonClick(scope, data, repository, result, isLoading),
                    expanded = expanded
                )
                largeCustomDropdownMenuItem(
                    text = resString.value.sendButton,
                    isEnabled = !isLoading.value && isConnected.value,
                    menuClick = sendButtonClick(scope, data, repository, result, isLoading),
                    expanded = expanded
                )
            }
        )
    }
}
