package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.DeviceInfoBody
import ru.obmenia.data.deviceModels.ResultBody

// Gson type token for parsing the response
class GetDeviceInfoResultType(): TypeToken<ResultBody<DeviceInfoBody>>()
