/*
 * Function object that wraps an integer result code in a ResultWithoutBody.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultWithoutBody

private object ResetDeviceResultMapper : (Int) -> ResultWithoutBody {
    override fun invoke(code: Int): ResultWithoutBody = ResultWithoutBody(code)
}
