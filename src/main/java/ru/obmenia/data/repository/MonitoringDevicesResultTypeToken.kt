/*
 * Gson TypeToken capturing the doubly nested ResultBody<MonitoringTableBody<MonitoringDeviceBody>>
 * type, so Gson can build the inner generic objects despite erasure.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

internal class MonitoringDevicesResultTypeToken : TypeToken<ResultBody<MonitoringTableBody<MonitoringDeviceBody>>>()
