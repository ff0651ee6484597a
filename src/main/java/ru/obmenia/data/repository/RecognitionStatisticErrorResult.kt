/*
 * Turns an error code into a ResultBody typed for List<AgentRecognitionProductStatisticBody>,
 * passing null as the second constructor argument.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.AgentRecognitionProductStatisticBody

internal object RecognitionStatisticErrorResult : (Int) -> ResultBody<List<AgentRecognitionProductStatisticBody>> {
    override fun invoke(errorCode: Int): ResultBody<List<AgentRecognitionProductStatisticBody>> = ResultBody(errorCode, null)
}
