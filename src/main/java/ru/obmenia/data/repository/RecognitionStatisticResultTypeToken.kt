/*
 * Gson TypeToken that keeps ResultBody<List<AgentRecognitionProductStatisticBody>> whole, so list
 * elements parse as that class despite erasure.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.AgentRecognitionProductStatisticBody

internal class RecognitionStatisticResultTypeToken : TypeToken<ResultBody<List<AgentRecognitionProductStatisticBody>>>()
