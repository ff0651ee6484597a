/*
 * Draws one device row of the table: a radio icon, then a serial number cell and a model name
 * cell.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.components.smallActionIconButton
import ru.obmenia.main.components.tableCell

@Composable
fun RowScope.DeviceTabletRowContent(
    checked: Boolean,
    selectedDevice: MutableState<MonitoringDeviceBody?>,
    item: MonitoringDeviceBody,
    enabled: Boolean,
    textColor: Color,
    tempDeviceId: MutableState<String>,
) {
    // The checked parameter picks the filled or the empty radio icon.
    val icon = if (checked) AppButtonsIcon.RADIO_BUTTON_CHECK.icon
    else AppButtonsIcon.RADIO_BUTTON_UNCHECK.icon
    // The icon is clickable only while no device is selected, regardless of the enabled parameter.
    // A click hands tempDeviceId and item to selectDevice.
    smallActionIconButton(
        icon = icon,
        enabled = selectedDevice.value == null,
        onClick = SelectDeviceIconAction(
            tempDeviceId = tempDeviceId,
            item = item
        ),
        padding = 0.dp,
    )
    // A null serial number shows as empty text.
    tableCell(
        text = item.serialNumber ?: "",
        enabled = enabled,
        textColor = textColor,
    )
    // The cell is empty when either model or its name is null.
    tableCell(
        text = item.model?.name ?: "",
        enabled = enabled,
        textColor = textColor,
    )
}
