package ru.obmenia.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obmenia.main.appColors
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenu
import androidx.compose.ui.text.style.TextAlign
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.CustomButtonIconPosition
import androidx.compose.material.MaterialTheme
import javax.swing.filechooser.FileNameExtensionFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.obmenia.enum_.FileDialogType

@Composable
fun customDropdownMenuItem(
    text: String,
    enable: Boolean = true,
    visible: Boolean = true,
    isWarning: Boolean = false,
    fontSize: TextUnit = 11.sp,
    onClick: () -> Unit,
    dropdownMenuScope: MutableState<Boolean>,
    textColor: Color = appColors.value.primaryText,
    fontFamily: FontFamily? = FontFamily.Default
) {
    // When visible is false nothing is emitted, so the item takes no space. A disabled item still
    // shows, in unselectedText colour, and ignores clicks.
    if (visible)
        Row(
            modifier = Modifier
                .clickable(
                    enable,
                    role = Role.Button,
                    onClick = {
                        // Close the menu before running the item's action
                        dropdownMenuScope.value = false
                        onClick()
                    })
                .fillMaxWidth()
                .background(appColors.value.primary),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The label is always one line with no wrapping, so text wider than the row is clipped
            // instead of making the item taller.
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 5.dp),
                color = if (!enable) appColors.value.unselectedText else if (isWarning) appColors.value.error else textColor,
                fontSize = fontSize,
                fontFamily = fontFamily,
                letterSpacing = 0.2.sp,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    fontWeight = FontWeight.Normal
                )
            )
        }

}

/**
 * A 16.sp version of customDropdownMenuItem that is always visible. With the default no-op
 * onClick, a click still closes the menu through expanded.
 */
@Composable
fun largeCustomDropdownMenuItem(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    expanded: MutableState<Boolean>,
    textColor: Color = appColors.value.primaryText,
    fontFamily: FontFamily? = FontFamily.Default
) {
    customDropdownMenuItem(
        text = text,
        enable = enabled,
        fontSize = 16.sp,
        onClick = onClick,
        dropdownMenuScope = expanded,
        textColor = textColor,
        fontFamily = fontFamily
    )
}

