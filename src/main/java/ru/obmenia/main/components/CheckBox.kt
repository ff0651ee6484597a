/*
 * Draws app-themed checkboxes with three states in Compose. customCheckBox nests two rounded
 * boxes: an inner fill, inset by the border width, leaves a ring of the outer colour showing. It
 * then picks a tick, a dash or nothing from the nullable flag. smallCheckBox and baseCheckBox only
 * fix the outer size and border width. customCheckBoxRow pairs one of them with a single-line
 * label and toggles a MutableState that the caller owns. Colours are read from appColors.value
 * each time these compose.
 */
package ru.obmenia.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.appColors

/**
 * Fills whatever size its parent gives, so callers must bound it, as the two sized wrappers below
 * do. borderSize is the visible ring width: for a 25dp box, 1.5dp outer padding on each side
 * leaves 22dp, and the default 1.5dp border leaves a 19dp inner face.
 */
@Composable
fun customCheckBox(
    checked: Boolean?,
    enabled: Boolean = true,
    click: () -> Unit = {},
    borderSize: Dp = 1.5.dp
) {
    Box(
        modifier = Modifier
            .padding(1.5.dp)
            .fillMaxSize()
            .clip(RoundedCornerShape(4.dp))
            .background(
                if (enabled) {
                    appColors.value.activeAction
                } else {
                    appColors.value.unselectedText
                }
            )
            .clickable(
                onClick = remember(enabled, click) {
                    {
                        // The click is swallowed rather than the clickable being removed, so a
                        // disabled box still takes touches but never calls click. remember keys on
                        // both inputs so that a new lambda or enabled flag replaces the cached
                        // handler.
                        if (enabled) {
                            click()
                        }
                    }
                }
            )
    ) {
        // The inner face is painted over the outer colour, and its padding by borderSize is what
        // exposes that outer colour as the border.
        Box(
            modifier = Modifier
                .padding(borderSize)
                .fillMaxSize()
                .clip(RoundedCornerShape(2.dp))
                .background(appColors.value.abovePrimary)
        ) {
            // null shows the indeterminate mark
            if (checked != false) {
                // true gives the tick, and reaching the else branch means checked is null.
                val vector = if (checked == true) {
                    AppButtonsIcon.CHECK.icon
                } else {
                    AppButtonsIcon.REMOVE.icon
                }
                Icon(
                    imageVector = vector,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(1.dp)
                        .fillMaxSize(),
                    tint = if (enabled) appColors.value.activeAction else appColors.value.unselectedText
                )
            }
        }
    }
}

/**
 * A 17dp box with a thinner 1.4dp ring: 17 minus 3dp of outer padding leaves 14dp, and minus 2.8dp
 * of ring that leaves an 11.2dp face.
 */
@Composable
fun smallCheckBox(
    checked: Boolean?,
    enabled: Boolean = true,
    click: () -> Unit = {},
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 0.dp
) {
    Box(
        modifier = Modifier
            .padding(start = paddingStart, end = paddingEnd)
            .width(17.dp)
            .height(17.dp)
    ) {
        customCheckBox(
            checked = checked,
            enabled = enabled,
            click = click,
            borderSize = 1.4.dp
        )
    }
}

/**
 * A 25dp variant that keeps the default 1.5dp ring.
 */
@Composable
fun baseCheckBox(
    checked: Boolean?,
    enabled: Boolean = true,
    click: () -> Unit = {},
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 0.dp
) {
    Box(
        modifier = Modifier
            .padding(start = paddingStart, end = paddingEnd)
            .width(25.dp)
            .height(25.dp)
    ) {
        customCheckBox(
            checked = checked,
            enabled = enabled,
            click = click
        )
    }
}

/**
 * Toggles checked in place, so the caller both owns and observes the state. By default only the
 * box reacts to taps; with disableRowClick false the whole row toggles too. The caller's modifier
 * is chained after the built-in padding, width and height.
 */
@Composable
fun customCheckBoxRow(
    checked: MutableState<Boolean>,
    text: String,
    enabled: Boolean = true,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    modifier: Modifier = Modifier,
    isSmall: Boolean = false,
    disableRowClick: Boolean = true,
    backgroundColor : Color = Color.Unspecified
) {
    // A local helper, so it captures this call's checked state.
    fun modRowClick(): Modifier {
        return Modifier.clickable(role = Role.Button) { checked.value = !checked.value }
    }

    Row(
        modifier = Modifier
            .then(if (disableRowClick) Modifier else modRowClick())
            .background(backgroundColor)
            .padding(horizontal = 10.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .then(modifier),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each branch remembers its toggle keyed on the state object, so recomposition caused by
        // value changes reuses the same lambda.
        if (isSmall) {
            smallCheckBox(
                checked = checked.value,
                enabled = enabled,
                click = remember(checked) { { checked.value = !checked.value } },
                paddingEnd = 3.5.dp
            )
        } else {
            baseCheckBox(
                checked = checked.value,
                enabled = enabled,
                click = remember(checked) { { checked.value = !checked.value } },
                paddingEnd = 3.5.dp
            )
        }
        // The label stays on one line at 11sp and is cut off at the row edge instead of wrapping
        // or ellipsising.
        Text(
            text = text,
            color = if (enabled) {
                appColors.value.primaryText
            } else {
                appColors.value.unselectedText
            },
            fontSize = 11.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1
        )
    }
}
