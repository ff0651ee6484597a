package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultWithoutBody

// Builds a result carrying only the given code
internal object DeleteAllItemTemplatesCodeResult: (Int) -> ResultWithoutBody {
    /**
     * The given code is kept as is; no value is rejected or remapped.
     */
    override fun invoke(code: Int): ResultWithoutBody = ResultWithoutBody(code)
}
