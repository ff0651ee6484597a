package ru.obmenia.section.recognition

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

// Header row of the recognition results table: id column and score percentage column
/**
 * The RowScope receiver lets these tableCell calls run inside a Row; only the percentage column
 * gets a fixed 80 dp width.
 */
internal val recognitionTableHeader: @Composable RowScope.() -> Unit = {
    tableCell(text = resString.value.id, textAlign = TextAlign.Center, isHeader = true)
    tableCell(text = "%", width = 80.dp, textAlign = TextAlign.Center, isHeader = true)
}
