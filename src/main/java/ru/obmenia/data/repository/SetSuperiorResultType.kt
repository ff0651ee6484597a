package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultWithoutBody

/**
 * Тип для парсинга JSON без body с помощью Gson
 */
class SetSuperiorResultType : TypeToken<ResultWithoutBody>()
