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

@Composable
fun customDropdownMenuItem(
    text: String,
    enabled: Boolean = true,
    visible: Boolean = true,
    fontSize: TextUnit = 11.sp,
    onClick: () -> Unit,
    expanded: MutableState<Boolean>,
    textColor: Color = appColors.value.primaryText,
    fontFamily: FontFamily? = FontFamily.Default
) {
    // When visible is false nothing is emitted, so the item takes no space. A disabled item still
    // shows, in unselectedText colour, and ignores clicks.
    if (visible)
        Row(
            modifier = Modifier
                .clickable(
                    enabled,
                    role = Role.Button,
                    onClick = {
                        // Close the menu before running the item's action
                        expanded.value = false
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
                color = if (enabled) textColor else appColors.value.unselectedText,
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
        enabled = enabled,
        fontSize = 16.sp,
        onClick = onClick,
        expanded = expanded,
        textColor = textColor,
        fontFamily = fontFamily
    )
}
