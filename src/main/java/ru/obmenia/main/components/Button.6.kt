package ru.obmenia.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.obmenia.main.appColors

// Icon button that wraps the base action button in a column, with a tooltip
// and an optional dropdown menu.
@Composable
fun baseActionIconButton(
    icon: ImageVector,
    tooltip: String? = "",
    enabled: Boolean = true,
    click: (() -> Unit)? = {},
    modifier: Modifier? = androidx.compose.ui.Modifier,
    size: Dp = 45.dp,
    paddingStart: Dp = 10.dp,
    paddingEnd: Dp = 0.dp,
    iconPadding: Dp = 0.dp,
    roundedCornerShape: Dp = 8.dp,
    borderStyle: Boolean = false,
    borderSize: Dp = 2.dp,
    content: (@Composable ColumnScope.(MutableState<Boolean>) -> Unit)? = null
) {
    Column(
        modifier = Modifier.padding(start = paddingStart, end = paddingEnd).width(size)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // One remembered flag, shared by the button and the dropdown, survives recomposition;
        // starts closed.
        val expanded = remember { mutableStateOf(value = false) }
        baseTooltipArea(tooltip) {
            // Keyed on click, content and expanded so the same lambda is reused across
            // recompositions, yet a new click or content is still picked up.
            val onClick = remember(click, content, expanded) {
                {
                    // A null click is allowed; the menu still opens.
                    click?.invoke()
                    // A button with menu content opens its dropdown on click
                    if (content != null) expanded.value = true
                }
            }
            baseActionButton(
                icon = icon,
                enabled = enabled,
                click = onClick,
                modifier = modifier,
                borderStyle = borderStyle,
                borderSize = borderSize,
                size = size,
                iconPadding = iconPadding,
                roundedCornerShape = roundedCornerShape,
            )
        }
        // Without content no menu is composed and a click only runs click.
        content?.let {
            val dismissContextMenu = remember(expanded) { { expanded.value = false } }

            // Content receives the same expanded state, so a menu item can close the menu by
            // setting it to false.
            DropdownMenu(
                expanded = expanded.value,
                modifier = Modifier.width(IntrinsicSize.Max).background(appColors.value.primary),
                onDismissRequest = dismissContextMenu,
                content = { content.invoke(this, expanded) }
            )
        }
    }
}
