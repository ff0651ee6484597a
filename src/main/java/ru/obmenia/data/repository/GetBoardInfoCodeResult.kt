package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.BoardInfoBody
import ru.obmenia.data.deviceModels.ResultBody

// Builds an empty result carrying only the given code
internal object GetBoardInfoCodeResult: (Int) -> ResultBody<BoardInfoBody> {
    /**
     * Board info is always null here; callers must check it before dereferencing fields.
     */
    override fun invoke(code: Int): ResultBody<BoardInfoBody> = ResultBody(code,null)
}
