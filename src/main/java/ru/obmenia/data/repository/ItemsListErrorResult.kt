/*
 * Turns an error code into a ResultBody typed for List<ItemBody>, passing null as the second
 * constructor argument.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ItemBody
import ru.obmenia.data.deviceModels.ResultBody

internal object ItemsListErrorResult : (Int) -> ResultBody<List<ItemBody>> {
    override fun invoke(errorCode: Int): ResultBody<List<ItemBody>> = ResultBody(errorCode, null)
}
