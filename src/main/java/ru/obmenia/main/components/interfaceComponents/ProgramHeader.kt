/*
 * Draws a desktop window's custom title bar in Compose: a bold centered title, an optional
 * theme-dependent logo on the left, and minimize, maximize/restore and close buttons on the right.
 * programHeader picks the container and passes the same arguments to boxArea on both paths;
 * boxArea stacks the three layers inside one Box. Each button appears only when its click handler
 * is non-null. Colors are read from appColors.value on every composition, so a theme change
 * restyles the bar.
 */
package ru.obmenia.main.components.interfaceComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.window.WindowDraggableArea
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.WindowScope

import javax.imageio.ImageIO

import ru.obmenia.main.appColors
import ru.obmenia.main.components.icons.Maximize
import ru.obmenia.main.components.icons.MaximizeClose
import ru.obmenia.main.components.icons.Minimize
import ru.obmenia.theme.DarkTheme
import ru.obmenia.theme.LightTheme

@Composable
fun WindowScope.programHeader(
    title: String,
    topBarHeight: Dp,
    exitClick: (() -> Unit)? = null,
    minimizeClick: (() -> Unit)? = null,
    fullscreenClick: (() -> Unit)? = null,
    fullscreenState: Boolean = false,
    withLogo: Boolean = false
) {
    val currentColors = appColors.value
    val modifier = Modifier
        .fillMaxWidth()
        .height(topBarHeight)
        .background(currentColors.abovePrimary)

    // When not fullscreen, the bar sits in a WindowDraggableArea, so pressing and dragging it
    // moves the window. In fullscreen, a Row with the same size and background is used instead,
    // and the bar does not move the window.
    if (!fullscreenState) {
        WindowDraggableArea(
            modifier = modifier
        ) {
            boxArea(withLogo, title, minimizeClick, fullscreenState, fullscreenClick, exitClick)
        }
    } else {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            boxArea(withLogo, title, minimizeClick, fullscreenState, fullscreenClick, exitClick)
        }
    }
}

// Renders nothing when no click handler is given
@Composable
private fun headerButton(icon: ImageVector, color: Color, paddingEnd: Dp, onClick: (() -> Unit)? = null) {
    onClick?.let {
        // The clip comes before clickable, so the press indication is drawn inside the rounded 5
        // dp corners of the fixed 40×40 dp hit area.
        Box(modifier = Modifier
            .padding(end = paddingEnd)
            .height(40.dp)
            .width(40.dp)
            .clip(RoundedCornerShape(5.dp))
            .clickable(onClick = remember(it) { { it() } }, role = Role.Button),
            contentAlignment = Alignment.Center) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = color,
            )
        }
    }
}

@Composable
private fun boxArea(
    withLogo: Boolean,
    title: String,
    minimizeClick: (() -> Unit)?,
    fullscreenState: Boolean,
    fullscreenClick: (() -> Unit)?,
    exitClick: (() -> Unit)?
) {
    // Children of this Box are drawn in order, so later ones sit on top. The logo and button boxes
    // have opaque backgrounds, so they cover the title where it is wide enough to reach them.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The title box is only as wide as its text plus 5 dp of padding on each side, and it is
        // centered in the bar.
        Box(
            modifier = Modifier.fillMaxHeight().width(IntrinsicSize.Max).background(appColors.value.abovePrimary)
                .padding(horizontal = 5.dp).align(Alignment.Center),
            contentAlignment = Alignment.Center
        ) {
            // The title stays on one line and is cut off rather than wrapped or ellipsized.
            Text(
                text = title,
                color = appColors.value.primaryText,
                fontSize = 20.sp,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(fontWeight = FontWeight.Bold)
            )
        }

        if (withLogo) {
            // The logo area has a fixed width of 210 dp, including 10 dp of horizontal padding on
            // each side.
            Box(
                modifier = Modifier.width(210.dp).fillMaxHeight().background(appColors.value.abovePrimary).padding(
                    horizontal = 10.dp
                ).align(Alignment.CenterStart),
                contentAlignment = Alignment.CenterStart
            ) {
                Image(
                    // Logo variant depends on the current theme
                    painter = remember(appColors.value) {
                        // Any theme object other than DarkTheme or LightTheme throws
                        // IllegalStateException here.
                        val logoPath = when (appColors.value) {
                            is DarkTheme -> "logo_white_text.png"
                            is LightTheme -> "logo_black_text.png"
                            else -> error("logo_black_text.png")
                        }
                        // Keyed on appColors.value, so the PNG is read from the classpath only
                        // when the theme object changes. use closes the stream after ImageIO.read.
                        // The !! throws if the thread has no context class loader.
                        Thread.currentThread().contextClassLoader!!.getResourceAsStream(logoPath)
                            .use(ImageIO::read)
                            .toPainter()
                    },
                    contentDescription = null,
                    contentScale = ContentScale.Inside
                )
            }
        }

        // This right-aligned box shrinks to the buttons' width, so it holds only as many buttons
        // as have handlers.
        Box(
            modifier = Modifier.width(IntrinsicSize.Max).fillMaxHeight().background(appColors.value.abovePrimary)
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.TopStart
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End, modifier = Modifier.fillMaxSize()) {
                headerButton(Minimize, appColors.value.unselectedText, 2.dp, minimizeClick)

                // The icon follows fullscreenState: Maximize when windowed, MaximizeClose when
                // fullscreen.
                headerButton(if (!fullscreenState) Maximize else MaximizeClose, appColors.value.unselectedText, 2.dp, fullscreenClick)

                // Close uses selectedText and 10 dp end padding, against 2 dp and unselectedText
                // for the other buttons.
                headerButton(Icons.Default.Close, appColors.value.selectedText, 10.dp, exitClick)
            }
        }
    }
}
