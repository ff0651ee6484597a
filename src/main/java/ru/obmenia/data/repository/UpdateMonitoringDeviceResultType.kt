/*
 * Captures the full generic type ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> so
 * Gson can parse nested generics that erasure would otherwise lose.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringRequestStatusBody

class UpdateMonitoringDeviceResultType :
    TypeToken<ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>>()
