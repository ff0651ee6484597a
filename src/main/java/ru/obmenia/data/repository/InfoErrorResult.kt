/*
 * Turns an error code into a ResultBody typed for AgentInternalStateBody, passing null as the
 * second constructor argument.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.AgentInternalStateBody

internal object InfoErrorResult : (Int) -> ResultBody<AgentInternalStateBody> {
    override fun invoke(errorCode: Int): ResultBody<AgentInternalStateBody> = ResultBody(errorCode, null)
}
