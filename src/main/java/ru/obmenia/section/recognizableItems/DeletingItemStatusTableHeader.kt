/*
 * Builds the header row for the deleting-item status table: a single left-aligned header cell
 * whose text is the serialNumber string from resString.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

val deletingItemStatusTableHeader: @Composable RowScope.() -> Unit = {
    tableCell(
        text = resString.value.serialNumber,
        textAlign = TextAlign.Start,
        isHeader = true
    )
}
