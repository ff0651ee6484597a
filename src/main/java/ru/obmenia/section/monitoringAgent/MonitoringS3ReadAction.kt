/*
 * Requests the file-storage address, bucket, login and password keys in one call to
 * getMonitoringAgentParamAction.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

internal class MonitoringS3ReadAction(
    private val scope: CoroutineScope,
    private val data: MonitoringAgentData,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // All four keys go in a single request, so they share one result text and one loading
        // flag.
        getMonitoringAgentParamAction(
            scope,
            listOf(
                "file_storage_service_address",
                "file_storage_service_bucket",
                "file_storage_service_login",
                "file_storage_service_password",
            ),
            data,
            repository,
            result,
            isLoading
        )
    }
}
