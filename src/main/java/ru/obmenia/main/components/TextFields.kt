/*
 * Builds single-line and multi-line text inputs from one shared field, `baseTextField`, which puts
 * a `BasicTextField` inside `baseAreaForContent`. That area receives the label, icon, corner radii
 * and outer paddings. The text is held in a caller-owned `MutableState<String>`: the field shows
 * `text.value` and reports edits only through `onValueChange`. The dropdown variant adds a
 * remembered `expanded` flag that the icon opens and the menu closes. The column variants wrap the
 * shared field in a `Column` sized by `calculateWidth`, so they can only be called inside a `Row`.
 */
package ru.obmenia.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.main.appColors

/**
 * Puts `Modifier.height(height)` before the caller's modifier and passes every styling option
 * through to `baseAreaForContent`. The trailing lambda supplies only the editable text.
 */
@Composable
fun baseTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp = 30.dp,
    text: MutableState<String>,
    placeholder: String? = "",
    onValueChange: ((String) -> Unit)? = null,
    label: String? = null,
    fontSize: TextUnit = 16.sp,
    fontFamily: FontFamily? = FontFamily.Default,
    textColor: Color = appColors.value.primaryText,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = 1,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    iconPosition: CustomButtonIconPosition? = CustomButtonIconPosition.NONE,
    icon: ImageVector? = null,
    iconWidth: Dp = 45.dp,
    iconColor: Color = textColor,
    iconClick: (() -> Unit)? = null,
    iconHorizontalPadding: Dp = 0.dp,
    roundedCornerShapeTopStart: Dp = 8.dp,
    roundedCornerShapeTopEnd: Dp = 8.dp,
    roundedCornerShapeBottomEnd: Dp = 8.dp,
    roundedCornerShapeBottomStart: Dp = 8.dp,
    paddingStart: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp
) = baseAreaForContent(
    label = label,
    modifier = Modifier.height(height).then(modifier),
    enabled = enabled,
    fontFamily = fontFamily,
    isError = isError,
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
    iconClick = iconClick
) {
    // The field shows whatever the shared state holds. With a null `onValueChange`, the callback
    // becomes a no-op and typed input is discarded. The field only changes when the caller's
    // callback writes back to `text` or something else updates it.
    val value = text.value
    // Takes the space left beside the icon with `weight(1f)`. The 15dp side inset is dropped on
    // whichever side the icon sits. For example, an icon on `RIGHT` gives start 15dp and end 0dp,
    // and no icon gives 15dp on both sides. Disabled fields use `unselectedText` and the default
    // pointer. `singleLine` is true only when `maxLines` is exactly 1.
    BasicTextField(
        value = value,
        onValueChange = onValueChange ?: {},
        modifier = Modifier
            .weight(1f)
            .padding(
                start = if (icon != null && iconPosition == CustomButtonIconPosition.LEFT) 0.dp else 15.dp,
                end = if (icon != null && iconPosition == CustomButtonIconPosition.RIGHT) 0.dp else 15.dp,
                top = 4.dp,
                bottom = 4.dp
            )
            .pointerHoverIcon(if (enabled) PointerIcon.Text else PointerIcon.Default, overrideDescendants = true),
        enabled = enabled,
        textStyle = TextStyle(color = if (enabled) textColor else appColors.value.unselectedText, fontSize = fontSize, textAlign = textAlign),
        singleLine = maxLines == 1,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            Box {
                // показываем placeholder, пока поле пустое
                if (text.value.isEmpty() && placeholder != null) {
                    // Drawn under the inner field in the same `Box` with the caller's size and
                    // alignment. It reads `text.value` directly, so it disappears as soon as the
                    // state gets any character. With the default `""` placeholder, an empty `Text`
                    // is still emitted.
                    Text(text = placeholder, fontSize = fontSize, textAlign = textAlign)
                }
                // Must be called on every composition, even when the placeholder is shown, because
                // it renders the actual editable text and cursor.
                innerTextField()
            }
        }
    )
}

/**
 * Emits the text field and, when `dropdownContent` is given, a `Row` holding a `DropdownMenu` as
 * siblings in the caller's layout. `iconWidth` defaults to `height`, so the default arrow area is
 * 30dp by 30dp.
 */
