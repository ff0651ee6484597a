package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultWithoutBody

// Builds a result carrying only the given code
internal object DeleteItemTemplateCodeResult: (Int) -> ResultWithoutBody {
    /**
     * The object holds no state, so every call builds a new result from the code alone.
     */
    override fun invoke(code: Int): ResultWithoutBody = ResultWithoutBody(code)
}
