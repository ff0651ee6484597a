/*
 * Sends the folder path held in data.imageFileFolderPath to the agent as
 * productPredictionDataFolderPath, the counterpart of the key that MonitoringImageFolderReadAction
 * requests.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.repository.Repository

internal class MonitoringImageFolderWriteAction(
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
                productPredictionDataFolderPath = data.imageFileFolderPath.value
            ),
            repository,
            result,
            isLoading
        )
    }
}
