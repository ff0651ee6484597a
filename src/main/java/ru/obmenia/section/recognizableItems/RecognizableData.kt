package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * Every field is Compose snapshot state, so changes recompose readers. Pages count from 1. copy()
 * shares these same state objects.
 */
data class RecognizableData(
    val TableData: List<RecognizableItemData> = mutableStateListOf(),
    val CurrentDirectory: MutableState<String> = mutableStateOf(""),
    val SelectedPage: MutableState<Int> = mutableStateOf(1),
    val DeleteConfirmDialog: MutableState<Boolean> = mutableStateOf(false),
    val TemplateDialog: MutableState<Boolean> = mutableStateOf(false),
    val DeletingStateDialog: MutableState<Boolean> = mutableStateOf(false),
)
