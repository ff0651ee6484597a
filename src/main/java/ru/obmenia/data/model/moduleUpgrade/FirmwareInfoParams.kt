/*
 * Holds nullable status and version strings, read from JSON keys matching the field names.
 */
package ru.obmenia.data.model.moduleUpgrade

import com.google.gson.annotations.Since

data class FirmwareInfoParams(
    @Since(0.1) val Status: String? = null,
    @Since(0.1) val Version: String? = null
)
