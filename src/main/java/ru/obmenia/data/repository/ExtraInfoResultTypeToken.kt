/*
 * Gson TypeToken that keeps the full ResultBody<DeviceExtraInfoBody> type, which erasure would
 * otherwise lose during parsing.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.DeviceExtraInfoBody
import ru.obmenia.data.deviceModels.ResultBody

internal class ExtraInfoResultTypeToken : TypeToken<ResultBody<DeviceExtraInfoBody>>()
