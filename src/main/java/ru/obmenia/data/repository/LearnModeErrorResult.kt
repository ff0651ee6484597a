/*
 * Turns an error code into a ResultBody typed for LearnModeBody, passing null as the second
 * constructor argument.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.LearnModeBody
import ru.obmenia.data.deviceModels.ResultBody

internal object LearnModeErrorResult : (Int) -> ResultBody<LearnModeBody> {
    override fun invoke(errorCode: Int): ResultBody<LearnModeBody> = ResultBody(errorCode, null)
}
