/*
 * Turns an error code into a ResultBody typed for DeviceExtraInfoBody, passing null as the second
 * constructor argument.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.DeviceExtraInfoBody
import ru.obmenia.data.deviceModels.ResultBody

internal object ExtraInfoErrorResult : (Int) -> ResultBody<DeviceExtraInfoBody> {
    override fun invoke(errorCode: Int): ResultBody<DeviceExtraInfoBody> = ResultBody(errorCode, null)
}
