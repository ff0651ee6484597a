package ru.obmenia.section.itemTemplate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * copy() shares these MutableState holders, so writes through either instance affect both.
 */
data class ItemTemplateData(
    val SaveFolder: MutableState<String> = mutableStateOf(""),
    val AllowShare : MutableState<Boolean> = mutableStateOf(false),
    val SendingFilePath: MutableState<String> = mutableStateOf(""),
    val CurrentDirectory: MutableState<String> = mutableStateOf("")
)
