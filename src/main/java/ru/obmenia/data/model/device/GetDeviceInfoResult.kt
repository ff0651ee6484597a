package ru.obmenia.data.model.device

import com.google.gson.annotations.Since

/**
 * Получение информации об устройстве
 * code: код ответа
 * data: информация об устройстве
 */
data class GetDeviceInfoResult(
    @Since(0.1)
    val code: Int? = null,
    @Since(0.1)
    val data: DeviceInfo? = null
)
