package ru.obmenia.data.model.device

import com.google.gson.annotations.Since

/**
 * Получение информации о плате
 * code: код ответа
 * data: параметры платы
 */
data class GetBoardInfoResult(
    @Since(0.1)
    val code: Int? = null,
    @Since(0.1)
    val data: BoardInfo? = null
)
