/*
 * A stateless singleton usable wherever an (Int) -> ResultBody function is expected, producing the
 * same type that CreateMonitoringDeviceResultType describes for Gson.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringRequestStatusBody

// Builds an empty result carrying only the given code
internal object CreateMonitoringDeviceCodeResult: (Int) -> ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> {
    /**
     * The payload is always null, so callers must null-check it; for example, invoke(7) returns
     * ResultBody(7, null).
     */
    override fun invoke(code: Int): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> = ResultBody(code,null)
}
