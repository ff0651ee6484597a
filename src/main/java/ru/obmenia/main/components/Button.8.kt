package ru.obmenia.main.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Маленькая кнопка с иконкой: базовая кнопка с иконкой 25.dp и отступом 5.dp.
 *
 * @param icon иконка, которая будет отображаться на кнопке
 * @param enabled доступность кнопки (по умолчанию true )
 * @param modifier модификатор
 */
@Composable
fun smallActionIconButton(
    icon: ImageVector,
    enabled: Boolean = true,
    click: (() -> Unit)? = {},
    modifier: Modifier = Modifier,
    paddingStart: Dp = 10.dp,
    paddingEnd: Dp = 0.dp,
    borderStyle: Boolean = false,
    borderSize: Dp = 2.dp,
    roundedCornerShape: Dp = 4.dp,
    content: @Composable (ColumnScope.(tooltipState: MutableState<Boolean>) -> Unit)? = null
) = baseActionIconButton(
    icon = icon,
    enabled = enabled,
    click = click,
    modifier = modifier,
    iconSize = 25.dp,
    paddingStart = paddingStart,
    paddingEnd = paddingEnd,
    spacing = 5.dp,
    roundedCornerShape = roundedCornerShape,
    borderStyle = borderStyle,
    borderSize = borderSize,
    content = content
)

@Composable
private fun baseActionIconButton(
    icon: ImageVector,
    text: String? = null,
    enabled: Boolean = true,
    click: (() -> Unit)? = mainActionIconButtonDefaultClick,
    modifier: Modifier = Modifier,
    iconSize: Dp,
    paddingStart: Dp,
    paddingEnd: Dp,
    spacing: Dp,
    roundedCornerShape: Dp,
    borderStyle: Boolean,
    borderSize: Dp,
    content: @Composable (ColumnScope.(tooltipState: MutableState<Boolean>) -> Unit)? = null
) {
    // Passed to content as tooltipState and kept across recompositions. It starts false, and this
    // function never changes it; only content can.
    val state = remember{ mutableStateOf(false)}
    // The whole column stays clickable even when disabled; only the callback is skipped. Clicks on
    // the content area below the row also trigger it.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(roundedCornerShape))
            .then(
                if (borderStyle) Modifier.border(
                    width = borderSize,
                    shape = RoundedCornerShape(roundedCornerShape),
                    color = MaterialTheme.colors.secondary
                )
                else Modifier
            )
            .clickable { if (enabled) click?.invoke() }

    ) {
        Box(modifier = Modifier.padding(
            start = paddingStart,
            top = 5.dp,
            bottom = 0.dp,
            end = paddingEnd)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(spacing)
            ) {
                // A null description leaves the icon without an accessibility label, so any
                // meaning must come from text or content.
                MainIcon(
                    image = icon, description = null, size = iconSize, tint = if (enabled) {
                        // Icon and text both switch to gray when disabled so they always match.
                        MaterialTheme.colors.secondary
                    } else {
                        Color.Gray
                    }
                )
                // With no text, the row holds only the icon, and spacing has no effect.
                text?.let {
                    Text(text = it, color = if (enabled) {
                        MaterialTheme.colors.secondary
                    } else {
                        Color.Gray
                    }
                    )
                }
            }
        }
        // Content gets its own column below the padded icon row, with none of that row's padding.
        content?.let {
            Column{
                // The nested column goes in as the receiver so content can use ColumnScope and
                // read or toggle the shared state.
                content.invoke(this@Column, state)
            }
        }

    }
}

/**
 * Кнопка, которая имеет event и иконку.
 *
 * @param icon иконка, которая будет отображаться на кнопке
 * @param enabled доступность кнопки (по умолчанию true )
 * @param modifier модификатор
 */
@Composable
fun mainActionIconButton(
    icon: ImageVector,
    text: String? = null,
    enabled: Boolean = true,
    click: (() -> Unit)? = mainActionIconButtonDefaultClick,
    modifier: Modifier = Modifier,
    paddingStart: Dp = 10.dp,
    paddingEnd: Dp = 0.dp,
    borderStyle: Boolean = false,
    borderSize: Dp = 2.dp,
    roundedCornerShape: Dp = 4.dp,
    content: @Composable (ColumnScope.(tooltipState: MutableState<Boolean>) -> Unit)? = null
) {
    // Uses a 35.dp icon and zero spacing, so any text sits directly against the icon.
    baseActionIconButton(
        icon = icon,
        text = text,
        enabled = enabled,
        click = click,
        modifier = modifier,
        iconSize = 35.dp,
        paddingStart = paddingStart,
        paddingEnd = paddingEnd,
        spacing = 0.dp,
        roundedCornerShape = roundedCornerShape,
        borderStyle = borderStyle,
        borderSize = borderSize,
        content = content
    )
}
