/*
 * Builds the three-cell header row for a device table as a composable lambda with a RowScope
 * receiver. ChooseDeviceDialogHeaders uses it as the initial value of its deviceTable field. The
 * calls run in order: an unlabeled cell, then serialNumber, then model. All three pass isHeader =
 * true, left alignment, transparent colors and no click handler.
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
 * Only the first cell sets weight = 0.dp and tableHeight = 25.dp. The serialNumber and model cells
 * pass weight = null and tableHeight = 0.dp. Across the three header lambdas in this package, this
 * first cell is the only call with a nonzero tableHeight.
 */
internal val deviceTableHeader: @Composable RowScope.() -> Unit = {
    tableCell(
        text = "",
        modifier = null,
        fontSize = null,
        weight = 0.dp,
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
        tableHeight = 25.dp,
        paddingValue = 0.dp,
        clickable = null,
        isHeader = true,
    )
    tableCell(
        text = resString.value.serialNumber,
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
        text = resString.value.model,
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
}
