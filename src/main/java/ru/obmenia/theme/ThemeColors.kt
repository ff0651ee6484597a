package ru.obmenia.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours the interface reads through appColors. Each theme is an object, and its class's simple
 * name ("LightTheme", "DarkTheme") is what params.properties keeps.
 */
open class ThemeColors(
    val primary: Color,         // background of windows, fields and menus
    val abovePrimary: Color,    // blocks drawn on primary, text on filled buttons
    val primaryText: Color,
    val selectedText: Color,
    val unselectedText: Color,  // also disabled text and icons
    val activeAction: Color,    // enabled buttons, labels, borders
    val inactiveAction: Color,  // disabled buttons
    val error: Color,
    val success: Color,
    val windowShadow: Color
)

object LightTheme : ThemeColors(
    primary = Color(0xFFF2F3F5),
    abovePrimary = Color(0xFFFFFFFF),
    primaryText = Color(0xFF1E1F22),
    selectedText = Color(0xFF1565C0),
    unselectedText = Color(0xFF8A8F98),
    activeAction = Color(0xFF1E6FD9),
    inactiveAction = Color(0xFF9AA0A6),
    error = Color(0xFFD32F2F),
    success = Color(0xFF2E7D32),
    windowShadow = Color(0x66000000)
)

object DarkTheme : ThemeColors(
    primary = Color(0xFF2B2D30),
    abovePrimary = Color(0xFF1E1F22),
    primaryText = Color(0xFFE8EAED),
    selectedText = Color(0xFF8AB4F8),
    unselectedText = Color(0xFF868A91),
    activeAction = Color(0xFF4C8DF6),
    inactiveAction = Color(0xFF6B6F75),
    error = Color(0xFFF28B82),
    success = Color(0xFF81C995),
    windowShadow = Color(0xCC000000)
)
