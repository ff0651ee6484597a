package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.DeviceInfoBody
import ru.obmenia.data.deviceModels.ResultBody

// Builds an empty result carrying only the given code
internal object GetDeviceInfoCodeResult: (Int) -> ResultBody<DeviceInfoBody> {
    /**
     * Device info is always null; the code is the only meaningful field returned.
     */
    override fun invoke(code: Int): ResultBody<DeviceInfoBody> = ResultBody(code,null)
}
