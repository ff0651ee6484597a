/*
 * Sends the configuration held in data through the shared config setter, then marks the agent as
 * disconnected. The connected flag is cleared as soon as the setter call returns, and result is
 * not checked first.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

class MonitoringTypeSetConfigAction(
    private val scope : CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setMonitoringAgentConfigAction(
            scope,
            data, repository, result, isLoading
        )
        // A changed configuration requires reconnecting to the agent
        data.isConnected.value = false
    }
}
