/*
 * Function object building a ResultBody<SyncStatusResultBody> from an integer code; the body is
 * always null.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.SyncStatusResultBody

private object SyncStatusResultMapper : (Int) -> ResultBody<SyncStatusResultBody> {
    override fun invoke(code: Int): ResultBody<SyncStatusResultBody> = ResultBody(code, null)
}
