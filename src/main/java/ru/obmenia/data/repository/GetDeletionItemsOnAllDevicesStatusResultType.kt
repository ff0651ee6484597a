package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.DeletionAllProgressBody
import ru.obmenia.data.deviceModels.ResultBody

// Gson type token for parsing the response
class GetDeletionItemsOnAllDevicesStatusResultType(): TypeToken<ResultBody<List<DeletionAllProgressBody>>>()
