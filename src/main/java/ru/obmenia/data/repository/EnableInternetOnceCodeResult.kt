package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultWithoutBody

// Builds a result carrying only the given code
internal object EnableInternetOnceCodeResult: (Int) -> ResultWithoutBody {
    /**
     * Only the code reaches the result, stored without validation; the call has no other effect.
     */
    override fun invoke(code: Int): ResultWithoutBody = ResultWithoutBody(code)
}
