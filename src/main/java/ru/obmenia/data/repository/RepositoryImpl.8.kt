package ru.obmenia.data.repository

import androidx.compose.runtime.MutableState
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

class RepositoryImpl(
    private val api: CameraApi,
    private val lastMonitoringError: MutableState<String>
) : Repository {

    // Мониторинг
    override suspend fun getMonitoringStoreTypes(): List<MonitoringMinItemBody> {
        var totalItems = 0
        // Starts at 1 and goes up by one for each page requested.
        var offset = 1

        val result = ArrayList<MonitoringMinItemBody>()
        // Cleared first so an error left from an earlier call does not block the first request.
        lastMonitoringError.value = ""
        while (true) {
            // New pages are requested only while no monitoring error has been reported
            if (lastMonitoringError.value.isEmpty()) {
                val pagedList =
                    getMonitoringStoreTypesOnPage(offset = offset++).takeIf { it.code != -1 } ?: break
                totalItems = pagedList.data?.total ?: 0
                pagedList.data?.data?.forEach { item ->
                    result.add(item)
                }
            }
            // Paging ends once the collected count equals the total from the latest page. A page
            // without data sets that total to 0, so the loop also stops on an empty result.
            if (result.size == totalItems) break
        }
        return result
    }

    private suspend fun getMonitoringStoreTypesOnPage(
        name: String? = null,
        search: String? = null,
        offset: Int? = null,
        limit: Int? = null
    ): ResultBody<MonitoringTableBody<MonitoringMinItemBody>> {
        return safeRequest(
            timeoutBody(),
            { code -> ResultBody(code = code) }
        ) {
            val response =
                api.getMonitoringStoreTypes(name.takeIf { it.isNullOrEmpty() != true }, search.takeIf { it.isNullOrEmpty() != true }, offset, limit)
            // The anonymous TypeToken subclass keeps the nested generic arguments that erasure
            // would otherwise drop, so Gson can build the typed body.
            val type: Type = object : TypeToken<ResultBody<MonitoringTableBody<MonitoringMinItemBody>>>() {}.type
            monitoringDeserializeData(response, type)
        }
    }

    override suspend fun getMonitoringStores(
        region: String,
        type: String
    ): List<MonitoringStoreItemBody> {
        var totalItems = 0
        var offset = 1

        val result = ArrayList<MonitoringStoreItemBody>()
        lastMonitoringError.value = ""
        while (true) {
            // New pages are requested only while no monitoring error has been reported
            if (lastMonitoringError.value.isEmpty()) {
                val pagedList =
                    getMonitoringStoresOnPage(region = region, type = type, offset = offset++).takeIf { it.code != -1 } ?: break
                totalItems = pagedList.data?.total ?: 0
                pagedList.data?.data?.forEach { item ->
                    result.add(item)
                }
            }
            if (result.size == totalItems) break
        }
        return result
    }

    private suspend fun getMonitoringStoresOnPage(
        region: String? = null,
        type: String? = null,
        name: String? = null,
        address: String? = null,
        storeId: String? = null,
        search: String? = null,
        offset: Int? = null,
        limit: Int? = null
    ): ResultBody<MonitoringTableBody<MonitoringStoreItemBody>> {
        return safeRequest(
            timeoutBody(),
            { code -> ResultBody(code = code) }
        ) {
            val response =
                api.getMonitoringStores(
                    name.takeIf { it.isNullOrEmpty() != true },
                    search.takeIf { it.isNullOrEmpty() != true },
                    offset,
                    limit,
                    address.takeIf { it.isNullOrEmpty() != true },
                    region.takeIf { it.isNullOrEmpty() != true },
                    type.takeIf { it.isNullOrEmpty() != true },
                    storeId.takeIf { it.isNullOrEmpty() != true })
            val resultType: Type = object : TypeToken<ResultBody<MonitoringTableBody<MonitoringStoreItemBody>>>() {}.type
            monitoringDeserializeData(response, resultType)
        }
    }

}
