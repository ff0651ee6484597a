/*
 * Draws the three cells of one recognizable-item table row: id, template count and sold-out
 * status.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.appColors
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

@Composable
fun RowScope.RecognizableItemCells(
    item: RecognizableItemData
) {
    // While onDeleting is true, the id gets the auto-delete icon and the error colour; the tooltip
    // repeats the id.
    tableCell(
        text = (item.id.value),
        icon = if (item.onDeleting.value) AppButtonsIcon.AUTO_DELETE.icon else null,
        tooltip = (item.id.value),
        textColor = if (item.onDeleting.value) appColors.value.error else appColors.value.primaryText
    )
    // The text comes from templateCount, not from the list size; the tooltip lists each template
    // on its own line through TemplateSidFormatter.
    tableCell(
        text = item.templateCount.value.toString(),
        tooltip = item.templateList.joinToString("\n") { TemplateSidFormatter(it) },
        width = 90.dp,
        textColor = if (item.onDeleting.value) appColors.value.error else appColors.value.primaryText
    )
    // Comparing with true makes a null soldOut count as not sold out, which gives the turned-in
    // icon, an empty tooltip and the unselected colour.
    tableCell(
        icon = if (item.soldOut.value == true) AppButtonsIcon.ASSIGNMENT_LATE.icon else AppButtonsIcon.ASSIGNMENT_TURNED_IN.icon,
        tooltip = if (item.soldOut.value == true) resString.value.itemSoldOut else "",
        width = 25.dp,
        textColor = if (item.soldOut.value == true) appColors.value.error else appColors.value.unselectedText
    )
}
