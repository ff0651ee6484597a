/*
 * Maps a saved theme name to its colors; unknown names give the light theme.
 */
package ru.obmenia.util

import ru.obmenia.theme.DarkTheme
import ru.obmenia.theme.LightTheme
import ru.obmenia.theme.ThemeColors

fun getTheme(text: String): ThemeColors = when (text) {
    "DarkTheme" -> DarkTheme
    "LightTheme" -> LightTheme
    else -> LightTheme
}
