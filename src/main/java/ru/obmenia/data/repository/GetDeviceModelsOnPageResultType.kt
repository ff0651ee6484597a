package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringModelBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

// Gson type token for parsing the response
class GetDeviceModelsOnPageResultType internal constructor(): TypeToken<ResultBody<MonitoringTableBody<MonitoringModelBody>>>()
