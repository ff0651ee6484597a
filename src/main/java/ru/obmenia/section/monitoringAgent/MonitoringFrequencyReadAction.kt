/*
 * Requests the monitoring_request_frequency key through getMonitoringAgentParamAction.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

internal class MonitoringFrequencyReadAction(
    private val scope: CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Only this key is asked for, and MonitoringFrequencyWriteAction sends the same setting in
     * milliseconds, converted from the seconds the user typed.
     */
    override fun invoke() {
        getMonitoringAgentParamAction(
            scope,
            listOf(
                "monitoring_request_frequency",
            ),
            data,
            repository,
            result,
            isLoading
        )
    }
}
