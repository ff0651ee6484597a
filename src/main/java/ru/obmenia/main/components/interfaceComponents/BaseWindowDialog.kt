/*
 * Draws a rounded, shadowed window frame with a header from programHeader above a content row
 * filled by the caller. baseWindowArea holds the layout and passes the title and window-button
 * callbacks to the header. baseColumnWindowArea reuses it and stacks the content vertically.
 */
package ru.obmenia.main.components.interfaceComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.WindowScope
import ru.obmenia.main.appColors

@Composable
fun WindowScope.baseWindowArea(
  title: String,
  topBarHeight: Dp = 50.dp,
  borderPadding: Dp = 15.dp,
  onClose: (() -> Unit)? = null,
  minimizeClick: (() -> Unit)? = null,
  fullscreenClick: (() -> Unit)? = null,
  fullscreenState: Boolean = false,
  withLogo: Boolean = false,
  background: Color = appColors.value.abovePrimary,
  isLoading: Boolean = false,
  content: @Composable RowScope.() -> Unit
) {
  // The 5dp outer padding leaves room inside the window for the 3dp shadow to show around the
  // rounded frame.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(5.dp)
      .shadow(
        3.dp,
        RoundedCornerShape(10.dp),
        spotColor = appColors.value.windowShadow
      )
      .clip(RoundedCornerShape(10.dp))
      .border(
        1.dp,
        appColors.value.inactiveAction,
        RoundedCornerShape(10.dp)
      )
  ) {
    programHeader(
      title,
      topBarHeight,
      onClose,
      minimizeClick,
      fullscreenClick,
      fullscreenState,
      withLogo
    )
    // Paints the primary color, then a 2dp top padding, then the chosen background, so a 2dp
    // primary-colored line separates the header from the content.
    Row(
      Modifier
        .fillMaxSize()
        .background(appColors.value.primary)
        .padding(top = 2.dp)
        .background(background)
        .padding(borderPadding),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // While loading, the frame and header still render, but the content row stays empty.
      if (!isLoading)
        content()
    }
  }
}

/**
 * Wraps the content in a full-size Column to give callers a ColumnScope. The fullscreen callback
 * and state are not forwarded, so the header gets null and false. That is why the arguments after
 * minimizeClick are named.
 */
@Composable
fun WindowScope.baseColumnWindowArea(
  title: String,
  topBarHeight: Dp = 50.dp,
  borderPadding: Dp = 15.dp,
  onClose: (() -> Unit)? = null,
  minimizeClick: (() -> Unit)? = null,
  withLogo: Boolean = false,
  background: Color = appColors.value.abovePrimary,
  isLoading: Boolean = false,
  content: @Composable ColumnScope.() -> Unit
) =
  baseWindowArea(
    title,
    topBarHeight,
    borderPadding,
    onClose,
    minimizeClick,
    withLogo = withLogo,
    background = background,
    isLoading =
    isLoading
  ) {
    Column(Modifier.fillMaxSize()) {
      content()
    }
  }
