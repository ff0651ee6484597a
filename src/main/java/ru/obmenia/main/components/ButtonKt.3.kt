package ru.obmenia.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.main.appColors

// Small dropdown button: a button whose menu opens on click and holds caller-supplied content.
@Composable
fun RowScope.smallDropdownButtonColumn(
    modifier: Modifier = Modifier,
    width: Dp? = null,
    enabled: Boolean = true,
    roundedCornerShapeTopStart: Dp = 0.dp,
    roundedCornerShapeTopEnd: Dp = 0.dp,
    roundedCornerShapeBottomEnd: Dp = 4.dp,
    roundedCornerShapeBottomStart: Dp = 4.dp,
    paddingStart: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    text: String,
    disableClick: Boolean = false,
    iconPosition: CustomButtonIconPosition = CustomButtonIconPosition.RIGHT,
    content: @Composable (ColumnScope.(MutableState<Boolean>) -> Unit)
) {
    // Инпут с выпадающим списком, отличается от остальных тем,что размер данной кнопки может быть 0,
    // если изменить width
    Column(modifier = this.calculateWidth(width)) {
        // Open state of the menu, kept across recompositions and starting closed. The button's
        // click only ever sets it to true, and the menu's dismiss request only ever sets it to
        // false.
        val expanded = remember { mutableStateOf(false) }
        // Включение
        customButton(
            modifier = modifier,
            width = 30.dp,
            enabled = enabled,
            text = text,
            fontSize = 13.sp,
            textColor = appColors.value.primaryText,
            roundedCornerShapeTopStart = roundedCornerShapeTopStart,
            roundedCornerShapeTopEnd = roundedCornerShapeTopEnd,
            roundedCornerShapeBottomEnd = roundedCornerShapeBottomEnd,
            roundedCornerShapeBottomStart = roundedCornerShapeBottomStart,
            paddingStart = paddingStart,
            paddingTop = paddingTop,
            paddingEnd = paddingEnd,
            paddingBottom = paddingBottom,
            onClick = { expanded.value = true },
            disableClick = disableClick,
            iconPosition = iconPosition,
            icon = AppButtonsIcon.ARROW_DROP_DOWN.icon,
            primaryText = appColors.value.primaryText,
            iconSize = 30.dp
        )
        // Выпадающий список
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .background(appColors.value.primary),
        ) {
            // The content gets the same state object the menu reads, so an item can close the menu
            // by setting its value to false. Without that, picking an item leaves the menu open
            // until the user taps outside it.
            content(expanded)
        }
    }
}
