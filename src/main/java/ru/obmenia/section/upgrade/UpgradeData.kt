/*
 * Holds the upgrade inputs as observable Compose state: both paths start empty, and isAPiV2 starts
 * true.
 */
package ru.obmenia.section.upgrade

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class UpgradeData(
    val sendingFilePath: MutableState<String> = mutableStateOf(String()),
    val currentDirectory: MutableState<String> = mutableStateOf(String()),
    val isAPiV2: MutableState<Boolean> = mutableStateOf(true)
)
