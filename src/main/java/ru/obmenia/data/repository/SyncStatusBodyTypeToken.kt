/*
 * Gson type token keeping the full generic type ResultBody<SyncStatusResultBody> through erasure.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.SyncStatusResultBody

class SyncStatusBodyTypeToken : TypeToken<ResultBody<SyncStatusResultBody>>()
