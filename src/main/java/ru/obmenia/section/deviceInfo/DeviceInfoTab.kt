/*
 * Builds the device screen from the states held in DeviceInfoData. The read-only rows show the
 * display states. The text fields, checkboxes and dropdowns write only into the separate *Setting
 * states and the store fields. Each button passes scope, repository, result and isLoading, and in
 * most cases data, to one launch function. Every action button and dropdown shares one enabled
 * flag. block, dataRow, settingRow, getButton and sendButton give every section the same layout.
 */
package ru.obmenia.section.deviceInfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.LearnMode
import ru.obmenia.enum_.RecognitionSpeed
import ru.obmenia.enum_.SyncMode
import ru.obmenia.main.appColors
import ru.obmenia.main.components.areaTitle
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.confirmDialog
import ru.obmenia.main.components.customCheckBoxRow
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.components.onTextValueChange
import ru.obmenia.main.resString

/**
 * The first tab: what the device reports, its settings with get/send controls, and its service
 * commands. Every request goes through the launch wrappers in DeviceInfoActionScope.kt.
 */
@Composable
fun DeviceInfoTab(
    scope: CoroutineScope,
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>,
    isServiceMode: MutableState<Boolean>,
) {
    // Reading both states here subscribes the composition to them. When either one changes, every
    // button and dropdown below is re-enabled or disabled together: they are off whenever
    // isLoading is true or isConnected is false.
    val isEnabled = !isLoading.value && isConnected.value
    // Maps a nullable flag to a caption: true gives the allowed text, false the not-allowed text,
    // and null an empty value cell.
    val allowed = { value: Boolean? ->
        when (value) {
            true -> resString.value.allowed
            false -> resString.value.notAllowed
            else -> ""
        }
    }

    // The rows below read data's states while composing. Whichever action changes those states,
    // the shown values redraw with it.
    baseActionButton(
        text = resString.value.getDeviceInfoButton,
        enabled = isEnabled,
        onClick = { getDeviceInfoAction(scope, data, repository, result, isLoading) },
        modifier = Modifier.padding(bottom = 5.dp),
    )
    block(title = resString.value.deviceInfoSection) {
        dataRow(resString.value.appVersion, data.appVersion.value)
        dataRow(resString.value.engine, data.engine.value)
        dataRow(resString.value.firmware, data.firmware.value)
        dataRow(resString.value.board, data.board.value)
        dataRow(resString.value.serialNumber, data.serialNumber.value)
        dataRow(resString.value.itemCount, data.itemCount.value)
        dataRow(resString.value.learnMode, data.learnMode.value)
        dataRow(resString.value.recognitionSpeed, data.recognitionSpeed.value)
        dataRow(resString.value.maxResultCount, data.recognitionMaxResultCount.value)
        dataRow(resString.value.soldOutLimit, data.soldOutLimit.value)
        dataRow(resString.value.syncMode, data.syncMode.value)
        dataRow(resString.value.sync, data.sync.value)
        // The upload and download flags go through allowed, so a null flag leaves the value column
        // blank.
        dataRow(resString.value.enableUpload, allowed(data.enableUploadData.value))
        dataRow(resString.value.enableDownload, allowed(data.enableDownloadData.value))
        dataRow(resString.value.masterIP, data.masterIP.value)
        dataRow(resString.value.masterSyncPort, data.masterPort.value)
        dataRow(resString.value.masterSN, data.masterSN.value)
        dataRow(resString.value.templateSyncLimit, data.templateSyncLimit.value)
    }

    // The board block reuses the board, engine, firmware, serial number and sync mode states of
    // the block above, so both blocks always show the same values for those. Only clientID appears
    // nowhere else.
    baseActionButton(
        text = resString.value.getButton,
        enabled = isEnabled,
        onClick = { getBoardInfoAction(scope, data, repository, result, isLoading) },
        modifier = Modifier.padding(bottom = 5.dp),
    )
    block(title = resString.value.board) {
        dataRow(resString.value.clientID, data.clientID.value)
        dataRow(resString.value.board, data.board.value)
        dataRow(resString.value.engine, data.engine.value)
        dataRow(resString.value.firmware, data.firmware.value)
        dataRow(resString.value.serialNumber, data.serialNumber.value)
        dataRow(resString.value.syncMode, data.syncMode.value)
    }

    // Nothing in this block writes the display states shown above. Edits land in the *Setting
    // states until a send button passes data to an action.
    block(title = resString.value.syncMode) {
        settingRow {
            // Lists every SyncMode value in declaration order. Picking one only stores it in
            // syncModeSetting; no request is made from the menu itself.
            customDropdownButtonColumn(
                title = resString.value.syncMode,
                text = data.syncModeSetting.value.meaning,
                enabled = isEnabled,
            ) { expanded ->
                SyncMode.values().forEach { mode ->
                    largeCustomDropdownMenuItem(
                        text = mode.meaning,
                        onClick = { data.syncModeSetting.value = mode },
                        expanded = expanded,
                    )
                }
            }
        }
        // The checkboxes take the setting states directly, so toggling one writes the state with
        // no callback here.
        customCheckBoxRow(checked = data.enableUploadDataSettings, text = resString.value.enableUpload)
        customCheckBoxRow(checked = data.enableDownloadDataSettings, text = resString.value.enableDownload)
        settingRow {
            baseTextFieldColumn(
                value = data.masterIPSetting,
                onValueChange = { onTextValueChange(data.masterIPSetting, it) },
                label = resString.value.masterIP,
                paddingEnd = 5.dp,
            )
            baseTextFieldColumn(
                value = data.masterPortSetting,
                onValueChange = { onTextValueChange(data.masterPortSetting, it) },
                label = resString.value.masterSyncPort,
            )
            // setSyncAction receives the whole data object, not just the IP and port fields beside
            // it.
            sendButton(isEnabled) { setSyncAction(scope, data, repository, result, isLoading) }
        }
        // These fields use superiorSerialNumberSetting and superiorIPSetting. Those are separate
        // from masterIPSetting in the row above, although both IP fields carry the masterIP label.
        settingRow {
            baseTextFieldColumn(
                value = data.superiorSerialNumberSetting,
                onValueChange = { onTextValueChange(data.superiorSerialNumberSetting, it) },
                label = resString.value.masterSN,
                paddingEnd = 5.dp,
            )
            baseTextFieldColumn(
                value = data.superiorIPSetting,
                onValueChange = { onTextValueChange(data.superiorIPSetting, it) },
                label = resString.value.masterIP,
            )
            getButton(isEnabled) { getSuperior(scope, data, repository, result, isLoading) }
            sendButton(isEnabled) { setSuperior(scope, data, repository, result, isLoading) }
        }
        settingRow {
            baseTextFieldColumn(
                value = data.templateSyncLimitSetting,
                onValueChange = { onTextValueChange(data.templateSyncLimitSetting, it) },
                label = resString.value.templateSyncLimit,
            )
            getButton(isEnabled) { getTemplateSyncLimitAction(scope, data, repository, result, isLoading) }
            sendButton(isEnabled) { setTemplateSyncLimitAction(scope, data, repository, result, isLoading) }
        }
        // synchronizeDevicesAction gets no data, so its request does not depend on any field in
        // this block.
        baseActionButton(
            text = resString.value.synchronizeDevice,
            enabled = isEnabled,
            onClick = { synchronizeDevicesAction(scope, repository, result, isLoading) },
            modifier = Modifier.padding(bottom = 5.dp),
        )
    }

    // Like the sync block, this one edits only the *Setting states. The max-result and sold-out
    // rows have send buttons but no get buttons.
    block(title = resString.value.recognitionSection) {
        settingRow {
            baseTextFieldColumn(
                value = data.soldOutLimitSetting,
                onValueChange = { onTextValueChange(data.soldOutLimitSetting, it) },
                label = resString.value.soldOutLimit,
            )
            sendButton(isEnabled) { setSoldOutLimitAction(scope, data, repository, result, isLoading) }
        }
        settingRow {
            baseTextFieldColumn(
                value = data.recognitionMaxResultCountSetting,
                onValueChange = { onTextValueChange(data.recognitionMaxResultCountSetting, it) },
                label = resString.value.maxResultCount,
            )
            sendButton(isEnabled) { setRecognitionMaxResult(scope, data, repository, result, isLoading) }
        }
        settingRow {
            // Lists RecognitionSpeed values and stores the choice in recognitionSpeedSetting. The
            // send button beside it then passes data, holding that choice, to
            // setRecognitionSpeedAction.
            customDropdownButtonColumn(
                title = resString.value.recognitionSpeed,
                text = data.recognitionSpeedSetting.value.meaning(),
                enabled = isEnabled,
            ) { expanded ->
                RecognitionSpeed.values().forEach { speed ->
                    largeCustomDropdownMenuItem(
                        text = speed.meaning(),
                        onClick = { data.recognitionSpeedSetting.value = speed },
                        expanded = expanded,
                    )
                }
            }
            sendButton(isEnabled) { setRecognitionSpeedAction(scope, data, repository, result, isLoading) }
        }
        settingRow {
            // Same pattern as the speed menu, but this row also has a get button, and both actions
            // receive the whole data object.
            customDropdownButtonColumn(
                title = resString.value.learnMode,
                text = data.learnModeSetting.value.meaning(),
                enabled = isEnabled,
            ) { expanded ->
                LearnMode.values().forEach { mode ->
                    largeCustomDropdownMenuItem(
                        text = mode.meaning(),
                        onClick = { data.learnModeSetting.value = mode },
                        expanded = expanded,
                    )
                }
            }
            getButton(isEnabled) { getLearnModeAction(scope, data, repository, result, isLoading) }
            sendButton(isEnabled) { setLearnModeAction(scope, data, repository, result, isLoading) }
        }
    }

    // Only the third row has get and send buttons. The id and name fields have none of their own,
    // and both actions receive all of data.
    block(title = resString.value.store) {
        settingRow {
            baseTextFieldColumn(
                value = data.storeId,
                onValueChange = { onTextValueChange(data.storeId, it) },
                label = resString.value.storeId,
            )
        }
        settingRow {
            baseTextFieldColumn(
                value = data.storeName,
                onValueChange = { onTextValueChange(data.storeName, it) },
                label = resString.value.storeName,
            )
        }
        settingRow {
            baseTextFieldColumn(
                value = data.storeDepartment,
                onValueChange = { onTextValueChange(data.storeDepartment, it) },
                label = resString.value.storeDepartment,
            )
            getButton(isEnabled) { getStoreDataAction(scope, data, repository, result, isLoading) }
            sendButton(isEnabled) { setStoreDataAction(scope, data, repository, result, isLoading) }
        }
    }

    // The shown time comes from data.currentTime. setCurrentTime receives no data, so it sends
    // nothing taken from this screen's fields.
    block(title = resString.value.deviceDate) {
        dataRow(resString.value.deviceDate, data.currentTime.value)
        settingRow {
            // Weight 1f against the get button's 0.3f gives this button most of the row's width.
            baseActionButton(
                text = resString.value.setTime,
                enabled = isEnabled,
                onClick = { setCurrentTime(scope, repository, result, isLoading) },
                modifier = Modifier.weight(1f).padding(end = 5.dp),
            )
            getButton(isEnabled) { getCurrentTime(scope, data, repository, result, isLoading) }
        }
    }

    // The internet and reboot actions take no data and open no dialog; they launch on the first
    // click.
    baseActionButton(
        text = resString.value.enableInternetOnce,
        enabled = isEnabled,
        onClick = { enableInternetOnce(scope, repository, result, isLoading) },
        modifier = Modifier.padding(bottom = 5.dp),
    )
    baseActionButton(
        text = resString.value.deviceRebootButton,
        enabled = isEnabled,
        onClick = { rebootDeviceAction(scope, repository, result, isLoading) },
        modifier = Modifier.padding(bottom = 5.dp),
    )
    // The reset is sent only after the warning dialog is confirmed.
    baseActionButton(
        text = resString.value.deviceResetButton,
        enabled = isEnabled,
        onClick = { data.resetWarningDialogStatus.value = true },
        modifier = Modifier.padding(bottom = 5.dp),
    )
    // The dialog's visibility follows data.resetWarningDialogStatus, the flag the reset button
    // sets. Because the flag lives in data rather than in a local remembered state, it comes in
    // with the data argument.
    confirmDialog(
        title = resString.value.deviceResetButton,
        text = resString.value.areYouSure,
        dialogState = data.resetWarningDialogStatus,
        confirmedAnswer = { resetDeviceAction(scope, repository, result, isLoading) },
    )
}

