/*
 * Holds one device's editable Compose state; inUsing starts true and every text field starts
 * empty.
 */
package ru.obmenia.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * copy() reuses the same MutableState objects, so edits through a copy reach the original.
 */
data class DeviceConnectInfo(val title: MutableState<String> = mutableStateOf(""),
                             val address: MutableState<String> = mutableStateOf(""),
                             val port: MutableState<String> = mutableStateOf(""),
                             val connectionResult: MutableState<String> = mutableStateOf(""),
                             val inUsing: MutableState<Boolean> = mutableStateOf(true)
)
