package ru.obmenia.main.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ru.obmenia.enum_.AppButtonsIcon

// Menu icon button that passes its content on to the shared action icon button.
@Composable
fun baseMenuIconButton(
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    content: @Composable (ColumnScope.(MutableState<Boolean>) -> Unit),
) {
    // The icon is fixed to the menu icon, and callers cannot override it. Any other parameter of
    // baseActionIconButton is left at its own default, so changing those defaults changes this
    // button too. This function never calls content itself; it passes content through unchanged,
    // so the MutableState<Boolean> that content receives is supplied by baseActionIconButton.
    baseActionIconButton(
        icon = AppButtonsIcon.MENU.icon,
        enabled = enabled,
        modifier = modifier,
        content = content
    )
}

/* FILL_HERE

@Composable
fun baseStrokeIconButton(
    icon: Painter,
    enabled: Boolean = true,
    elevation: Dp = 0.dp,
    size: Dp = 24.dp,
    padding: Dp = elevation + size.div(2f),
    label: String? = null,
    onClickAction: () -> Unit,
) = baseActionIconButton(
    icon = icon,
    enabled = enabled,
    size = size,
    padding = padding,
    elevation = elevation,
    label = label,
    onClickAction = onClickAction,
    modifier = Modifier.border(
        width = 2.dp,
        shape = CircleShape,
        color = if (enabled) SuperLinkTheme.colors.uiAction else SuperLinkTheme.colors.uiComponentsInteractionContent,
    )
)

@Composable
fun baseStrokeIconButton(
    enabled: Boolean = true,
    elevation: Dp = 0.dp,
    size: Dp = 24.dp,
    padding: Dp = elevation + size.div(2f),
    modifier: Modifier = Modifier,
    content: @Composable (ColumnScope.(isExpanded: MutableState<Boolean>) -> Unit)? = null,
) {
    baseActionIconButton(
        icon = DefaultButtonsIcon.MENU.icon,
        enabled = enabled,
        size = size,
        padding = padding,
        elevation = elevation,
        modifier = modifier.then(
            Modifier.border(
                width = 2.dp,
                shape = CircleShape,
                color = if (enabled) SuperLinkTheme.colors.uiAction else SuperLinkTheme.colors.uiComponentsInteractionContent,
            )
        ),
        content = content,
    )
}

@Stable
@Composable
fun base2FlierIconButton(
    leadingIcon: Painter,
    trailingIcon: Painter,
    badge: String? = null,
    enabled: Boolean = true,
    leadingIconSize: Dp = 22.dp,
    trailingIconSize: Dp = 22.dp,
    padding: Dp = 8.dp,
    spacing: Dp = 4.dp,
    elevation: Dp = 0.dp,
    backgroundColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundDefault },
    contentColor: @Composable () -> Color = { SuperLinkTheme.colors.uiComponentsInteractionContent },
    leadingContentColor: @Composable () -> Color = contentColor,
    trailingContentColor: @Composable () -> Color = contentColor,
    leadingContentDescription: String? = null,
    trailingContentDescription: String? = null,
    rippleRadius: Dp = leadingIconSize.times(1.25f),
    badgeColor: @Composable () -> Color = { SuperLinkTheme.colors.uiAction },
    badgeTextColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundLightContrast },
    onLeadingClickAction: () -> Unit,
    onTrailingClickAction: () -> Unit,
) = baseActionIconButton(
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    badge = badge,
    enabled = enabled,
    leadingIconSize = leadingIconSize,
    trailingIconSize = trailingIconSize,
    padding = padding,
    spacing = spacing,
    elevation = elevation,
    backgroundColor = backgroundColor,
    leadingContentColor = leadingContentColor,
    trailingContentColor = trailingContentColor,
    leadingContentDescription = leadingContentDescription,
    trailingContentDescription = trailingContentDescription,
    rippleRadius = rippleRadius,
    badgeColor = badgeColor,
    badgeTextColor = badgeTextColor,
    onLeadingClickAction = onLeadingClickAction,
    onTrailingClickAction = onTrailingClickAction
)

@Stable
@Composable
fun base2FlierIconButton(
    leadingIcon: Painter,
    trailingIcon: Painter,
    badge: String? = null,
    enabled: Boolean = true,
    leadingIconSize: Dp = 22.dp,
    trailingIconSize: Dp = 22.dp,
    padding: Dp = 8.dp,
    spacing: Dp = 4.dp,
    elevation: Dp = 0.dp,
    backgroundColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundDefault },
    contentColor: @Composable () -> Color = { SuperLinkTheme.colors.uiComponentsInteractionContent },
    leadingContentColor: @Composable () -> Color = contentColor,
    trailingContentColor: @Composable () -> Color = contentColor,
    leadingContentDescription: String? = null,
    trailingContentDescription: String? = null,
    rippleRadius: Dp = leadingIconSize.times(1.25f),
    badgeColor: @Composable () -> Color = { SuperLinkTheme.colors.uiAction },
    badgeTextColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundLightContrast },
    leadingActionContent: @Composable (ColumnScope.(isExpanded: MutableState<Boolean>) -> Unit)? = null,
    trailingActionContent: @Composable (ColumnScope.(isExpanded: MutableState<Boolean>) -> Unit)? = null,
) = baseActionIconButton(
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    badge = badge,
    enabled = enabled,
    leadingIconSize = leadingIconSize,
    trailingIconSize = trailingIconSize,
    padding = padding,
    spacing = spacing,
    elevation = elevation,
    backgroundColor = backgroundColor,
    leadingContentColor = leadingContentColor,
    trailingContentColor = trailingContentColor,
    leadingContentDescription = leadingContentDescription,
    trailingContentDescription = trailingContentDescription,
    rippleRadius = rippleRadius,
    badgeColor = badgeColor,
    badgeTextColor = badgeTextColor,
    leadingActionContent = leadingActionContent,
    trailingActionContent = trailingActionContent
)

@Composable
@Stable
fun text2FlierIconButton(
    leadingIcon: Painter? = null,
    text: String,
    trailingIcon: Painter? = null,
    badge: String? = null,
    enabled: Boolean = true,
    leadingIconSize: Dp = 22.dp,
    trailingIconSize: Dp = 22.dp,
    padding: Dp = 8.dp,
    elevation: Dp = 1.dp,
    backgroundColor: @Composable () -> Color = { SuperLinkTheme.colors.uiAction },
    contentColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundLightContrast },
    onLeadingClickAction: () -> Unit,
    onTrailingClickAction: () -> Unit,
) = baseTextActionIconButton(
    leadingIcon = leadingIcon,
    text = text,
    trailingIcon = trailingIcon,
    badge = badge,
    enabled = enabled,
    leadingIconSize = leadingIconSize,
    trailingIconSize = trailingIconSize,
    padding = padding,
    elevation = elevation,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    onLeadingClickAction = onLeadingClickAction,
    onTrailingClickAction = onTrailingClickAction
)

@Composable
@Stable
fun text2FlierIconButton(
    leadingIcon: Painter? = null,
    text: String,
    trailingIcon: Painter,
    badge: String? = null,
    enabled: Boolean = true,
    leadingIconSize: Dp = 22.dp,
    trailingIconSize: Dp = 22.dp,
    spacing: Dp = 4.dp,
    padding: Dp = 0.dp,
    elevation: Dp = 1.dp,
    backgroundColor: @Composable () -> Color = { SuperLinkTheme.colors.uiAction },
    contentColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundLightContrast },
    leadingContentDescription: String? = null,
    trailingContentDescription: String? = null,
    leadingContentColor: @Composable () -> Color = contentColor,
    trailingContentColor: @Composable () -> Color = contentColor,
    badgeColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundLightContrast },
    badgeTextColor: @Composable () -> Color = { SuperLinkTheme.colors.uiAction },
    leadingActionContent: @Composable (ColumnScope.(isExpanded: MutableState<Boolean>) -> Unit)? = null,
    trailingActionContent: @Composable (ColumnScope.(isExpanded: MutableState<Boolean>) -> Unit)? = null,
) = baseTextActionIconButton(
    leadingIcon = leadingIcon,
    text = text,
    trailingIcon = trailingIcon,
    badge = badge,
    enabled = enabled,
    leadingIconSize = leadingIconSize,
    trailingIconSize = trailingIconSize,
    spacing = spacing,
    padding = padding,
    elevation = elevation,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    leadingContentDescription = leadingContentDescription,
    trailingContentDescription = trailingContentDescription,
    leadingContentColor = leadingContentColor,
    trailingContentColor = trailingContentColor,
    badgeColor = badgeColor,
    badgeTextColor = badgeTextColor,
    leadingActionContent = leadingActionContent,
    trailingActionContent = trailingActionContent
)

@Composable
@Stable
fun text2FlierIconButton(
    leadingIcon: Painter,
    text: String,
    trailingIcon: Painter,
    badge: String? = null,
    enabled: Boolean = true,
    leadingIconSize: Dp = 22.dp,
    trailingIconSize: Dp = 22.dp,
    spacing: Dp = 4.dp,
    padding: Dp = 0.dp,
    elevation: Dp = 0.dp,
    backgroundColor: @Composable () -> Color = { SuperLinkTheme.colors.uiBackground },
    contentColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundLightContrast },
    leadingContentDescription: String? = null,
    trailingContentDescription: String? = null,
    leadingContentColor: @Composable () -> Color = contentColor,
    trailingContentColor: @Composable () -> Color = contentColor,
    badgeColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundLightContrast },
    badgeTextColor: @Composable () -> Color = { SuperLinkTheme.colors.uiAction },
    onLeadingClickAction: () -> Unit,
    onTrailingClickAction: () -> Unit,
) = baseTextActionIconButton(
    leadingIcon = leadingIcon,
    text = text,
    trailingIcon = trailingIcon,
    badge = badge,
    enabled = enabled,
    leadingIconSize = leadingIconSize,
    trailingIconSize = trailingIconSize,
    spacing = spacing,
    padding = padding,
    elevation = elevation,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    leadingContentDescription = leadingContentDescription,
    trailingContentDescription = trailingContentDescription,
    leadingContentColor = leadingContentColor,
    trailingContentColor = trailingContentColor,
    badgeColor = badgeColor,
    badgeTextColor = badgeTextColor,
    onLeadingClickAction = onLeadingClickAction,
    onTrailingClickAction = onTrailingClickAction
)

@Composable
@Stable
fun base2FlierIconButton(
    leadingContent: @Composable RowScope.() -> Unit,
    trailingContent: @Composable RowScope.() -> Unit,
    trailingIcon: Painter,
    badge: String? = null,
    enabled: Boolean = true,
    padding: Dp = 8.dp,
    spacing: Dp = 4.dp,
    elevation: Dp = 1.dp,
    backgroundColor: @Composable () -> Color = { SuperLinkTheme.colors.uiAction },
    contentColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundLightContrast },
    leadingContentDescription: String? = null,
    trailingContentDescription: String? = null,
    leadingContentColor: @Composable () -> Color = contentColor,
    trailingContentColor: @Composable () -> Color = contentColor,
    rippleRadius: Dp = 25.dp,
    badgeColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundLightContrast },
    badgeTextColor: @Composable () -> Color = { SuperLinkTheme.colors.uiAction },
    leadingActionContent: @Composable (ColumnScope.(isExpanded: MutableState<Boolean>) -> Unit)? = null,
    trailingActionContent: @Composable (ColumnScope.(isExpanded: MutableState<Boolean>) -> Unit)? = null,
) = baseTextActionIconButton(
    leadingContent = leadingContent,
    trailingContent = trailingContent,
    trailingIcon = trailingIcon,
    badge = badge,
    enabled = enabled,
    padding = padding,
    spacing = spacing,
    elevation = elevation,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    leadingContentDescription = leadingContentDescription,
    trailingContentDescription = trailingContentDescription,
    leadingContentColor = leadingContentColor,
    trailingContentColor = trailingContentColor,
    rippleRadius = rippleRadius,
    badgeColor = badgeColor,
    badgeTextColor = badgeTextColor,
    leadingActionContent = leadingActionContent,
    trailingActionContent = trailingActionContent
)

@Composable
@Stable
fun base2FlierIconButton(
    leadingContent: @Composable RowScope.() -> Unit,
    trailingIcon: Painter,
    badge: String? = null,
    enabled: Boolean = true,
    trailingIconSize: Dp = 22.dp,
    spacing: Dp = 4.dp,
    padding: Dp = 0.dp,
    elevation: Dp = 1.dp,
    backgroundColor: @Composable () -> Color = { SuperLinkTheme.colors.uiAction },
    contentColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundLightContrast },
    leadingContentDescription: String? = null,
    trailingContentDescription: String? = null,
    leadingContentColor: @Composable () -> Color = contentColor,
    trailingContentColor: @Composable () -> Color = contentColor,
    badgeColor: @Composable () -> Color = { SuperLinkTheme.colors.blockBackgroundLightContrast },
    badgeTextColor: @Composable () -> Color = { SuperLinkTheme.colors.uiAction },
    onLeadingClickAction: () -> Unit,
    onTrailingClickAction: () -> Unit,
) = baseTextActionIconButton(
    leadingContent = leadingContent,
    trailingIcon = trailingIcon,
    badge = badge,
    enabled = enabled,
    trailingIconSize = trailingIconSize,
    spacing = spacing,
    padding = padding,
    elevation = elevation,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    leadingContentDescription = leadingContentDescription,
    trailingContentDescription = trailingContentDescription,
    leadingContentColor = leadingContentColor,
    trailingContentColor = trailingContentColor,
    badgeColor = badgeColor,
    badgeTextColor = badgeTextColor,
    onLeadingClickAction = onLeadingClickAction,
    onTrailingClickAction = onTrailingClickAction
)


FILL_HERE */
