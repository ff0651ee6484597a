/*
 * Requests the device_ip and device_port keys through getMonitoringAgentParamAction, passing the
 * same kind of state holders as the other read actions.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

internal class MonitoringDeviceConnectReadAction(
    private val scope: CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Only these two keys are asked for, matching the deviceIp and devicePort fields that
     * MonitoringDeviceConnectWriteAction sends.
     */
    override fun invoke() {
        getMonitoringAgentParamAction(
            scope,
            listOf(
                "device_ip",
                "device_port",
            ),
            data,
            repository,
            result,
            isLoading
        )
    }
}
