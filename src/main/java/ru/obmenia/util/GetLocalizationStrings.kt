/*
 * Maps a language code to its string set; only "rus" gives Russian, anything else English.
 */
package ru.obmenia.util

import ru.obmenia.localization.EngStrings
import ru.obmenia.localization.ResStrings
import ru.obmenia.localization.RusStrings

fun getLocalizationStrings(abb: String): ResStrings = when (abb) {
    "rus" -> RusStrings
    "eng" -> EngStrings
    else -> EngStrings
}
