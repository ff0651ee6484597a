/*
 * Turns an error code into a ResultBody of MonitoringTableBody<MonitoringMinItemBody>, passing
 * null as the second argument; the regions and store-types error results build this same type.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

internal object MonitoringStoreDepartmentsErrorResult : (Int) -> ResultBody<MonitoringTableBody<MonitoringMinItemBody>> {
    override fun invoke(errorCode: Int): ResultBody<MonitoringTableBody<MonitoringMinItemBody>> = ResultBody(errorCode, null)
}
