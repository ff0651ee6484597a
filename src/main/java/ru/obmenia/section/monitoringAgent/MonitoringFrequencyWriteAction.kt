/*
 * Turns the seconds value from the shared MonitoringAgentData into milliseconds and sends it to
 * the agent as the request frequency.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.repository.Repository

internal class MonitoringFrequencyWriteAction(
    private val scope: CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // toIntOrNull yields null for blank, decimal or padded text such as "1.5" or " 5", and
        // that null is then sent as the frequency.
        val intFrequency: Int? = data.frequencyOfRequestsSeconds.value.toIntOrNull()
        // For example, "5" becomes 5000, while any value above 2147483 seconds makes the Int
        // product exceed the Int range and wrap.
        val milliFrequency: Int? = intFrequency?.times(1000)

        setMonitoringAgentParamAction(
            scope,
            AgentConfigBody(
                monitoringRequestFrequency = milliFrequency,
            ),
            repository,
            result,
            isLoading
        )
    }
}
