/*
 * Maps textual logging-level codes to entries whose labels are read lazily from resString.
 */
package ru.obmenia.enum_

import ru.obmenia.main.resString

@Suppress("UNUSED")
enum class LoggingLevel(
    val code: String,
    val meaning: () -> String
) {
    ERROR("error", { resString.value.loggingTypeError }),
    WARN("warning", { resString.value.loggingTypeWarning }),
    INFO("info", { resString.value.loggingTypeInformation }),
    DEBUG("debug", { resString.value.loggingTypeDebug }),
    TRACE("trace", { resString.value.loggingTypeTrace });

    companion object {
        /**
         * Matching is exact and case-sensitive, so "ERROR" or "warn" return null and only
         * "warning" finds WARN.
         */
        fun getByCode(code: String): LoggingLevel? {
            return values().firstOrNull { it.code == code }
        }
    }
}
