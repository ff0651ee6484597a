/*
 * Function object building a ResultBody<RecognitionResultBody> from an integer code, always
 * leaving the body null.
 */
package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.RecognitionResultBody
import ru.obmenia.data.deviceModels.ResultBody

private object RecognizeObjectResultMapper: (Int) -> ResultBody<RecognitionResultBody> {
    override fun invoke(code: Int): ResultBody<RecognitionResultBody> = ResultBody(code, null)
}
