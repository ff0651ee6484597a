/*
 * A request body whose method defaults to "SetSoldOutLimit", with day parameters.
 */
package ru.obmenia.data.model.device

import com.google.gson.annotations.Since

data class SoldOutLimitParams(
    @Since(0.1) val method: String = "SetSoldOutLimit",
    @Since(0.1) val parameters: DayParams = DayParams()
)
