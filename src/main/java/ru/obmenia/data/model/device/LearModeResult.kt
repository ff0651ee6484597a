package ru.obmenia.data.model.device

import com.google.gson.annotations.Since

/**
 * Результат запроса режима ученья
 * code: код ответа
 * data: параметры режима ученья
 */
data class LearModeResult(
    @Since(0.1)
    val code: Int? = null,
    @Since(0.1)
    val data: LearnModeParams? = null
)
