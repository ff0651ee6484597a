package ru.obmenia.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.obmenia.main.appColors

/**
 * Base composable representing a uniform button component with consistent styling across the application.
 *
 * This component encapsulates common button properties and allows for customization through
 * various parameters, enabling its use in different contexts while maintaining visual consistency.
 *
 * @param text The text displayed on the button.
 * @param enabled Indicates whether the button is enabled or disabled.
 * @param click An optional click listener. If not provided, the button will not be clickable.
 * @param modifier An optional modifier for customizing the button's layout.
 * @param padding An optional modifier for adding padding around the button.
 * @param height The height of the button, defaulting to 45.dp.
 */
@Composable
fun baseActionButton(
    text: String = "",
    icon: ImageVector? = null,
    enabled: Boolean = true,
    click: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    padding: Modifier = Modifier,
    borderStyle: Boolean = false,
    borderSize: Dp = 2.dp,
    height: Dp = 45.dp,
    iconPadding: Dp = 0.dp,
    roundedCornerShape: Dp = 8.dp
) = Box(
    modifier = padding
        .fillMaxWidth()
        .height(height)
        .then(
            if (borderStyle) Modifier
                .border(
                    borderSize,
                    if (enabled) appColors.value.activeAction else appColors.value.inactiveAction,
                    RoundedCornerShape(roundedCornerShape)
                )
            else Modifier
        )
        .then(modifier)
        .clip(RoundedCornerShape(roundedCornerShape))
        .background(
            when {
                // Branch order matters: the combined case must come before plain `enabled`, or an
                // enabled bordered button would get the activeAction fill. That fill would match
                // its border and content colour and hide them. A bordered button is filled with
                // abovePrimary and uses activeAction for its border and content.
                enabled && borderStyle -> appColors.value.abovePrimary
                // Only reached when borderStyle is false.
                enabled -> appColors.value.activeAction
                // Only reached for a disabled bordered button, since the enabled cases are taken
                // above.
                borderStyle -> appColors.value.primary
                else -> appColors.value.inactiveAction
            }
        )
        .then(if (click != null) Modifier
            .clickable(enabled = enabled, role = Role.Button, onClick = click)
        else Modifier)
        .focusable(true),
    contentAlignment = Alignment.Center
) {
    // The tint follows the same four cases as the background, with the colours swapped so the
    // content contrasts with the fill.
    if (icon != null) Icon (
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.padding(iconPadding),
        tint = if (enabled && borderStyle) appColors.value.activeAction
        else if (enabled) appColors.value.abovePrimary
        else if (borderStyle) appColors.value.inactiveAction
        else appColors.value.primary,
    )
    // An empty text, the default, draws no Text, which gives an icon-only button. Long text is cut
    // to one line instead of wrapping.
    if (text != "") Text(
        text = text,
        color = if (enabled && borderStyle) appColors.value.activeAction
        else if (enabled) appColors.value.abovePrimary
        else if (borderStyle) appColors.value.inactiveAction
        else appColors.value.primary,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1
    )
}
