package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultWithoutBody

// Builds a result carrying only the given code
internal object CheckConnectMonitoringAgentCodeResult: (Int) -> ResultWithoutBody {
    /**
     * The code is stored as given; zero or negative values are not rejected.
     */
    override fun invoke(code: Int): ResultWithoutBody = ResultWithoutBody(code)
}
