/*
 * Gson type token keeping the generic type ResultBody<SyncLimitBody> through erasure.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.SyncLimitBody

class SyncLimitBodyTypeToken : TypeToken<ResultBody<SyncLimitBody>>()
