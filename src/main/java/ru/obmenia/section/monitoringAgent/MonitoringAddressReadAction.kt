/*
 * Requests the agent's monitoring-service address, port and client secret. It hands these three
 * keys, the shared screen state and the loading flag to getMonitoringAgentParamAction.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

internal class MonitoringAddressReadAction(
    private val scope: CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Implementing () -> Unit lets an instance be passed wherever a plain callback is expected,
     * and each call repeats the same request.
     */
    override fun invoke() {
        getMonitoringAgentParamAction(
            scope,
            listOf(
                "monitoring_service_address",
                "monitoring_service_port",
                "obmenia_monitoring_client_secret",

                ),
            data,
            repository,
            result,
            isLoading
        )
    }
}
