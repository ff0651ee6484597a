/*
 * A stateless singleton passed as an (Int) -> ResultBody function, yielding the same type that
 * DeleteMonitoringDeviceResultType declares for Gson parsing.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringRequestStatusBody

// Builds an empty result carrying only the given code
internal object DeleteMonitoringDeviceCodeResult:  (Int) -> ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> {
    /**
     * The code is kept as given and the payload stays null; for example, invoke(0) returns
     * ResultBody(0, null).
     */
    override fun invoke(code: Int): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> = ResultBody(code,null)
}
