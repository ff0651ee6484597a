/*
 * Turns an error code into a ResultBody of MonitoringTableBody<MonitoringMinItemBody>, passing
 * null as the second argument; the departments and regions error results share this type.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

internal object MonitoringStoreTypesErrorResult : (Int) -> ResultBody<MonitoringTableBody<MonitoringMinItemBody>> {
    override fun invoke(errorCode: Int): ResultBody<MonitoringTableBody<MonitoringMinItemBody>> = ResultBody(errorCode, null)
}
