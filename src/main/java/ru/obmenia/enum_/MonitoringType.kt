/*
 * Lists monitoring types; getByName matches the exact enum constant name and otherwise returns
 * null.
 */
package ru.obmenia.enum_

enum class MonitoringType(val meaning: () -> String) {
    OBMENIA_MONITORING(
        meaning = { "Obmenia Monitoring" }
    );

    companion object {
        fun getByName(name: String): MonitoringType? = MonitoringType.values().firstOrNull { it.name == name }
    }
}
