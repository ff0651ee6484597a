/*
 * Pairs each application data entry with the file name it uses.
 */
package ru.obmenia.enum_

enum class ProgramAppDataFiles(val title: String) {
    PARAMS("params.properties"),
    CONNECTION_DATA("config.json")
}
