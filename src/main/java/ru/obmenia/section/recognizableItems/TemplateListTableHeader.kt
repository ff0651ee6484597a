/*
 * Builds the header row for the template list table: a left-aligned id label followed by a narrow
 * delete-icon column.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

/**
 * The delete cell uses the same 30 dp width and 5 dp horizontal, 0 dp vertical padding as the
 * recognizable items header.
 */
val templateListTableHeader: @Composable RowScope.() -> Unit = {
    tableCell(
        text = resString.value.id,
        textAlign = TextAlign.Start,
        isHeader = true
    )
    tableCell(
        icon = AppButtonsIcon.DELETE.icon,
        width = 30.dp,
        isHeader = true,
        horizontalPadding = 5.dp,
        verticalPadding = 0.dp
    )
}
