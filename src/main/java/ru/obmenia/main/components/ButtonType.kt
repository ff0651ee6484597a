package ru.obmenia.main.components

/**
 * Типы кнопок подтверждения
 */
enum class ButtonType {
    /**
     * Entry order sets ordinal(); DEFAULT is last with ordinal 3.
     */
    OK,
    CONFIRM,
    CANCEL,
    DEFAULT
}
