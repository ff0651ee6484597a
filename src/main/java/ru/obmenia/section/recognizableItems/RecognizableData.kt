/*
 * Holds the Compose-backed state for the recognizable items section: table rows, current
 * directory, selected page and three dialog visibility flags.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * Each field is observable state, so composables reading it recompose on change; selectedPage
 * defaults to 1 and currentDirectory to an empty string.
 */
data class RecognizableData(
    val tableData: MutableList<RecognizableItemData> = mutableStateListOf(),
    val currentDirectory: MutableState<String> = mutableStateOf(""),
    val selectedPage: MutableState<Int> = mutableStateOf(1),
    val deleteConfirmDialog: MutableState<Boolean> = mutableStateOf(false),
    val templateDialog: MutableState<Boolean> = mutableStateOf(false),
    val deletingStateDialog: MutableState<Boolean> = mutableStateOf(false),
)
