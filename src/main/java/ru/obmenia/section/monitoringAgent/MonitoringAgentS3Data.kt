/*
 * Holds S3 connection settings as Compose states, so composables reading them redraw on change.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default arguments give each instance its own fresh states.
 */
data class MonitoringAgentS3Data(
    val address: MutableState<String> = mutableStateOf(""),
    val bucket: MutableState<String> = mutableStateOf(""),
    val login: MutableState<String> = mutableStateOf(""),
    val password: MutableState<String> = mutableStateOf(""),
    val passwordVisible: MutableState<Boolean> = mutableStateOf(false)
)
