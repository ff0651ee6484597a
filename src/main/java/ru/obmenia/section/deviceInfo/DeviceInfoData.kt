/*
 * Holds the observable state for a device info screen. The fields fall into two groups: editable
 * settings, typed as enums, booleans or text, and read-only info values, mostly text. Every field
 * is a Compose MutableState with a default, so composables that read its value recompose when it
 * is written. Numeric settings such as the port and the limits are kept as String and are not
 * parsed here. The two upload and download info flags are nullable and start as null, unlike their
 * boolean setting counterparts, so readers must handle null.
 */
package ru.obmenia.section.deviceInfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ru.obmenia.enum_.LearnMode
import ru.obmenia.enum_.RecognitionSpeed
import ru.obmenia.enum_.SyncMode

/**
 * copy() is shallow, so a copy shares the same MutableState holders as the original. A write
 * through either one is visible in both. To get independent state, create fresh holders instead of
 * copying.
 */
data class DeviceInfoData(
    //Setting
    val learnModeSetting: MutableState<LearnMode> = mutableStateOf(LearnMode.ONLY_RECOGNITION),
    val syncModeSetting: MutableState<SyncMode> = mutableStateOf(SyncMode.NORMAL_SCALE),
    val enableUploadDataSettings: MutableState<Boolean> = mutableStateOf(false),
    val enableDownloadDataSettings: MutableState<Boolean> = mutableStateOf(false),
    val masterIPSetting: MutableState<String> = mutableStateOf(""),
    val masterPortSetting: MutableState<String> = mutableStateOf(""),
    val templateSyncLimitSetting: MutableState<String> = mutableStateOf(""),
    val soldOutLimitSetting: MutableState<String> = mutableStateOf(""),
    val recognitionSpeedSetting: MutableState<RecognitionSpeed> = mutableStateOf(RecognitionSpeed.NORMAL),
    val recognitionMaxResultCountSetting: MutableState<String> = mutableStateOf(""),
    val superiorSerialNumberSetting: MutableState<String> = mutableStateOf(""),
    val superiorIPSetting: MutableState<String> = mutableStateOf(""),
    val resetWarningDialogStatus: MutableState<Boolean> = mutableStateOf(false),
    //Info
    val storeId: MutableState<String> = mutableStateOf(""),
    val storeName: MutableState<String> = mutableStateOf(""),
    val storeDepartment: MutableState<String> = mutableStateOf(""),
    val clientID: MutableState<String> = mutableStateOf(""),
    val appVersion: MutableState<String> = mutableStateOf(""),
    val engine: MutableState<String> = mutableStateOf(""),
    val firmware: MutableState<String> = mutableStateOf(""),
    val board: MutableState<String> = mutableStateOf(""),
    val itemCount: MutableState<String> = mutableStateOf(""),
    val learnMode: MutableState<String> = mutableStateOf(""),
    val masterIP: MutableState<String> = mutableStateOf(""),
    val masterPort: MutableState<String> = mutableStateOf(""),
    val masterSN: MutableState<String> = mutableStateOf(""),
    val soldOutLimit: MutableState<String> = mutableStateOf(""),
    val recognitionSpeed: MutableState<String> = mutableStateOf(""),
    val recognitionMaxResultCount: MutableState<String> = mutableStateOf(""),
    val serialNumber: MutableState<String> = mutableStateOf(""),
    val sync: MutableState<String> = mutableStateOf(""),
    val syncMode: MutableState<String> = mutableStateOf(""),
    val templateSyncLimit: MutableState<String> = mutableStateOf(""),
    val enableUploadData: MutableState<Boolean?> = mutableStateOf(null),
    val enableDownloadData: MutableState<Boolean?> = mutableStateOf(null),
    val currentTime: MutableState<String> = mutableStateOf("")
)
