package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.CalibrationParamsBody
import ru.obmenia.data.deviceModels.ResultBody

// Builds an empty result carrying only the given code
internal object GetCalibrationCodeResult: (Int) -> ResultBody<CalibrationParamsBody> {
    /**
     * Calibration params are always null, so any read needs a null check first.
     */
    override fun invoke(code: Int): ResultBody<CalibrationParamsBody> = ResultBody(code,null)
}
