/*
 * Lists where a custom button places its icon relative to its content, or NONE.
 */
package ru.obmenia.enum_

enum class CustomButtonIconPosition {
    NONE,
    LEFT,
    RIGHT
}
