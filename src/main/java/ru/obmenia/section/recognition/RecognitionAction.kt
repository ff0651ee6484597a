/*
 * Two suspend actions share one RecognitionData: recognition fetches the image, then stores the
 * request's code, sid and each item having both id and score; confirmation sends sid, id and items
 * as feedback, stores its code and clears sid.
 */
package ru.obmenia.section.recognition

import androidx.compose.runtime.MutableState
import ru.obmenia.data.deviceModels.RecognitionItemBody
import ru.obmenia.data.repository.Repository
import ru.obmenia.section.gettingImage.getImageAction

suspend fun getRecognitionResultAction(
    data: RecognitionData,
    repository: Repository,
    result: MutableState<String>
) {
    // Fetched first, so its "0" does not overwrite the recognition's code below.
    getImageAction(data.imageData.image, repository, result)
    val requestResult = repository.recognizeObject()
    result.value = requestResult.code.toString()
    data.sid.value = requestResult.data?.sid ?: ""
    // Items are cleared even when data is null, so a failed request leaves an empty list and an
    // empty sid.
    data.items.clear()
    requestResult.data?.items?.filter { it.id != null && it.score != null }
        ?.forEach {
            data.items.add(
                RecognitionItemBody(it.id, it.score)
            )
        }
}

suspend fun confirmRecognitionAction(
    data: RecognitionData,
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult =
        repository.setRecognitionFeedback(data.sid.value, data.id.value, data.items)
    result.value = requestResult.code.toString()
    data.sid.value = ""
}
