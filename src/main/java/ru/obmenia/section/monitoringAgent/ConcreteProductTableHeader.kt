/*
 * Builds the header row for a table of one product's figures over dates as a composable lambda
 * with a RowScope receiver, so it must be invoked inside a RowScope, such as a Row's content. It
 * makes seven tableCell calls in a fixed order: the paramDate label, then top1 through top5, then
 * total, with each text read from resString.value when the lambda runs. Every call passes isHeader
 * = true, transparent text and text background colors, null modifier, font size, background,
 * border, shape and click handler, and 0.dp for minWeight, tableHeight and paddingValue.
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
 * Apart from the first label, which is paramDate here and id in allProductsTableHeader, the
 * arguments match that header call for call. So the six 60.dp centered columns line up the same
 * way in both tables, and a change to one header's column widths leaves the other unchanged unless
 * both are edited. The first cell passes weight = null with left alignment. A data row shown under
 * this header has to emit its cells in the same order, because nothing in this lambda ties the two
 * together. As a val, one lambda instance is reused by every caller, and the texts are re-read
 * from resString.value on each run rather than captured once.
 */
internal val concreteProductTableHeader: @Composable RowScope.() -> Unit = {
    tableCell(
        text = resString.value.paramDate,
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
