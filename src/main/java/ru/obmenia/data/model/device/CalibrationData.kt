/*
 * Pairs a numeric code with optional CalibrationParams; both stay null when absent.
 */
package ru.obmenia.data.model.device

import com.google.gson.annotations.Since

data class CalibrationData(
    @Since(0.1)
    val code: Int? = null,
    @Since(0.1)
    val data: CalibrationParams? = null
)
