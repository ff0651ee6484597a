package ru.obmenia.main.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obmenia.main.appColors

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
