/*
 * Lists program parameters, each paired with its default string value.
 */
package ru.obmenia.enum_

enum class ProgramParams(val default: String) {
    LANG("rus"),
    CONNECTION("172.22.0.6"),
    THEME("LightTheme")
}
