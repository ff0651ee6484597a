/*
 * Turns an error code into a ResultBody typed for AgentConfigBody, passing null as the second
 * constructor argument.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.AgentConfigBody

internal object MonitoringAgentConfigErrorResult : (Int) -> ResultBody<AgentConfigBody> {
    override fun invoke(errorCode: Int): ResultBody<AgentConfigBody> = ResultBody(errorCode, null)
}
