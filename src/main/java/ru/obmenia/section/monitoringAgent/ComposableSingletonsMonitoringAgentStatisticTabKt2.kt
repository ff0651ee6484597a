package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

/**
 * Same layout as the id header, but the first column shows the date caption instead of the id.
 */
internal val ComposableSingletonsMonitoringAgentStatisticTabKt2: @Composable RowScope.() -> Unit = {
    // The date column has no fixed weight and is left aligned; the six columns that follow are
    // 60.dp and centred.
    tableCell(
        text = resString.value.paramDate,
        isHeader = true,
    )
    // Ranked columns keep the order and widths of the id header, so both tables show the same
    // column grid.
    tableCell(
        text = resString.value.top1,
        width = 60.dp,
        textAlign = TextAlign.Center,
        isHeader = true,
    )
    tableCell(
        text = resString.value.top2,
        width = 60.dp,
        textAlign = TextAlign.Center,
        isHeader = true,
    )
    tableCell(
        text = resString.value.top3,
        width = 60.dp,
        textAlign = TextAlign.Center,
        isHeader = true,
    )
    tableCell(
        text = resString.value.top4,
        width = 60.dp,
        textAlign = TextAlign.Center,
        isHeader = true,
    )
    tableCell(
        text = resString.value.top5,
        width = 60.dp,
        textAlign = TextAlign.Center,
        isHeader = true,
    )
    tableCell(
        text = resString.value.total,
        width = 60.dp,
        textAlign = TextAlign.Center,
        isHeader = true,
    )
}
