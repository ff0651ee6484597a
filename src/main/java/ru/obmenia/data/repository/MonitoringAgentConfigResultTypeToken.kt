/*
 * Gson TypeToken that keeps the full ResultBody<AgentConfigBody> type, so Gson builds
 * AgentConfigBody rather than a generic map.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.monitoringModels.AgentConfigBody

internal class MonitoringAgentConfigResultTypeToken : TypeToken<ResultBody<AgentConfigBody>>()
