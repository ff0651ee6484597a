/*
 * Sends the device id held in the shared MonitoringAgentData to the agent through
 * setMonitoringAgentParamAction, as the only named field of an AgentConfigBody.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.repository.Repository

internal class MonitoringDeviceIdWriteAction(
    private val scope: CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        setMonitoringAgentParamAction(
            scope,
            AgentConfigBody(
                obmeniaMonitoringDeviceId = data.deviceId.value,
            ),
            repository,
            result,
            isLoading
        )
    }
}
