package ru.obmenia.main.components

import androidx.compose.runtime.MutableState

/**
 * Takes the typed text into state when it has at most maxLength characters. An item id
 * (isItemId) may not contain spaces. Otherwise the state keeps its old text.
 */
fun onTextValueChange(state: MutableState<String>, value: String, maxLength: Int = Int.MAX_VALUE, isItemId: Boolean = false) {
    if (value.length <= maxLength && !(isItemId && value.any { it.isWhitespace() })) state.value = value
}

@JvmName("onTextValueChangeOnState")
fun MutableState<String>.onTextValueChange(value: String, maxLength: Int = Int.MAX_VALUE, isItemId: Boolean = false) =
    onTextValueChange(this, value, maxLength, isItemId)

/**
 * Takes the typed text into state when it is empty or a whole number from minValue to maxValue
 * written with the digits 0-9 only (no sign, no spaces).
 */
fun onDigitValueChange(state: MutableState<String>, value: String, minValue: Int = 0, maxValue: Int = Int.MAX_VALUE) {
    if (value.isEmpty() || (value.all { it in '0'..'9' } && value.toLongOrNull()?.let { it >= minValue && it <= maxValue } == true)) state.value = value
}

@JvmName("onDigitValueChangeOnState")
fun MutableState<String>.onDigitValueChange(value: String, minValue: Int = 0, maxValue: Int = Int.MAX_VALUE) =
    onDigitValueChange(this, value, minValue, maxValue)

/**
 * A date is kept as its raw digits, yymmdd (DateOrTimeTransformation shows the dots), so only up
 * to six digits are taken.
 */
fun onDateValueChange(state: MutableState<String>, value: String) {
    if (value.length <= 6 && value.all { it in '0'..'9' }) state.value = value
}

@JvmName("onDateValueChangeOnState")
fun MutableState<String>.onDateValueChange(value: String) = onDateValueChange(this, value)
