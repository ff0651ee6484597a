package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultWithoutBody

// Builds a result carrying only the given code
internal object DeleteAllTemplatesCodeResult: (Int) -> ResultWithoutBody {
    /**
     * The code passes through untouched; this object adds nothing else to the result.
     */
    override fun invoke(code: Int): ResultWithoutBody = ResultWithoutBody(code)
}
