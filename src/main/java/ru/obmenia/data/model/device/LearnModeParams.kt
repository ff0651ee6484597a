/*
 * Holds an optional integer mode, null when not set.
 */
package ru.obmenia.data.model.device

import com.google.gson.annotations.Since

data class LearnModeParams(
    @Since(0.1) val mode: Int? = null
)
