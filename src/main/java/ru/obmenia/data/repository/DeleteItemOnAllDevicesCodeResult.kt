package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultWithoutBody

// Builds a result carrying only the given code
internal object DeleteItemOnAllDevicesCodeResult: (Int) -> ResultWithoutBody {
    /**
     * Zero, negative and unknown codes are all stored unchanged; nothing is validated.
     */
    override fun invoke(code: Int): ResultWithoutBody = ResultWithoutBody(code)
}
