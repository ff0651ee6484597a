/*
 * Builds the framed box used around form content: an optional small label line, then a rounded row
 * on the primary background. The row holds the caller's content between optional icons on either
 * side, all wrapped in a delayed tooltip. baseAreaForContent lays out the label and the box and
 * hands each icon side to iconColumn, which attaches an icon-only click through iconColumnClick.
 * Colours are read from appColors.value each time these functions compose. The other helpers
 * supply scroll containers and a section title for arranging such boxes.
 */
package ru.obmenia.main.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.TooltipArea
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.main.appColors

/**
 * paddingTop is applied once: to the label row when there is a label, otherwise to the box. For
 * example, label "Name" with paddingTop 8dp gives a 28dp label row and a box with no top padding.
 * The default tooltip of "" shows no tooltip. The whole box is clickable only when onClick is set
 * and disableClick is false, and enabled=false turns that click off while keeping the layout.
 */
@Composable
fun baseAreaForContent(
    label: String?=null,
    tooltip: String? = "",
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fontFamily: FontFamily? = FontFamily.Default,
    isError: Boolean = false,
    onClick: (() -> Unit)? = null,
    disableClick: Boolean = false,
    iconPosition: CustomButtonIconPosition? = CustomButtonIconPosition.NONE,
    icon: ImageVector? = null,
    iconColor: Color = appColors.value.primaryText,
    iconWidth: Dp = 45.dp,
    roundedCornerShapeTopStart:Dp=8.dp,
    roundedCornerShapeTopEnd:Dp=8.dp,
    roundedCornerShapeBottomEnd:Dp=8.dp,
    roundedCornerShapeBottomStart:Dp=8.dp,
    paddingStart: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    iconHorizontalPadding: Dp = 0.dp,
    iconClick: (() -> Unit)? = null,
    contentAlignment: Alignment.Horizontal=Alignment.Start,
    content: @Composable RowScope.() -> Unit,
) {
    // A null or empty label draws no label row at all. That row is 20dp high plus paddingTop, with no
    // bottom padding, so it sits directly above the box.
    if (!label.isNullOrEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp + paddingTop)
                .padding(
                    start = paddingStart,
                    top = paddingTop,
                    end = paddingEnd,
                    bottom = 0.dp,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label turns the error colour when isError is set. It is cut off at the edge on a
            // single line, with no ellipsis.
            Text(
                text = label,
                modifier = Modifier.padding(
                    horizontal = 15.dp
                ),
                color = if (!isError) appColors.value.activeAction else appColors.value.error,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1,
            )
        }
    }

    // height(IntrinsicSize.Max) gives the box the height of its tallest child, so the inner
    // fillMaxSize row and the fillMaxHeight icon columns get a bounded height. Modifier order
    // matters here: padding comes before clip, so it stays outside the rounded background. The
    // caller's modifier sits inside the clip, and clickable comes last so its ripple is also
    // clipped to the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth().height(IntrinsicSize.Max)
            .padding(
                start = paddingStart,
                top = if(label.isNullOrEmpty()){paddingTop}else{0.dp},
                end = paddingEnd,
                bottom = paddingBottom,
            )
            .clip(
                RoundedCornerShape(
                    topStart = roundedCornerShapeTopStart,
                    topEnd = roundedCornerShapeTopEnd,
                    bottomEnd = roundedCornerShapeBottomEnd,
                    bottomStart = roundedCornerShapeBottomStart,
                )
            )
            .then(modifier)
            .background(appColors.value.primary)
            .then(
                if (onClick != null && !disableClick)
                    Modifier.clickable(
                        enabled = enabled,
                        role = Role.Button,
                        onClick = onClick,
                    ) else Modifier
            ),
        verticalAlignment = Alignment.Top,
    ) {
        // The tooltip text that baseTooltipArea passes to this lambda is not used here.
        baseTooltipArea(tooltip) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An icon is drawn only for LEFT or RIGHT. NONE or a null position draws none, and
                // iconClick works independently of onClick.
                if (iconPosition == CustomButtonIconPosition.LEFT)
                    iconColumn(icon, iconHorizontalPadding, iconWidth, iconClick, enabled, iconColor)

                // weight(1f) gives the content all the width left after each icon column takes
                // iconWidth plus twice iconHorizontalPadding. For example, a 300dp box with one
                // 45dp icon and no icon padding leaves 255dp for the content.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment =contentAlignment
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                    ) {
                        content()
                    }
                }
                if (iconPosition == CustomButtonIconPosition.RIGHT)
                    iconColumn(icon, iconHorizontalPadding, iconWidth, iconClick, enabled, iconColor)
            }
        }
    }
}

/**
 * Returns the receiver unchanged when there is no handler, so the icon gets no click or ripple.
 */
private fun Modifier.iconColumnClick(iconClick: (() -> Unit)?) =
    if(iconClick != null) clickable(
        onClick = { iconClick() }
    ) else this

@Composable
private fun iconColumn(
    icon: ImageVector?,
    iconHorizontalPadding: Dp,
    iconWidth: Dp,
    iconClick: (() -> Unit)?,
    enabled: Boolean,
    iconColor: Color,
) {
    // A null icon draws nothing and reserves no width, even when a side is chosen.
    if (icon != null)
        Column(
            modifier = Modifier
                .padding(
                    horizontal = iconHorizontalPadding
                )
                .width(iconWidth)
                .fillMaxHeight()
                .iconColumnClick(iconClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A disabled box tints the icon unselectedText instead of iconColor. The icon has no
            // content description.
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = if (enabled) iconColor else appColors.value.unselectedText,
            )
        }
}

/**
 * Shows text as a tooltip over content while the pointer rests on it; an empty or null text shows
 * none. content gets the text.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun baseTooltipArea(
    text: String?,
    content: @Composable (String) -> Unit
) = TooltipArea(
    tooltip = {
        if (!text.isNullOrEmpty()) Text(
            text = text,
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(appColors.value.abovePrimary)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = appColors.value.primaryText,
            fontSize = 12.sp
        )
    },
    delayMillis = 500
) {
    // A null tooltip text reaches content as an empty string.
    content(text ?: "")
}

/**
 * Takes the height left in the column. With withScroll its content scrolls vertically, with a
 * scrollbar on the right; padding goes round the content.
 */
@Composable
fun ColumnScope.rowWithScroll(
    padding: Dp = 10.dp,
    withScroll: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    // The scroll state is remembered even when withScroll is false. It is shared by the column and
    // the scrollbar so that the bar follows the scroll position.
    val scrollState = rememberScrollState()
    // weight(1f) is why this works only inside a ColumnScope. It makes the row take the height its
    // parent has left over.
    Row(modifier = Modifier.fillMaxWidth().weight(1f)) {
        // padding comes after verticalScroll, so the padding scrolls along with the content
        // instead of staying fixed.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .then(if (withScroll) Modifier.verticalScroll(scrollState) else Modifier)
                .padding(padding),
            content = content
        )
        // The scrollbar sits outside the padded column, at the row's right edge, and spans its
        // full height.
        if (withScroll)
            VerticalScrollbar(adapter = rememberScrollbarAdapter(scrollState), modifier = Modifier.fillMaxHeight())
    }
}

/**
 * A column whose content scrolls vertically within the height it is given.
 */
@Composable
fun columnWithScroll(content: @Composable ColumnScope.() -> Unit) =
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), content = content)

/**
 * The bold title over a group of settings.
 */
@Composable
fun areaTitle(text: String) = Text(
    text = text,
    modifier = Modifier.padding(top = 10.dp, bottom = 5.dp),
    color = appColors.value.primaryText,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold
)
