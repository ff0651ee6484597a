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

class DeviceTabletRowContent(
    private val checked: Boolean,
    private val selectedDevice: MutableState<MonitoringDeviceBody?>,
    private val item: MonitoringDeviceBody,
    private val enabled: Boolean,
    private val textColor: Color,
    private val tempDeviceId: MutableState<String>,
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(p1: RowScope) = p1.run {
        // checked only chooses the radio icon; it does not decide whether the button is enabled.
        val icon = if (checked) AppButtonsIcon.RADIO_BUTTON_CHECK.icon
        else AppButtonsIcon.RADIO_BUTTON_UNCHECK.icon
        // The radio button is enabled only while selectedDevice is null. This does not depend on
        // enabled, which applies only to the two text cells.
        smallActionIconButton(
            icon = icon,
            enabled = selectedDevice.value == null,
            onClick = SelectDeviceIconAction(
                tempDeviceId = tempDeviceId,
                item = item
            ),
            startPadding = 0.dp,
            topPadding = 1.dp,
            transparent = true,
            size = (-1).dp,
            endPadding = 0.dp,
        )
        // A null serial number shows as an empty cell.
        tableCell(
            text = item.serialNumber ?: "",
            enabled = enabled,
            textColor = textColor,
        )
        // A null model or model name shows as an empty cell.
        tableCell(
            text = item.model?.name ?: "",
            enabled = enabled,
            textColor = textColor,
        )
    }
}
