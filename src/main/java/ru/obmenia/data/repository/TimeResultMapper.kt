/*
 * Function object building a ResultBody<TimeBody> from an integer code, with the body always null.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.TimeBody

internal object TimeResultMapper : (Int) -> ResultBody<TimeBody> {
    override fun invoke(code: Int): ResultBody<TimeBody> = ResultBody(code, null)
}
