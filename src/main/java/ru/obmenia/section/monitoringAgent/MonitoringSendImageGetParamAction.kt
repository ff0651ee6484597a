/*
 * Requests one agent parameter, the image-sending key, through the shared get helper. The helper
 * also receives data, the repository and the result and loading states. Only the key list differs
 * from the task getter.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

class MonitoringSendImageGetParamAction(
    private val scope : CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        getMonitoringAgentParamAction(
            scope,
            listOf(
                "recognition_image_sending_enable"
            ),
            data,
            repository, result, isLoading
        )
    }
}
