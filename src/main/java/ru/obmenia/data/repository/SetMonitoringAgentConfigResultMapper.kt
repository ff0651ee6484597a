/*
 * Function object that wraps any integer result code, unchanged, in a ResultWithoutBody.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultWithoutBody

private object SetMonitoringAgentConfigResultMapper : (Int) -> ResultWithoutBody {
    override fun invoke(code: Int): ResultWithoutBody = ResultWithoutBody(code)
}
