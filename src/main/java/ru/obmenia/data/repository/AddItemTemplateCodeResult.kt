package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.RecognitionItemBody
import ru.obmenia.data.deviceModels.ResultBody

// Builds an empty result carrying only the given code
internal object AddItemTemplateCodeResult: (Int) -> ResultBody<RecognitionItemBody> {
    /**
     * The body is always null, so callers must null-check before reading item data.
     */
    override fun invoke(code: Int): ResultBody<RecognitionItemBody> = ResultBody(code,null)
}
