/*
 * Turns an error code into a ResultBody of MonitoringTableBody<MonitoringStoreItemBody>, passing
 * null as the second constructor argument; callable as an (Int) -> ResultBody function.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

internal object MonitoringStoresErrorResult : (Int) -> ResultBody<MonitoringTableBody<MonitoringStoreItemBody>> {
    override fun invoke(errorCode: Int): ResultBody<MonitoringTableBody<MonitoringStoreItemBody>> = ResultBody(errorCode, null)
}
