/*
 * Requests the single obmenia_monitoring_device_id key through getMonitoringAgentParamAction,
 * passing on the shared data, result text and loading flag for that helper to use.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

/**
 * Holds no state of its own, and every constructor argument is forwarded as-is on each invoke.
 */
internal class MonitoringDeviceIdReadAction(
    private val scope: CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // A single key, paired with the obmenia_monitoring_device_id field sent by
        // MonitoringDeviceIdWriteAction; rename both together.
        getMonitoringAgentParamAction(
            scope,
            listOf(
                "obmenia_monitoring_device_id",
            ),
            data,
            repository,
            result,
            isLoading
        )
    }
}