@Composable
fun baseTextFieldWithDropdown(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp = 30.dp,
    text: MutableState<String>,
    placeholder: String? = "",
    onValueChange: ((String) -> Unit)? = null,
    label: String? = null,
    fontSize: TextUnit = 16.sp,
    fontFamily: FontFamily? = FontFamily.Default,
    textColor: Color = appColors.value.primaryText,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = 1,
    isError: Boolean = false,
    iconPosition: CustomButtonIconPosition? = CustomButtonIconPosition.RIGHT,
    icon: ImageVector? = AppButtonsIcon.ARROW_DROP_DOWN.icon,
    iconWidth: Dp = height,
    iconHorizontalPadding: Dp = 0.dp,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    roundedCornerShapeTopStart: Dp = 8.dp,
    roundedCornerShapeTopEnd: Dp = 8.dp,
    roundedCornerShapeBottomEnd: Dp = 8.dp,
    roundedCornerShapeBottomStart: Dp = 8.dp,
    paddingStart: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    dropdownContent: (@Composable ColumnScope.(expanded: MutableState<Boolean>) -> Unit)? = null
) {
    // Menu visibility is local to this call and survives recomposition through `remember`. Each
    // use of this function gets its own independent flag.
    val expanded = remember { mutableStateOf(false) }

    // The icon is tinted `primaryText` and given a click handler that opens the menu only when
    // `dropdownContent` exists. Otherwise it is tinted `inactiveAction` and gets no handler, so it
    // cannot open anything.
    baseTextField(
        modifier = Modifier
            .then(modifier),

        enabled = enabled,
        height = height,
        text = text,
        placeholder = placeholder,
        onValueChange = onValueChange,
        label = label,
        fontSize = fontSize,
        fontFamily = fontFamily,
        textColor = textColor,
        textAlign = textAlign,
        maxLines = maxLines,
        isError = isError,
        visualTransformation = visualTransformation,
        iconPosition = iconPosition,
        icon = icon,
        iconWidth = iconWidth,
        iconColor = if (dropdownContent != null) appColors.value.primaryText else appColors.value.inactiveAction,
        iconClick = if (dropdownContent != null) ({ expanded.value = true }) else null,
        iconHorizontalPadding = iconHorizontalPadding,
        roundedCornerShapeTopStart = roundedCornerShapeTopStart,
        roundedCornerShapeTopEnd = roundedCornerShapeTopEnd,
        roundedCornerShapeBottomEnd = roundedCornerShapeBottomEnd,
        roundedCornerShapeBottomStart = roundedCornerShapeBottomStart,
        paddingStart = paddingStart,
        paddingTop = paddingTop,
        paddingEnd = paddingEnd,
        paddingBottom = paddingBottom
    )

    // Without content no menu is composed at all. This matches the null `iconClick` above, so the
    // flag can never become true in that case.
    if (dropdownContent != null) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The menu is as wide as its widest item and painted with the theme's `primary` color.
            // Dismissing it, for example by tapping outside, resets the flag to false.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .background(appColors.value.primary)
            ) {
                // The flag is passed to the content so an item can close the menu by setting
                // `expanded.value = false` after it is chosen.
                dropdownContent(expanded)
            }
        }
    }
}

/**
 * Stacks a single field in a `Column` whose width comes from `calculateWidth`. The field height
 * follows the number of lines in the text. The placeholder, corner radii and icon width keep the
 * shared field's defaults. Alignment is always `Start` and icon padding is always 0.
 */
