package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * Fields are Compose state holders or snapshot lists, so composables reading them recompose on
 * in-place changes.
 */
data class RecognizableItemData (
    val Id: MutableState<String> = mutableStateOf(""),
    val TemplateCount: MutableState<Int> = mutableStateOf(0),
    val SoldOut: MutableState<Boolean?> = mutableStateOf(null),
    val TemplateList: List<TemplateData> = mutableStateListOf(),
    val OnDeleting: MutableState<Boolean> = mutableStateOf(false),
    val DeletingDeviceList: List<String> = mutableStateListOf()
)
