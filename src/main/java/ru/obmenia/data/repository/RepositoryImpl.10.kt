package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.data.monitoringModels.MonitoringDeviceSimpleBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringRequestStatusBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

/**
 * Every method runs its request inside safeRequest with the same fallbacks: a timeout body, or for
 * an HTTP error a body holding that status code with null data.
 */
class RepositoryImpl(
    private val api: CameraApi,
    private val deviceType: String,
) : Repository {
    companion object {
        /**
         * Negative values, so they cannot clash with HTTP status codes, which are always positive
         * three-digit numbers.
         */
        private const val TIMEOUT_CODE = -1
        private const val UNKNOWN_ERROR = -2

        /**
         * Generic so that one helper serves every result type; the data is always null.
         */
        private fun <T> timeoutBody(): ResultBody<T> = ResultBody(TIMEOUT_CODE, null)

        private fun <T> unknownErrorBody(): ResultBody<T> = ResultBody(UNKNOWN_ERROR, null)
    }

    // ========== Device API Methods ==========

    override suspend fun getMonitoringDevicesOnPage(
        store: String,
        department: String,
        page: Int,
        itemsCountOnPage: Int,
    ): ResultBody<MonitoringTableBody<MonitoringDeviceBody>> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { code -> ResultBody(code, null) },
        ) {
            // Empty filters are sent as null so the server does not filter by them
            val storeParam = store.takeIf { it.isNotEmpty() }
            val departmentParam = department.takeIf { it.isNotEmpty() }
            // Only paging, the device type fixed at construction, and the store and department
            // filters are sent; every other filter is null.
            val response = api.getMonitoringDevices(
                beginDate = null,
                endDate = null,
                page = page,
                itemsCountOnPage = itemsCountOnPage,
                solved = null,
                type = deviceType,
                store = storeParam,
                sortBy = null,
                department = departmentParam,
            )
            // The anonymous TypeToken subclass keeps the full nested generic type at runtime,
            // which erasure would otherwise lose for Gson.
            val resultType: Type =
                object : TypeToken<ResultBody<MonitoringTableBody<MonitoringDeviceBody>>>() {}.type
            monitoringDeserializeData(response, resultType)
        }
    }

    override suspend fun createMonitoringDevice(
        serialNumber: String,
        modelId: String,
        storeId: String,
        departmentId: String,
    ): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { code -> ResultBody(code, null) },
        ) {
            // An empty department is sent as null, while the serial number, model and store go as
            // given, even when empty.
            val departmentValue = departmentId.takeIf { it.isNotEmpty() }
            val body = MonitoringDeviceSimpleBody(
                serialNumber = serialNumber,
                modelId = modelId,
                storeId = storeId,
                departmentId = departmentValue,
            )
            val response = api.createMonitoringDevice(body)
            val resultType: Type =
                object : TypeToken<ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>>() {}.type
            monitoringDeserializeData(response, resultType)
        }
    }

    override suspend fun updateMonitoringDevice(
        deviceId: String,
        serialNumber: String,
        modelId: String,
        storeId: String,
        departmentId: String,
    ): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { code -> ResultBody(code, null) },
        ) {
            val departmentValue = departmentId.takeIf { it.isNotEmpty() }
            val body = MonitoringDeviceSimpleBody(
                serialNumber = serialNumber,
                modelId = modelId,
                storeId = storeId,
                departmentId = departmentValue,
            )
            // The device id travels apart from the body, which has no id field.
            val response = api.updateMonitoringDevice(deviceId, body)
            val resultType: Type =
                object : TypeToken<ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>>() {}.type
            monitoringDeserializeData(response, resultType)
        }
    }

    override suspend fun deleteMonitoringDevice(
        deviceId: String,
    ): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { code -> ResultBody(code, null) },
        ) {
            val response = api.deleteMonitoringDevice(deviceId)
            val resultType: Type =
                object : TypeToken<ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>>() {}.type
            monitoringDeserializeData(response, resultType)
        }
    }

}
