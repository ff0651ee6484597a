/*
 * Function object building a ResultBody<SyncLimitBody> from an integer code, always with a null
 * body.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.SyncLimitBody

private object SyncLimitResultMapper: (Int) -> ResultBody<SyncLimitBody> {
    override fun invoke(code: Int): ResultBody<SyncLimitBody> = ResultBody(code, null)
}
