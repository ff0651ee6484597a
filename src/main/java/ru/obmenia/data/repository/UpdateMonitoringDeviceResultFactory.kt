/*
 * Maps an integer code to a monitoring-status ResultBody, passing null as the second constructor
 * argument.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringRequestStatusBody

private val UpdateMonitoringDeviceResultFactory = { code: Int ->
    ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>(code, null)
}
