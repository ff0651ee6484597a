/*
 * Holds backup paths as Compose states, each starting empty; the click handlers read the save
 * folder and the restore file path.
 */
package ru.obmenia.section.backup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class BackupData(
    val backupSaveFolder: MutableState<String> = mutableStateOf(""),
    val backupFilePath: MutableState<String> = mutableStateOf(""),
    val currentDirectory: MutableState<String> = mutableStateOf(""),
)
