package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

/**
 * Header row for the device table: a blank leading cell followed by the serial number and model
 * captions.
 */
internal val ComposableSingletonsMonitoringAgentChooseDeviceDialogKt1: @Composable RowScope.() -> Unit = {
    // Only this cell has empty text: it stands above the rows' radio buttons.
    tableCell(
        text = "",
        width = 0.dp,
        isHeader = true,
    )
    tableCell(
        text = resString.value.serialNumber,
        isHeader = true,
    )
    tableCell(
        text = resString.value.model,
        isHeader = true,
    )
}
