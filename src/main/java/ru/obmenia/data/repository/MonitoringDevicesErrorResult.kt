/*
 * Turns an error code into a ResultBody typed for a MonitoringTableBody of MonitoringDeviceBody,
 * passing null as the second constructor argument; usable wherever an (Int) -> ResultBody function
 * is expected.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

internal object MonitoringDevicesErrorResult : (Int) -> ResultBody<MonitoringTableBody<MonitoringDeviceBody>> {
    override fun invoke(errorCode: Int): ResultBody<MonitoringTableBody<MonitoringDeviceBody>> = ResultBody(errorCode, null)
}