// Draws a button with an optional icon on each side and a label and text stacked in the middle.
@Composable
fun customButtonWithInnerLabel(
    text: String? = "",
    label: String? = null,
    iconLeft: @Composable (() -> Unit)? = null,
    iconRight: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    isError: Boolean = false,
    textColor: Color = appColors.value.primaryText,
    enabled: MutableState<Boolean> = mutableStateOf(true),
    fontSize: TextUnit = 16.sp,
    fontFamily: FontFamily? = FontFamily.Default
) {
    // The row is always 50dp tall. It is clickable only when onClick is given, so a null onClick
    // also ignores enabled and drops the button role.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .then(
                when (onClick) {
                    null -> Modifier
                    else -> Modifier.clickable(
                        enabled = enabled.value,
                        role = Role.Button,
                        onClick = remember(onClick) { {
                            onClick()
                        }}
                    )
                }
            )
    ) {

        // Each icon gets a fixed 50dp slot. When an icon is absent, the middle rows pad 15dp on
        // that side instead.
        iconLeft?.let {
            Column(
                modifier = Modifier
                    .width(50.dp)
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                iconLeft()
            }
        }
        // The middle column takes all width left between the icon slots.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            label?.let {
                // A null or empty label draws nothing, so the text row gets the whole 50dp height.
                if (it != "") {
                    // With both rows present, the 3:4 weights split 50dp into about 21.4dp for the
                    // label and 28.6dp for the text. The label sits on the bottom and the text on
                    // the top, so they meet near the middle.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(3f)
                            .padding(
                                start = if (iconLeft != null) 0.dp else 15.dp,
                                end = if (iconRight != null) 0.dp else 15.dp
                            ),
                        verticalAlignment = if (text != "" && text != null) Alignment.Bottom else Alignment.CenterVertically
                    ) {
                        // The label shrinks to 11sp only when text is shown. isError changes only
                        // the label colour.
                        Text(
                            text = it,
                            color = if (isError == false) appColors.value.activeAction else appColors.value.error,
                            fontSize = if (text != "" && text != null) 11.sp else 16.sp,
                            fontFamily = fontFamily,
                            overflow = TextOverflow.Clip,
                            softWrap = false,
                            maxLines = 1
                        )

                    }
                }
            }
            text?.let {
                if (it != "") {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(4f)
                            .padding(
                                start = if (iconLeft != null) 0.dp else 15.dp,
                                end = if (iconRight != null) 0.dp else 15.dp
                            ),
                        verticalAlignment = if (label == null) Alignment.CenterVertically else Alignment.Top
                    ) {
                        // Long text is cut at the edge on one line with no ellipsis.
                        Text(
                            text = it,
                            color = textColor,
                            fontSize = fontSize,
                            fontFamily = fontFamily,
                            overflow = TextOverflow.Clip,
                            softWrap = false,
                            maxLines = 1
                        )

                    }
                }
            }
        }
        iconRight?.let {
            Column(
                modifier = Modifier
                    .width(50.dp)
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                iconRight()
            }
        }
    }
}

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
    onClick: (() -> Unit)? = null,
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
        .then(if (onClick != null) Modifier
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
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
    endPadding: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    text: String = "",
    title: String? = null,
    tooltipText: String = "",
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
    onIconClick: (() -> Unit)? = null,
    dropdownItems: (@Composable ColumnScope.(MutableState<Boolean>) -> Unit)? = null,
) {
    Column(
        modifier = calculateWidth(
            width = width,
        ).then(
            dropdownHeightModifier(height)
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
            label = title,
            tooltip = tooltipText,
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
            paddingEnd = endPadding,
            paddingBottom = paddingBottom,
            onClick = { expanded.value = true },
            disableClick = dropdownItems == null,
            iconPosition = iconPosition,
            icon = icon,
            iconColor = iconColor,
            iconWidth = iconWidth,
            iconHorizontalPadding = iconHorizontalPadding,
            iconClick = onIconClick,
        )
        // Without content no menu is composed, so a click sets the flag but nothing appears.
        if (dropdownItems != null) {
            // IntrinsicSize.Max makes the menu as wide as its widest item rather than filling the
            // screen.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.width(IntrinsicSize.Max)
                    .background(color = appColors.value.primary),
            ) { dropdownItems(expanded) }
        }
    }
}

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

/*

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


*/

