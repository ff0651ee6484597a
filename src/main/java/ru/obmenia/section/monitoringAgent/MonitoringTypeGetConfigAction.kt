/*
 * Requests the whole agent configuration through the shared config helper. It hands over data, the
 * repository and the result and loading states, and unlike the param getters it names no keys.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

class MonitoringTypeGetConfigAction(
    private val scope : CoroutineScope,
    private val data : MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        getMonitoringAgentConfigAction(
            scope,
            data, repository, result, isLoading
        )
    }
}
