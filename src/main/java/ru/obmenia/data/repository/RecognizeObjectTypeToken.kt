/*
 * Gson type token keeping the full generic type ResultBody<RecognitionResultBody>, which erasure
 * would otherwise lose.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.RecognitionResultBody
import ru.obmenia.data.deviceModels.ResultBody

class RecognizeObjectTypeToken: TypeToken<ResultBody<RecognitionResultBody>>()
