/*
 * Builds the header row for a table of all products as a composable lambda with a RowScope
 * receiver, so it can only run where a RowScope is in hand, such as inside a Row's content. It
 * makes seven tableCell calls in a fixed order: the id label, then top1 through top5, then total,
 * with each text read from resString.value at the moment the lambda runs. Every call passes
 * isHeader = true, transparent text and text background colors, null modifier, font size,
 * background, border, shape and click handler, and 0.dp for minWeight, tableHeight and
 * paddingValue.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

/**
 * The lambda is held in a val, so every caller shares this one instance, and it takes no
 * parameters, so no row data can reach the header. The first cell passes weight = null with left
 * alignment. The six after it each pass weight = 60.dp with centered text, so the header is one
 * cell that differs in weight followed by six uniform ones. Nothing here links this header to a
 * data row, so a row meant to sit under it has to keep the same cell sequence on its own. The
 * labels are fetched each time the lambda runs, so a change in resString.value shows up only on a
 * later run.
 */
internal val allProductsTableHeader: @Composable RowScope.() -> Unit = {
    tableCell(
        text = resString.value.id,
        modifier = null,
        fontSize = null,
        weight = null,
        minWeight = 0.dp,
        textAlign = TextAlign.Left,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        isHeader = true,
    )
    tableCell(
        text = resString.value.top1,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        isHeader = true,
    )
    tableCell(
        text = resString.value.top2,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        isHeader = true,
    )
    tableCell(
        text = resString.value.top3,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        isHeader = true,
    )
    tableCell(
        text = resString.value.top4,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        isHeader = true,
    )
    tableCell(
        text = resString.value.top5,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        isHeader = true,
    )
    tableCell(
        text = resString.value.total,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        isHeader = true,
    )
}