// Icon button that wraps the base action button in a column, with a tooltip
// and an optional dropdown menu.
@Composable
fun baseActionIconButton(
    icon: ImageVector,
    tooltip: String? = "",
    enabled: Boolean = true,
    onClick: (() -> Unit)? = {},
    modifier: Modifier? = Modifier,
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
            val click = remember(onClick, content, expanded) {
                {
                    // A null click is allowed; the menu still opens.
                    onClick?.invoke()
                    // A button with menu content opens its dropdown on click
                    if (content != null) expanded.value = true
                }
            }
            baseActionButton(
                icon = icon,
                enabled = enabled,
                onClick = click,
                modifier = modifier ?: Modifier,
                borderStyle = borderStyle,
                borderSize = borderSize,
                height = size,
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

// Places the cancel and confirm buttons side by side in a row; with onlyOkButton only a full-width OK button is shown.
@Composable
fun confirmTypeButtonRow(
    dialogState: MutableState<Boolean>,
    confirmCallBack: (() -> Unit) = { },
    cancelCallback: (() -> Unit) = { },
    enabledYesButton: Boolean = true,
    onlyOneOKColumn: Boolean = false,
) {
    // The row takes the max intrinsic height of its children, so its height is fixed by the
    // tallest button.
    Row(
        modifier = Modifier.height(intrinsicSize = IntrinsicSize.Max)
    ){
        if (!onlyOneOKColumn) {
            Column(
                modifier = Modifier.weight(weight = 0.5f)
            ){
                confirmTypeButton(
                    buttonType = ButtonType.CANCEL,
                    click = cancelCallback,
                    dialogState = dialogState
                )
            }
        }
        // Weight 0.5 shares the row evenly with cancel; alone, weight 1f fills it.
        Column(
            modifier = Modifier.weight(weight = if (!onlyOneOKColumn) 0.5f else 1f)
        ){
            confirmTypeButton(
                buttonType = if (!onlyOneOKColumn) ButtonType.CONFIRM else ButtonType.OK,
                click = remember(onlyOneOKColumn, confirmCallBack) {
                    {
                        if (!onlyOneOKColumn) confirmCallBack()
                    }
                },
                dialogState = dialogState,
                enabled = enabledYesButton
            )
        }
    }
}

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
    onClick: (() -> Unit)? = {},
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
    borderStyle: Boolean = false,
    borderSize: Dp = 2.dp,
    roundedCornerShape: Dp = 4.dp,
    content: @Composable (ColumnScope.(tooltipState: MutableState<Boolean>) -> Unit)? = null
) = baseActionIconButton(
    icon = icon,
    enabled = enabled,
    onClick = onClick,
    modifier = modifier,
    size = 35.dp,
    paddingStart = padding,
    paddingEnd = padding,
    iconPadding = 5.dp,
    roundedCornerShape = roundedCornerShape,
    borderStyle = borderStyle,
    borderSize = borderSize,
    content = content
)

@JvmName("baseActionIconButtonWithText")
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

@Composable
fun chooseFileButton(
    scope: CoroutineScope,
    filePath: MutableState<String> = mutableStateOf(""),
    folder: MutableState<String> = mutableStateOf(""),
    dialogType: FileDialogType,
    currentDirectory: MutableState<String>,
    enabled: Boolean = true,
    filter: List<FileNameExtensionFilter> = emptyList(),
    action: (() -> Unit)? = null
) {
    // Keeps the button disabled while the file dialog is open
    val isClicked = remember { mutableStateOf(false) }
    // The caller's enabled flag is combined with isClicked, so the button cannot open a second
    // dialog while one is still pending.
    baseActionIconButton(
        icon = AppButtonsIcon.FOLDER_OPEN.icon,
        enabled = enabled && !isClicked.value,
        onClick = {
            isClicked.value = true
            scope.launch(Dispatchers.IO) {
                // Runs on Dispatchers.IO so the file dialog does not block the UI thread;
                // isClicked is passed along with the other state.
                chooseFileButtonAction(
                    filePath,
                    folder,
                    dialogType,
                    currentDirectory,
                    filter,
                    isClicked,
                    action
                )
            }
        }
    )
}

/**
 * Disabled buttons always get unselectedText, whatever borderStyle is.
 */
private fun baseActionButtonColor(
    enabled: Boolean,
    borderStyle: Boolean
): Color = if (enabled && borderStyle) appColors.value.activeAction
else if (enabled) appColors.value.abovePrimary
else appColors.value.unselectedText

// A height of 0.dp means the column takes its maximum intrinsic height
private fun dropdownHeightModifier(
    height: Dp?
): Modifier = when {
    // Null adds no height constraint.
    height == null -> Modifier
    // Any non-zero value is used as an exact height.
    height != 0.dp -> Modifier.height(height)
    else -> Modifier.height(IntrinsicSize.Max)
}

// The icon of the action icon buttons: image drawn at size in tint.
@Composable
fun MainIcon(image: ImageVector, description: String?, size: Dp, tint: Color) =
    Icon(imageVector = image, contentDescription = description, modifier = Modifier.size(size), tint = tint)
