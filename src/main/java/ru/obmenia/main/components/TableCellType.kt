/*
 * Lists the six kinds a table cell can be tagged with, from TEXT to BYTES.
 */
package ru.obmenia.main.components

enum class TableCellType {
    TEXT, DIGIT_INT, DIGIT_DOUBLE, DATE, TIME, BYTES
}
