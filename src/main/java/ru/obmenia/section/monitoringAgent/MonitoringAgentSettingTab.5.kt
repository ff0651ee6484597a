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
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.onDigitValueChange
import ru.obmenia.main.resString

// Row in the monitoring agent settings tab where the request frequency is entered
// and the get and send buttons are placed.
@Composable
private fun monitoringFrequencyOfRequestsRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>,
) {
    //Времени
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Input goes through onDigitValueChange with bounds 0 to 600, matching the seconds label.
        // The field is enabled only while the value is the empty string.
        baseTextFieldColumn(
            value = data.frequencyOfRequestsSeconds,
            onValueChange = {
                onDigitValueChange(
                    data.frequencyOfRequestsSeconds,
                    it,
                    minValue = 0,
                    maxValue = 600,
                )
            },
            label = resString.value.frequencyOfRequestsSeconds,
            isEnabled = data.frequencyOfRequestsSeconds.value == "",
        )
        // The button and both items share the same guard: no request in progress and a live
        // connection. This blocks a second get or send from starting while isLoading is set.
        baseMenuIconButton(
            isEnabled = !isLoading.value && isConnected.value,
            list = { expanded ->
                largeCustomDropdownMenuItem(
                    resString.value.getButton,
                    !isLoading.value && isConnected.value,
                    {
                        // result and isLoading are passed along so this call can report its
                        // outcome and the loading state that the guards above depend on.
                        getFrequencyOfRequests(
                            scope,
                            data,
                            repository,
                            result,
                            isLoading,
                        )
                    },
                    expanded,
                )
                largeCustomDropdownMenuItem(
                    resString.value.sendButton,
                    !(data.frequencyOfRequestsSeconds.value == "") &&
                        !isLoading.value &&
                        isConnected.value,
                    {
                        // Send has one more condition than get: the frequency must not be empty,
                        // so this item never sends an empty value.
                        sendFrequencyOfRequests(
                            scope,
                            data,
                            repository,
                            result,
                            isLoading,
                        )
                    },
                    expanded,
                )
            },
        )
    }
}
