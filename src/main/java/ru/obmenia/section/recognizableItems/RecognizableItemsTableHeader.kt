/*
 * Builds the header row for the recognizable items table: id and template count text columns, then
 * three icon-only columns for sold-out, save and delete.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

/**
 * Only the id cell passes no width; the sold-out icon cell shows its label as a tooltip instead of
 * text, and the save and delete cells are 30 dp wide with 5 dp horizontal and zero vertical
 * padding.
 */
val recognizableItemsTableHeader: @Composable RowScope.() -> Unit = {
    tableCell(
        text = resString.value.id,
        isHeader = true
    )
    tableCell(
        text = resString.value.templateCount,
        width = 90.dp,
        isHeader = true
    )
    tableCell(
        icon = AppButtonsIcon.AVG_PACE.icon,
        tooltip = resString.value.itemSoldOut,
        width = 25.dp,
        isHeader = true
    )
    tableCell(
        icon = AppButtonsIcon.SAVE.icon,
        width = 30.dp,
        isHeader = true,
        horizontalPadding = 5.dp,
        verticalPadding = 0.dp
    )
    tableCell(
        icon = AppButtonsIcon.DELETE.icon,
        width = 30.dp,
        isHeader = true,
        horizontalPadding = 5.dp,
        verticalPadding = 0.dp
    )
}
