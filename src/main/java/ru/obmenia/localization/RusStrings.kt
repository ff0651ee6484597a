package ru.obmenia.localization

// Relies entirely on the default string values declared in ResStrings.
object RusStrings : ResStrings {
}
