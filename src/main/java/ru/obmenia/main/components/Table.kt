package ru.obmenia.main.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.main.appColors

/**
 * A table: an optional header row, then the rows. Header cells go in a Row, rows in the Column.
 */
@Composable
fun tableBlock(
    header: (@Composable RowScope.() -> Unit)? = null,
    tableRows: @Composable ColumnScope.() -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        header?.let {
            Row(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically,
                content = it
            )
        }
        tableRows()
    }
}

/**
 * One table row. Its cells are as tall as the tallest of them. onClick / onDoubleClick make the
 * row clickable (not while enabled is false); actionBtn is drawn after the cells.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun tableRow(
    onClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    actionBtn: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max).padding(top = 1.dp)
            .then(
                if (onClick != null || onDoubleClick != null)
                    Modifier.combinedClickable(enabled = enabled, onDoubleClick = onDoubleClick, onClick = onClick ?: {})
                else Modifier
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
        actionBtn?.invoke(this)
    }
}

/**
 * A table cell like tableColumn: header cells are bold on the active-action colour, body cells on
 * the primary colour, text is one line (constrained or singleLine). The width is width, else
 * weight (a Dp); null shares the row's width by weight. A disabled cell's text defaults to the
 * unselected colour. As the callers use them, the fillers null, 0.dp and Color.Transparent
 * mean "not given": textColor, tableHeight and paddingValue then take their defaults.
 */
@Composable
fun RowScope.tableCell(
    text: String = "",
    modifier: Modifier? = null,
    fontSize: TextUnit? = null,
    weight: Dp? = null,
    minWeight: Dp = 0.dp,
    textAlign: TextAlign = TextAlign.Start,
    constrained: Boolean = true,
    singleLine: Boolean = true,
    textColor: Color = Color.Transparent,
    textColorBackground: Color = Color.Transparent,
    background: Color? = null,
    border: BorderStroke? = null,
    shape: Shape? = null,
    isCalculatedWeight: Boolean = false,
    tableHeight: Dp = 0.dp,
    paddingValue: Dp = 0.dp,
    clickable: (() -> Unit)? = null,
    width: Dp? = weight,
    isHeader: Boolean = false,
    icon: ImageVector? = null,
    tooltip: String = "",
    enabled: Boolean = true,
    horizontalPadding: Dp = if (paddingValue != 0.dp) paddingValue else 10.dp,
    verticalPadding: Dp = 5.dp
) {
    val color = if (textColor != Color.Transparent) textColor
        else if (!enabled) appColors.value.unselectedText
        else if (isHeader) appColors.value.abovePrimary else appColors.value.primaryText
    val cellShape = shape ?: RectangleShape
    Box(
        modifier = calculateWidth(width).widthIn(min = minWeight)
            .then(if (tableHeight != 0.dp) Modifier.height(tableHeight) else Modifier.fillMaxHeight())
            .padding(end = 1.dp)
            .clip(cellShape)
            .background(background ?: if (isHeader) appColors.value.activeAction else appColors.value.primary)
            .then(if (border != null) Modifier.border(border, cellShape) else Modifier)
            .then(if (clickable != null) Modifier.clickable(enabled = enabled, onClick = clickable) else Modifier)
            .then(modifier ?: Modifier),
        contentAlignment = Alignment.CenterStart
    ) {
        baseTooltipArea(tooltip) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding, vertical = verticalPadding),
                // An icon-only cell centres its icon
                horizontalArrangement = if (text == "") Arrangement.Center else Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                icon?.let { Icon(imageVector = it, contentDescription = null, modifier = Modifier.requiredSize(16.dp), tint = color) }
                if (text != "") Text(
                    text = text,
                    modifier = Modifier.weight(1f).background(textColorBackground),
                    color = color,
                    fontSize = fontSize ?: 11.sp,
                    textAlign = textAlign,
                    maxLines = if (constrained || singleLine) 1 else Int.MAX_VALUE,
                    overflow = TextOverflow.Clip,
                    style = TextStyle(fontWeight = if (isHeader) FontWeight.Bold else FontWeight.Normal)
                )
            }
        }
    }
}

/**
 * A table cell to type a whole number into: it takes only digits 0-9 whose value lies from
 * minValue to maxValue (or an empty text). isError tints the cell with the error colour.
 */
@Composable
fun RowScope.tableTextFieldCell(
    value: MutableState<String>,
    minValue: Double,
    maxValue: Double,
    isError: Boolean = false,
    width: Dp? = null
) {
    Box(
        modifier = calculateWidth(width).fillMaxHeight().padding(end = 1.dp)
            .background(if (isError) appColors.value.error.copy(alpha = 0.25f) else appColors.value.primary),
        contentAlignment = Alignment.Center
    ) {
        BasicTextField(
            value = value.value,
            onValueChange = {
                if (it.isEmpty() || (it.all { c -> c in '0'..'9' } && it.toDouble() in minValue..maxValue)) value.value = it
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp),
            textStyle = TextStyle(color = appColors.value.primaryText, fontSize = 11.sp, textAlign = TextAlign.Center),
            singleLine = true,
            cursorBrush = SolidColor(appColors.value.primaryText)
        )
    }
}

/**
 * The row above a paged table: a filter field when value is given, then the page switcher.
 */
@Composable
fun filterAndPagesRow(
    value: MutableState<String>? = null,
    selectedPage: MutableState<Int>,
    maxPageValue: Int,
    totalRows: Int,
    rowsCount: Int
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max).padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (value != null) smallTextFieldColumn(
            text = value,
            onValueChange = { value.onTextValueChange(it) },
            iconPosition = CustomButtonIconPosition.LEFT,
            icon = AppButtonsIcon.FILTER.icon
        ) else Spacer(modifier = Modifier.weight(1f))
        pageSwitching(selectedPage, maxPageValue, totalRows, rowsCount)
    }
}

/**
 * Previous / next page buttons around "first-last / tableSize" of the rows shown, listSize rows a
 * page. Pages count from 1 to maxPageValue.
 */
@Composable
fun pageSwitching(
    selectedPage: MutableState<Int>,
    maxPageValue: Int,
    tableSize: Int,
    listSize: Int
) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically
    ) {
        smallActionIconButton(
            icon = AppButtonsIcon.CHEVRON_LEFT.icon,
            enabled = selectedPage.value > 1,
            onClick = { if (selectedPage.value > 1) selectedPage.value-- },
            padding = 5.dp
        )
        val first = if (tableSize == 0) 0 else (selectedPage.value - 1) * listSize + 1
        val last = minOf(selectedPage.value * listSize, tableSize)
        Text(
            text = "$first-$last / $tableSize",
            color = appColors.value.primaryText,
            fontSize = 11.sp,
            maxLines = 1
        )
        smallActionIconButton(
            icon = AppButtonsIcon.CHEVRON_RIGHT.icon,
            enabled = selectedPage.value < maxPageValue,
            onClick = { if (selectedPage.value < maxPageValue) selectedPage.value++ },
            padding = 5.dp
        )
    }
}
