package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.repository.Repository

/**
 * Sends only the file-storage settings taken from data. The password field is passed as
 * fileStorageServicePassword, and the other config fields are not set here.
 */
class MonitoringS3SetParamAction(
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
                fileStorageServiceAddress = data.fileStorageData.address.value,
                fileStorageServiceBucket = data.fileStorageData.bucket.value,
                fileStorageServiceLogin = data.fileStorageData.login.value,
                fileStorageServicePassword = data.fileStorageData.password.value
            ),
            repository, result, isLoading
        )
    }
}
