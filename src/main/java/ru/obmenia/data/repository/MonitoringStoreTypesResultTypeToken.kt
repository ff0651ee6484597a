/*
 * Gson TypeToken for ResultBody<MonitoringTableBody<MonitoringMinItemBody>>, identical in type to
 * the departments and regions tokens, kept whole so nested generics survive erasure.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

internal class MonitoringStoreTypesResultTypeToken : TypeToken<ResultBody<MonitoringTableBody<MonitoringMinItemBody>>>()
