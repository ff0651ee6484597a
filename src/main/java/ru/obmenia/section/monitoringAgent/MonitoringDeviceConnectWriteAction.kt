/*
 * Sends the device IP and port from the shared MonitoringAgentData to the agent, and unlike the
 * address write it leaves isConnected untouched.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.repository.Repository

internal class MonitoringDeviceConnectWriteAction(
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
                deviceIp = data.deviceIp.value,
                devicePort = data.devicePort.value,
            ),
            repository,
            result,
            isLoading
        )
    }
}
