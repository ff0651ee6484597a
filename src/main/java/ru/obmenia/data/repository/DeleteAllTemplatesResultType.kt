package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultWithoutBody

// Gson type token for parsing the response
class DeleteAllTemplatesResultType(): TypeToken<ResultWithoutBody>()