@Composable
fun RowScope.baseTextFieldColumn(
    modifier: Modifier = Modifier,
    width: Dp? = null,
    enabled: Boolean = true,
    value: MutableState<String>,
    onValueChange: ((String) -> Unit)? = null,
    label: String? = null,
    maxLines: Int = 1,
    fontSize: TextUnit = 16.sp,
    fontFamily: FontFamily? = FontFamily.Default,
    textColor: Color = appColors.value.primaryText,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    iconPosition: CustomButtonIconPosition? = CustomButtonIconPosition.NONE,
    icon: ImageVector? = null,
    iconColor: Color = textColor,
    iconClick: (() -> Unit)? = null,
    paddingStart: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp
) = Column(
    modifier = calculateWidth(width),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    //определяем высоту поля относительно количества строк
    val height = if (maxLines > 1) {
        //16 дп на каждую строку (не больше maxLines) плюс 8, но не меньше 45
        value.value.split("\n").size.let { lines ->
            (16 * minOf(lines, maxLines) + 8).coerceAtLeast(45).dp
        }
    } else 45.dp

    // Recomposition is triggered by reading `value.value` for the height. Adding a newline
    // therefore grows the field by 16dp per line, up to `maxLines`. For example, with `maxLines =
    // 5`: "a\nb\nc" gives 16*3+8 = 56dp and ten lines give 16*5+8 = 88dp. One line gives 24, which
    // is raised to 45dp. An empty string still splits into one part, so it also gives 45dp.
    baseTextField(
        modifier = modifier,
        enabled = enabled,
        height = height,
        text = value,
        onValueChange = onValueChange,
        label = label,
        fontSize = fontSize,
        fontFamily = fontFamily,
        textColor = textColor,
        textAlign = TextAlign.Start,
        maxLines = maxLines,
        isError = isError,
        visualTransformation = visualTransformation,
        iconPosition = iconPosition,
        icon = icon,
        iconColor = iconColor,
        iconClick = iconClick,
        iconHorizontalPadding = 0.dp,
        paddingStart = paddingStart,
        paddingTop = paddingTop,
        paddingEnd = paddingEnd,
        paddingBottom = paddingBottom
    )
}
/**
 * A compact field with 30dp height and 4dp corners by default. It has no outer paddings, so the
 * shared field's 0dp defaults apply.
 */
@Composable
fun RowScope.smallTextFieldColumn(
    modifier: Modifier = Modifier,
    width: Dp? = null,
    height: Dp = 30.dp,
    enabled: Boolean = true,
    roundedCornerShapeTopStart: Dp = 4.dp,
    roundedCornerShapeTopEnd: Dp = 4.dp,
    roundedCornerShapeBottomEnd: Dp = 4.dp,
    roundedCornerShapeBottomStart: Dp = 4.dp,
    text: MutableState<String>,
    placeholder: String? = "",
    onValueChange: ((String) -> Unit)? = null,
    label: String? = null,
    fontSize: TextUnit = 16.sp,
    fontFamily: FontFamily? = FontFamily.Default,
    textColor: Color = appColors.value.primaryText,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    isError: Boolean = false,
    iconPosition: CustomButtonIconPosition? = CustomButtonIconPosition.NONE,
    icon: ImageVector? = null,
    iconColor: Color = textColor,
) = Column(
    modifier = calculateWidth(width),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // The icon area is fixed at 30dp, so it matches the default field height. No click handler is
    // passed, so an icon here is only decorative unless `baseAreaForContent` adds behavior of its
    // own.
    baseTextField(
        modifier = Modifier.then(modifier),
        enabled = enabled,
        height = height,
        text = text,
        placeholder = placeholder,
        onValueChange = onValueChange,
        label = label,
        fontSize = fontSize,
        fontFamily = fontFamily,
        textColor = textColor,
        textAlign = textAlign,
        maxLines = maxLines,
        isError = isError,
        visualTransformation = visualTransformation,
        iconPosition = iconPosition,
        icon = icon,
        iconWidth = 30.dp,
        iconColor = iconColor,
        iconClick = null,
        iconHorizontalPadding = 0.dp,
        roundedCornerShapeTopStart = roundedCornerShapeTopStart,
        roundedCornerShapeTopEnd = roundedCornerShapeTopEnd,
        roundedCornerShapeBottomEnd = roundedCornerShapeBottomEnd,
        roundedCornerShapeBottomStart = roundedCornerShapeBottomStart
    )
}

/**
 * Chooses the column width inside a `Row`. A null `width` shares the free row space through
 * `weight(1f, fill = true)`. Any nonzero value is a fixed width.
 */
fun RowScope.calculateWidth(width: Dp? = null) =
    if (width == null) Modifier.weight(1f, true)
    else {
        // A width of exactly 0.dp is treated as "fit the content": the column takes the maximum
        // intrinsic width of its children instead of collapsing to nothing.
        if (width != 0.dp) Modifier.width(width)
        else Modifier.width(IntrinsicSize.Max)
    }
