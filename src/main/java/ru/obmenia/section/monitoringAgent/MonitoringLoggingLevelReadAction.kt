/*
 * Requests the logging_level key through getMonitoringAgentParamAction.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

internal class MonitoringLoggingLevelReadAction(
    private val scope: CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {

    /**
     * MonitoringLoggingLevelSelectAction changes data.loggingLevel locally and
     * MonitoringLoggingLevelWriteAction sends it, while this action only issues the request.
     */
    override fun invoke() {
        getMonitoringAgentParamAction(
            scope,
            listOf(
                "logging_level",
            ),
            data,
            repository,
            result,
            isLoading
        )
    }
}
