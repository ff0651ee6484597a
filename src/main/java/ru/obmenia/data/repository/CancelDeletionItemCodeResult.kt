package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultWithoutBody

// Builds a result carrying only the given code
internal object CancelDeletionItemCodeResult: (Int) -> ResultWithoutBody {
    /**
     * Any Int, including zero or negative, is stored unchanged without any checks.
     */
    override fun invoke(code: Int): ResultWithoutBody = ResultWithoutBody(code)
}
