/*
 * Holds one item's fields in Compose state holders, so composables that read them recompose when a
 * value or list entry changes.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * copy() reuses these same holders rather than new ones; soldOut starts as null, which is distinct
 * from false.
 */
data class RecognizableItemData (
    val id: MutableState<String> = mutableStateOf(""),
    val templateCount: MutableState<Int> = mutableStateOf(0),
    val soldOut: MutableState<Boolean?> = mutableStateOf(null),
    val templateList: MutableList<TemplateData> = mutableStateListOf(),
    val onDeleting: MutableState<Boolean> = mutableStateOf(false),
    val deletingDeviceList: MutableList<String> = mutableStateListOf()
)
