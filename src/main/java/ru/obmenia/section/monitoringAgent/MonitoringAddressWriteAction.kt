/*
 * Sends the address, port and client secret held in the shared MonitoringAgentData to the agent
 * through setMonitoringAgentParamAction, then marks the connection as dropped.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.repository.Repository

internal class MonitoringAddressWriteAction(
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
                monitoringServiceAddress = data.address.value,
                monitoringServicePort = data.port.value,
                obmeniaMonitoringClientSecret = data.clientSecret.value
            ),
            repository,
            result,
            isLoading
        )
        // Cleared unconditionally once the call returns, without checking what the write reported
        // in result.
        data.isConnected.value = false
    }
}
