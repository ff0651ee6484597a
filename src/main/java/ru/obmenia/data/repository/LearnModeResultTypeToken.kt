/*
 * Gson TypeToken that keeps the full ResultBody<LearnModeBody> type, which erasure would otherwise
 * lose during parsing.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.LearnModeBody
import ru.obmenia.data.deviceModels.ResultBody

internal class LearnModeResultTypeToken : TypeToken<ResultBody<LearnModeBody>>()
