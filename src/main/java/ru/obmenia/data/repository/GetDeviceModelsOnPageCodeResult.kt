package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.MonitoringModelBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

// Builds an empty result carrying only the given code
internal object GetDeviceModelsOnPageCodeResult: (Int) -> ResultBody<MonitoringTableBody<MonitoringModelBody>> {
    /**
     * The body is null rather than an empty table, so page data needs a null check.
     */
    override fun invoke(code: Int): ResultBody<MonitoringTableBody<MonitoringModelBody>> = ResultBody(code,null)
}