/**
 * A titled group of rows.
 */
@Composable
fun block(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The title sits above a full-width column whose 10.dp bottom padding separates one group from
    // the next. The content lambda runs in that column's scope.
    areaTitle(title)
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
        content()
    }
}

/**
 * One label and its value, side by side.
 */
@Composable
fun dataRow(label: String, value: String) {
    // Both texts get weight 1f, so label and value each take half the row width whatever their
    // lengths, and longer text wraps inside its half.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(text = label, color = appColors.value.primaryText, fontSize = 14.sp, modifier = Modifier.weight(1f))
        Text(text = value, color = appColors.value.primaryText, fontSize = 14.sp, modifier = Modifier.weight(1f))
    }
}

/**
 * IntrinsicSize.Max bounds the row to the tallest child's maximum intrinsic height. Children that
 * fill the height then line up with the text fields.
 */
@Composable
private fun settingRow(content: @Composable RowScope.() -> Unit) = Row(
    modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp).height(IntrinsicSize.Max),
    content = content,
)

/**
 * Declared on RowScope so it can take weight 0.3f. Its actual width depends on the weights of the
 * other children in the same row.
 */
@Composable
private fun RowScope.getButton(enabled: Boolean, onClick: () -> Unit) = baseActionButton(
    text = resString.value.getButton,
    enabled = enabled,
    onClick = onClick,
    modifier = Modifier.weight(0.3f).padding(start = 5.dp),
)

/**
 * Uses the same weight and start padding as getButton, so a get and send pair in one row stay
 * equal in width; only the caption differs.
 */
@Composable
private fun RowScope.sendButton(enabled: Boolean, onClick: () -> Unit) = baseActionButton(
    text = resString.value.sendButton,
    enabled = enabled,
    onClick = onClick,
    modifier = Modifier.weight(0.3f).padding(start = 5.dp),
)
