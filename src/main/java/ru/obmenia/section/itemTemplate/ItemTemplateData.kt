/*
 * Holds an item's folder, sharing flag and path values as Compose MutableState, so composables
 * that read them recompose when they change.
 */
package ru.obmenia.section.itemTemplate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * copy() is shallow and reuses these MutableState holders, so setting a value through one copy
 * also changes it in the other.
 */
data class ItemTemplateData(
    val saveFolder: MutableState<String> = mutableStateOf(""),
    val allowShare : MutableState<Boolean> = mutableStateOf(false),
    val sendingFilePath: MutableState<String> = mutableStateOf(""),
    val currentDirectory: MutableState<String> = mutableStateOf("")
)
