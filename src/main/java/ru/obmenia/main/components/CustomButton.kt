/*
 * Three Compose building blocks for buttons. customButton passes its layout, corner, padding,
 * click and icon settings to baseAreaForContent and supplies a single-line Text as the content,
 * turning the text alignment into the horizontal alignment of the content. confirmTypeButton picks
 * a label from ButtonType and hands baseActionButton a click handler that runs the caller's action
 * and then sets the caller's dialog state to false. smallDropdownButtonColumn stacks a
 * customButton with a drop-down arrow over a DropdownMenu in a Column. The button and the menu
 * share one remembered expanded flag, and the same flag is passed to the menu content so items can
 * close the menu.
 */
package ru.obmenia.main.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.main.appColors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ru.obmenia.main.resString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.mutableStateOf
import ru.obmenia.enum_.AppButtonsIcon

// Single-line button text inside a base area; the text's alignment also sets the content alignment.
@Composable
fun customButton(
	modifier: Modifier = Modifier,
	height: Dp = 45.dp,
	enabled: Boolean = true,
	text: String = "",
	label: String? = null,
	tooltip: String? = "",
	fontSize: TextUnit = 16.sp,
	fontFamily: FontFamily? = FontFamily.Default,
	titleFontFamily: FontFamily? = FontFamily.Default,
	textColor: Color = appColors.value.primaryText,
	textAlign: TextAlign = TextAlign.Start,
	isError: Boolean = false,
	roundedCornerShapeTopStart: Dp = 8.dp,
	roundedCornerShapeTopEnd: Dp = 8.dp,
	roundedCornerShapeBottomEnd: Dp = 8.dp,
	roundedCornerShapeBottomStart: Dp = 8.dp,
	paddingStart: Dp = 0.dp,
	paddingTop: Dp = 0.dp,
	paddingEnd: Dp = 0.dp,
	paddingBottom: Dp = 0.dp,
	onClick: (() -> Unit)? = null,
	disableClick: Boolean = false,
	iconPosition: CustomButtonIconPosition? = CustomButtonIconPosition.NONE,
	icon: ImageVector? = null,
	iconColor: Color = textColor,
	iconWidth: Dp = 45.dp,
	iconHorizontalPadding: Dp = 0.dp,
	iconClick: (() -> Unit)? = null
) = baseAreaForContent(
				label = label,
				tooltip = tooltip,
				modifier = Modifier.height(height).then(modifier),
				enabled = enabled,
				fontFamily = titleFontFamily,
				isError = isError,
				onClick = onClick,
				disableClick = disableClick,
				iconPosition = iconPosition,
				icon = icon,
				iconColor = iconColor,
				iconWidth = iconWidth,
				roundedCornerShapeTopStart = roundedCornerShapeTopStart,
				roundedCornerShapeTopEnd = roundedCornerShapeTopEnd,
				roundedCornerShapeBottomEnd = roundedCornerShapeBottomEnd,
				roundedCornerShapeBottomStart = roundedCornerShapeBottomStart,
				paddingStart = paddingStart,
				paddingTop = paddingTop,
				paddingEnd = paddingEnd,
				paddingBottom = paddingBottom,
				iconHorizontalPadding = iconHorizontalPadding,
				iconClick = iconClick,
				contentAlignment =
					if (textAlign == TextAlign.End) Alignment.End
					else if (textAlign == TextAlign.Center) Alignment.CenterHorizontally else
						Alignment.Start,
			) {
				// The text is kept to one line with soft wrap off and Clip overflow, so text too
				// long for the area is cut at its edge instead of wrapping or ending in an
				// ellipsis. The area's height is fixed by Modifier.height(height), which is placed
				// ahead of the caller's modifier in the chain.
				Text(
					text = text,
					modifier =
						Modifier.padding(
							start =
								if (iconPosition == CustomButtonIconPosition.LEFT && icon != null) {
									// The start gap is dropped only when an icon really sits on
									// the left, since the icon column already separates the text
									// from the edge. LEFT with a null icon still gets 15.dp.
									0.dp
								} else {
									// Covers RIGHT, NONE, a null position, and LEFT without an
									// icon. Example: iconPosition LEFT with icon null gives start
									// 15.dp and end 15.dp.
									15.dp
								},
							end =
								if (iconPosition == CustomButtonIconPosition.RIGHT && icon != null) {
									// This mirrors the start rule for the end side. RIGHT with an
									// icon gives start 15.dp and end 0.dp.
									0.dp
								} else {
									15.dp
								}
						),
					color = if (enabled == true) textColor else appColors.value.unselectedText,
					fontSize = fontSize,
					fontFamily = fontFamily,
					overflow = TextOverflow.Clip,
					softWrap = false,
					maxLines = 1,
					style = TextStyle(lineBreak = LineBreak.Paragraph)
				)
			}

// Button whose label depends on the button type; a click runs the action and then closes the dialog.
@Composable
fun confirmTypeButton(
    buttonType: ButtonType,
    click: () -> Unit = {},
    dialogState: MutableState<Boolean>,
    enabled: Boolean = true
) {
    // The when is used as a value, so the compiler requires every ButtonType to be covered. A new
    // enum entry needs a branch here. OK is the only label that is a literal; the others come from
    // the current resString strings.
    val text = when (buttonType) {
        ButtonType.OK -> "OK"
        ButtonType.CONFIRM -> resString.value.confirmButton
        ButtonType.CANCEL -> resString.value.buttonCancel
        ButtonType.DEFAULT -> resString.value.buttonDefault
    }
    // Every confirm button is 30.dp high with 2.5.dp horizontal padding. borderStyle is true only
    // for CANCEL.
    baseActionButton(
        text = text,
        enabled = enabled,
        onClick = remember(click, dialogState) {
            {
                // The caller's action runs first. If it throws, the next line never runs and the
                // dialog stays open.
                click()
                // This writes to the caller's MutableState, so any dialog that reads this state
                // closes after each enabled click.
                dialogState.value = false
            }
        },
        modifier = Modifier.height(30.dp),
        padding = Modifier.padding(horizontal = 2.5.dp),
        borderStyle = buttonType == ButtonType.CANCEL
    )
}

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
        // The flag is remembered inside this Column, so each dropdown button has its own flag, and
        // each starts collapsed. The button's onClick sets it to true. onDismissRequest sets it
        // back to false.
        val expanded = remember { mutableStateOf(false) }
        // Включение
        customButton(
            modifier = modifier,
            height = 30.dp,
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
            iconColor = appColors.value.primaryText,
            iconWidth = 30.dp
        )
        // Выпадающий список
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .background(appColors.value.primary),
        ) {
            // The content lambda gets the same expanded state that drives the menu. An item can
            // set it to false to close the menu after a choice, because the menu reads
            // expanded.value on recomposition.
            content(expanded)
        }
    }
}
