package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

/**
 * Header for the statistics table: an id column, then five ranked columns and a total. Data rows
 * line up with it only if they keep this same column order.
 */
internal val ComposableSingletonsMonitoringAgentStatisticTabKt1: @Composable RowScope.() -> Unit = {
    // The id column gets no fixed width (null) and left alignment, unlike the 60.dp centred
    // columns after it.
    tableCell(
        text = resString.value.id,
        isHeader = true,
    )
    // The ranked and total columns all use width 60.dp and centred text, so their widths stay
    // equal. Changing one alone misaligns it with the other headers.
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
