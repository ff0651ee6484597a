/*
 * Maps synchronisation mode codes to constants with fixed display names.
 */
package ru.obmenia.enum_

enum class SyncMode(val code: String, val meaning: String) {
    NORMAL_SCALE(
        code = "normal",
        meaning = "Normal"
    ),
    MAIN_SCALE(
        code = "master",
        meaning = "Master"
    ),
    SLAVE_SCALE(
        code = "slave",
        meaning = "Slave"
    );

    companion object {
        /**
         * Matches on code, not name: getByCode("master") returns MAIN_SCALE, while
         * getByCode("MAIN_SCALE") returns null.
         */
        fun getByCode(code: String): SyncMode? = SyncMode.values().firstOrNull { it.code == code }
    }
}
