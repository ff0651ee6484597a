/*
 * Turns an error code into a ResultBody typed for SuperiorBody, passing null as the second
 * constructor argument.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.SuperiorBody

internal object SuperiorErrorResult : (Int) -> ResultBody<SuperiorBody> {
    override fun invoke(errorCode: Int): ResultBody<SuperiorBody> = ResultBody(errorCode, null)
}
