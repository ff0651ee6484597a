/*
 * A stateless singleton function object; its ResultBody type matches the one that
 * CreateMonitoringDeviceModelResultType gives Gson, so both paths yield one shape.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringRequestStatusBody

// Builds an empty result carrying only the given code
internal object CreateMonitoringDeviceModelCodeResult: (Int) -> ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> {
    /**
     * Every call builds a new ResultBody with a null payload; for example, invoke(3) gives
     * ResultBody(3, null), which callers must null-check.
     */
    override fun invoke(code: Int): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> = ResultBody(code,null)
}
