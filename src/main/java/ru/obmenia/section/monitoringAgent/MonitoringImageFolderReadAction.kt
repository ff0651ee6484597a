/*
 * Requests the product_prediction_data_folder_path key through getMonitoringAgentParamAction, with
 * the shared data, result text and loading flag passed on unchanged.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

internal class MonitoringImageFolderReadAction(
    private val scope: CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {

    /**
     * MonitoringImageFolderWriteAction sends this same setting from data.imageFileFolderPath.
     */
    override fun invoke() {
        getMonitoringAgentParamAction(
            scope,
            listOf(
                "product_prediction_data_folder_path",
            ),
            data,
            repository,
            result,
            isLoading
        )
    }
}
