package ru.obmenia.data.model.device

import com.google.gson.annotations.Since

/**
 * Информация об устройстве
 * clientID: ID клиента
clientName: имя клиента
engine: версия движка
firmware: версия прошивки
learnMode: режим ученья
masterIP: IP адрес мастера
masterSN: серийный номер мастера
sdk: версия SDK
sn: серийный номер
soldOutLimit: порог отсутствия товара
sync: признак синхронизации
syncMode: режим синхронизации
 */
data class DeviceInfo(
    @Since(0.1)
    val clientID: String? = null,
    @Since(0.1)
    val clientName: String? = null,
    @Since(0.1)
    val engine: String? = null,
    @Since(0.1)
    val firmware: String? = null,
    @Since(0.1)
    val learnMode: Int? = null,
    @Since(0.1)
    val masterIP: String? = null,
    @Since(0.1)
    val masterSN: String? = null,
    @Since(0.1)
    val sdk: String? = null,
    @Since(0.1)
    val sn: String? = null,
    @Since(0.1)
    val soldOutLimit: Int? = null,
    @Since(0.1)
    val sync: String? = null,
    @Since(0.1)
    val syncMode: String? = null
)
