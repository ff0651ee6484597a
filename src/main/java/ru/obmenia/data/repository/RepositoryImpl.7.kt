package ru.obmenia.data.repository

import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.ResultWithoutBody
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.monitoringModels.AgentConfigRequestedKeysBody
import ru.obmenia.data.monitoringModels.AgentInternalStateBody
import ru.obmenia.data.monitoringModels.AgentRecognitionProductStatisticBody
import ru.obmenia.data.monitoringModels.AgentRecognitionStatisticRequestBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

/**
 * Monitoring calls go through safeRequest with a fallback built from a failure code. An empty
 * lastMonitoringError means no error, and the page loop relies on that.
 */
class RepositoryImpl(
    private val api: CameraApi,
    private val lastMonitoringError: MutableState<String>,
) : Repository {

    // ==================== Monitoring (safeRequest) ====================

    override suspend fun getMonitoringStoreRegions(): List<MonitoringMinItemBody> {
        val allItems = mutableListOf<MonitoringMinItemBody>()
        var currentPage = 1
        var totalItems = 0
        // Clears any earlier error so it cannot block the first page request.
        lastMonitoringError.value = ""

        while (true) {
            // Следующая страница запрашивается, только пока нет ошибки мониторинга
            if (lastMonitoringError.value.isEmpty()) {
                val response = getMonitoringStoreRegionsOnPage(page = currentPage)

                // При коде -1 возвращаем то, что уже накопили
                if (response.code == -1) break

                // Missing data counts as a total of 0, so a call that has collected no items ends
                // after one page.
                totalItems = response.data?.total ?: 0
                // Page numbering starts at 1.
                currentPage += 1

                response.data?.data?.forEach { item ->
                    allItems.add(item)
                }
            }

            // This is the only normal exit. For example, a total of 45 with pages of 20, 20 and 5
            // items ends after the third request.
            if (allItems.size == totalItems) break
        }

        return allItems
    }

    private suspend fun getMonitoringStoreRegionsOnPage(
        storeRegionUUID: String? = null,
        searchText: String? = null,
        page: Int? = null,
        pageSize: Int? = null,
    ): ResultBody<MonitoringTableBody<MonitoringMinItemBody>> =
        safeRequest(timeoutBody(), { code -> ResultBody(code = code, message = "Ошибка получения данных: $code", data = null) }) {
            // Empty strings are passed as null, the same as leaving the filter out.
            val safeStoreRegionUUID = storeRegionUUID?.takeIf { it.isNotEmpty() }
            val safeSearchText     = searchText?.takeIf { it.isNotEmpty() }

            val response = api.getMonitoringStoreRegions(
                safeStoreRegionUUID,
                safeSearchText,
                page,
                pageSize
            )
            monitoringDeserializeData<MonitoringTableBody<MonitoringMinItemBody>>(
                response,
                object : TypeToken<ResultBody<MonitoringTableBody<MonitoringMinItemBody>>>() {}.type
            )
        }

    override suspend fun getMonitoringAgentConfig(keys: List<String>): ResultBody<AgentConfigBody> =
        safeRequest(timeoutBody(), { code -> ResultBody(code = code, message = "Ошибка получения данных: $code", data = null) }) {
            val body = AgentConfigRequestedKeysBody(keys)
            val response = api.getMonitoringAgentConfig(body)
            // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson can
            // build the nested ResultBody type.
            val type = object : TypeToken<ResultBody<AgentConfigBody>>() {}.type
            Gson().fromJson(response.string(), type)
        }

    override suspend fun setMonitoringAgentConfig(data: AgentConfigBody): ResultWithoutBody =
        safeRequest(TIMEOUT_RESULT, { code -> ResultWithoutBody(code = code, message = "Ошибка отправки данных: $code") }) {
            val response = api.setMonitoringAgentConfig(data)
            val type     = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(response.string(), type)
        }

    override suspend fun checkConnectMonitoringAgent(): ResultWithoutBody =
        safeRequest(TIMEOUT_RESULT, { code -> ResultWithoutBody(code = code, message = "Агент недоступен: $code") }) {
            // Every connectivity check clears the shared monitoring error before the request is
            // sent.
            lastMonitoringError.value = ""
            val response = api.checkConnectMonitoringAgent()
            val type     = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(response.string(), type)
        }

    override suspend fun getRecognitionStatistic(data: AgentRecognitionStatisticRequestBody): ResultBody<List<AgentRecognitionProductStatisticBody>> =
        safeRequest(timeoutBody(), { code -> ResultBody(code = code, message = "Ошибка получения данных: $code", data = null) }) {
            val response = api.getRecognitionStatistic(data)

            val type = object : TypeToken<ResultBody<List<AgentRecognitionProductStatisticBody>>>() {}.type
            Gson().fromJson(response.string(), type)
        }

    override suspend fun getInfo(): ResultBody<AgentInternalStateBody> =
        safeRequest(timeoutBody(), { code -> ResultBody(code = code, message = "Ошибка получения данных: $code", data = null) }) {
            val response = api.getInfo()
            val type = object : TypeToken<ResultBody<AgentInternalStateBody>>() {}.type
            Gson().fromJson(response.string(), type)
        }
}
