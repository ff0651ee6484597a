package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringRequestStatusBody

// Gson type token for parsing the response
class DeleteMonitoringDeviceResultType internal constructor(): TypeToken<ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>>()
