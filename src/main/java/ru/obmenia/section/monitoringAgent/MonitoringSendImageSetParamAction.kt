/*
 * Builds an AgentConfigBody that holds only the image-sending flag read from data. It then passes
 * the body to the shared set helper along with the repository and the result and loading states.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.repository.Repository

class MonitoringSendImageSetParamAction(
    private val scope : CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setMonitoringAgentParamAction(
            scope,
            AgentConfigBody(
                recognitionImageSendingEnable = data.enableImageSending.value.toBooleanStrictOrNull()
            ),
            repository, result, isLoading
        )
    }
}
