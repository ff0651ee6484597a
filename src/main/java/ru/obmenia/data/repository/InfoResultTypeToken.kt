/*
 * Gson TypeToken that keeps the full ResultBody<AgentInternalStateBody> type, so the nested
 * generic survives erasure when parsing.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.AgentInternalStateBody

internal class InfoResultTypeToken : TypeToken<ResultBody<AgentInternalStateBody>>()
