package ru.obmenia.data.model.device

import com.google.gson.annotations.Since

/**
 * day: день
 */
data class DayParams(
    @Since(0.1)
    val day: Int? = null
)
