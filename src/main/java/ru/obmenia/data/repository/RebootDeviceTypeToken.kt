/*
 * Gson type token telling the parser to build a ResultWithoutBody.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ResultWithoutBody

class RebootDeviceTypeToken : TypeToken<ResultWithoutBody>()
