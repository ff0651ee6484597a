package ru.obmenia.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.main.appColors

// A button wrapped in a column, with an optional dropdown menu that shows the supplied content.
@Composable
fun RowScope.customDropdownButtonColumn(
    modifier: Modifier = Modifier,
    width: Dp? = null,
    height: Dp? = null,
    enabled: Boolean = true,
    roundedCornerShapeTopStart: Dp = 8.dp,
    roundedCornerShapeTopEnd: Dp = 8.dp,
    roundedCornerShapeBottomEnd: Dp = 8.dp,
    roundedCornerShapeBottomStart: Dp = 8.dp,
    paddingStart: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    text: String = "",
    label: String? = null,
    tooltip: String = "",
    fontSize: TextUnit = 16.sp,
    textAlign: TextAlign = TextAlign.Start,
    fontFamily: FontFamily = FontFamily.Default,
    textColor: Color = appColors.value.primaryText,
    isError: Boolean = false,
    iconPosition: CustomButtonIconPosition = CustomButtonIconPosition.RIGHT,
    icon: ImageVector? = AppButtonsIcon.ARROW_DROP_DOWN.icon,
    iconColor: Color = textColor,
    iconWidth: Dp = height ?: 45.dp,
    iconHorizontalPadding: Dp = 0.dp,
    iconClick: (() -> Unit)? = null,
    content: (@Composable ColumnScope.(MutableState<Boolean>) -> Unit)? = null,
) {
    Column(
        modifier = calculateWidth(
            width = width,
        ).then(
            h(height)
        ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The open flag lives here so the button and the menu share it, and it is passed to
        // content so an item can close the menu by setting it to false.
        val expanded = remember { mutableStateOf(false) }
        // The caller's modifier goes to the button, not the column. iconWidth defaults to height,
        // or 45.dp when height is null, so the icon area stays square with the button.
        customButton(
            modifier = modifier,
            enabled = enabled,
            text = text,
            label = label,
            tooltip = tooltip,
            fontSize = fontSize,
            fontFamily = fontFamily,
            textColor = textColor,
            textAlign = textAlign,
            isError = isError,
            roundedCornerShapeTopStart = roundedCornerShapeTopStart,
            roundedCornerShapeTopEnd = roundedCornerShapeTopEnd,
            roundedCornerShapeBottomEnd = roundedCornerShapeBottomEnd,
            roundedCornerShapeBottomStart = roundedCornerShapeBottomStart,
            paddingStart = paddingStart,
            paddingTop = paddingTop,
            paddingEnd = paddingEnd,
            paddingBottom = paddingBottom,
            onClick = { expanded.value = true },
            isStrict = content == null,
            iconPosition = iconPosition,
            icon = icon,
            iconColor = iconColor,
            iconWidth = iconWidth,
            iconHorizontalPadding = iconHorizontalPadding,
            iconClick = iconClick,
        )
        // Without content no menu is composed, so a click sets the flag but nothing appears.
        if (content != null) {
            // IntrinsicSize.Max makes the menu as wide as its widest item rather than filling the
            // screen.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.width(IntrinsicSize.Max)
                    .background(color = appColors.value.primary),
            ) { content(expanded) }
        }
    }
}
