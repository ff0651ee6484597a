/*
 * Sends the logging level code held in the shared MonitoringAgentData to the agent through
 * setMonitoringAgentParamAction.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.repository.Repository

internal class MonitoringLoggingLevelWriteAction(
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
                loggingLevel = data.loggingLevel.value
            ),
            repository,
            result,
            isLoading
        )
    }
}
