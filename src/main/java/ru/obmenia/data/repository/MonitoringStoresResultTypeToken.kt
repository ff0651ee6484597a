/*
 * Gson TypeToken capturing ResultBody<MonitoringTableBody<MonitoringStoreItemBody>> whole, so Gson
 * builds MonitoringStoreItemBody elements inside the table despite erasure.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

internal class MonitoringStoresResultTypeToken : TypeToken<ResultBody<MonitoringTableBody<MonitoringStoreItemBody>>>()
