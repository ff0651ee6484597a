package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.DeletionAllProgressBody
import ru.obmenia.data.deviceModels.ResultBody

// Builds an empty result carrying only the given code
internal object GetDeletionItemsOnAllDevicesStatusCodeResult: (Int) -> ResultBody<List<DeletionAllProgressBody>> {
    /**
     * The body is null, not an empty list, so callers must null-check before iterating.
     */
    override fun invoke(code: Int): ResultBody<List<DeletionAllProgressBody>> = ResultBody(code,null)
}
