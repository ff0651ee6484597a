package ru.obmenia.data.repository

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import com.google.gson.reflect.TypeToken
import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringModelBody
import ru.obmenia.data.monitoringModels.MonitoringRequestStatusBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

@StabilityInferred(parameters = 0)
class RepositoryImpl: Repository {

    private val api: CameraApi = Api().cameraApi
    private val deviceType = "CAMERA"
    private val lastMonitoringError: MutableState<String> = mutableStateOf("")

    // Requests pages one by one until all reported items are collected or a request fails
    override suspend fun getMonitoringStoreDepartments(): List<MonitoringMinItemBody> {
        val list = ArrayList<MonitoringMinItemBody>()
        // Offset counts pages starting at 1 and grows by one per page, not by item count.
        var offset: Int? = 1
        var total: Int? = 0
        var resultBody: ResultBody<MonitoringTableBody<MonitoringMinItemBody>>? = null

        // Clearing the error lets this walk fetch again, since pages are requested only while it
        // is empty.
        lastMonitoringError.value = ""

        while(true){
            when{
                resultBody != null -> {

                    // A code of -1 ends the walk and returns whatever pages were already
                    // collected.
                    if (resultBody.code == -1)
                        break

                    // A page without data sets total to 0, so the walk stops if nothing has been
                    // collected yet.
                    total = resultBody.data?.total ?: 0
                    offset = offset!! + 1

                    resultBody.data?.data?.let {
                        list.addAll(it)
                    }
                    resultBody = null
                }
                lastMonitoringError.value.isEmpty() -> {
                    resultBody = getMonitoringStoreDepartmentsOnPage(
                        offset = offset!!
                    )
                    // Skipping the size check matters on the first pass, where list size and total
                    // are both 0 and would end the loop before any page is read.
                    continue
                }
            }

            // With total 25 and pages of 10, pages 1, 2 and 3 give sizes 10, 20 and 25, and the
            // walk stops.
            if(list.size == total)
                break
        }

        return list
    }

    private suspend fun getMonitoringStoreDepartmentsOnPage(
        name: String? = null,
        search: String? = null,
        offset: Int? = null,
        limit: Int? = null
    ) = safeRequest(
        fallback = timeoutBody(),
        httpErrorFallback = ::storeDepartmentsPageHttpError
    ) {
        monitoringDeserializeData(
            response = api.getMonitoringStoreDepartments(
                name = name?.takeIf { it.isNotEmpty() },
                search = search?.takeIf { it.isNotEmpty() },
                offset = offset,
                limit = limit
            ),
            type = object : TypeToken<MonitoringTableBody<MonitoringMinItemBody>>() {}.type
        )
    }

    // Requests pages one by one until all reported items are collected or a request fails
    override suspend fun getMonitoringDeviceModels(
        name: String?
    ): List<MonitoringModelBody> {
        val list = ArrayList<MonitoringModelBody>()
        var offset: Int? = 1
        var total: Int? = 0
        var resultBody: ResultBody<MonitoringTableBody<MonitoringModelBody>>? = null

        lastMonitoringError.value = ""

        while(true){
            when{
                resultBody != null -> {

                    if (resultBody.code == -1)
                        break

                    total = resultBody.data?.total ?: 0
                    offset = offset!! + 1

                    resultBody.data?.data?.let {
                        list.addAll(it)
                    }
                    resultBody = null
                }
                lastMonitoringError.value.isEmpty() -> {
                    resultBody = getDeviceModelsOnPage(
                        name = name,
                        offset = offset!!
                    )
                    continue
                }
            }

            if(list.size == total)
                break
        }

        return list
    }

    private suspend fun getDeviceModelsOnPage(
        name: String? = null,
        search: String? = null,
        offset: Int? = null,
        limit: Int? = null
    ) = safeRequest(
        fallback = timeoutBody(),
        httpErrorFallback = ::deviceModelsPageHttpError
    ) {
        monitoringDeserializeData(
            response = api.getMonitoringDeviceModels(
                search = search?.takeIf { it.isNotEmpty() },
                name = name?.takeIf { it.isNotEmpty() },
                offset = offset,
                limit = limit,
                type = deviceType
            ),
            type = object : TypeToken<MonitoringTableBody<MonitoringModelBody>>() {}.type
        )
    }

    override suspend fun createMonitoringDeviceModel(name: String) = safeRequest(
        fallback = timeoutBody(),
        httpErrorFallback = ::createDeviceModelHttpError
    ) {
        monitoringDeserializeData(
            response = api.createMonitoringDeviceModel(
                MonitoringModelBody(name = name, type = deviceType)
            ),
            type = object : TypeToken<MonitoringRequestStatusBody<MonitoringMinItemBody>>() {}.type
        )
    }

}
