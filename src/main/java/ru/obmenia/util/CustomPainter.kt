/*
 * Builds a Painter that outlines a rectangle over an image, with the rectangle's top, left, width
 * and height kept as text in shared states and measured in image pixels. The image size and
 * whether all four texts are integers are read once, when the painter is created. Each draw scales
 * the rectangle to the draw area, clips the width and height states so the box stays inside the
 * image, and strokes four edges in the theme's success color.
 */
package ru.obmenia.util

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import ru.obmenia.main.appColors

fun customPainter(
    imageBitmap: MutableState<ImageBitmap?>,
    top: MutableState<String>,
    left: MutableState<String>,
    width: MutableState<String>,
    height: MutableState<String>
): Painter = object : Painter() {
    // With no bitmap loaded, the size falls back to 1280x720.
    val imageWidth: Int = imageBitmap.value?.width ?: 1280
    val imageHeight: Int = imageBitmap.value?.height ?: 720

    // Nothing is drawn unless all four fields held integers when this painter was built.
    val enabled = top.value.toIntOrNull() != null
            && left.value.toIntOrNull() != null
            && width.value.toIntOrNull() != null
            && height.value.toIntOrNull() != null
    override val intrinsicSize: Size
        get() = Size(imageWidth.toFloat(), imageHeight.toFloat())

    override fun DrawScope.onDraw() {
        if (enabled) {
            // Pixel values are scaled by the draw size over the image size: left 640 on a
            // 1280-wide image drawn 640 wide lands at 320.
            val scaledLeft = left.value.toFloat() * size.width / imageWidth.toFloat()
            val scaledTop = top.value.toFloat() * size.height / imageHeight.toFloat()
            val scaledWidth = width.value.toFloat() * size.width / imageWidth.toFloat()
            val scaledHeight = height.value.toFloat() * size.height / imageHeight.toFloat()
            // The clip writes back into the shared states. For example, top 700 with height 50 on
            // a 720-high image gives 750 > 719, so height becomes 19. The scaled values above were
            // already computed, so the new size only shows on a later draw.
            if (top.value.toInt() + height.value.toInt() > imageHeight - 1)
                height.value = (imageHeight - 1 - top.value.toInt()).toString()
            if (left.value.toInt() + width.value.toInt() > imageWidth - 1)
                width.value = (imageWidth - 1 - left.value.toInt()).toString()

            // The four 2px strokes trace the top, right, bottom and left edges in that order.
            drawLine(
                appColors.value.success,
                Offset(scaledLeft, scaledTop),
                Offset(
                    scaledLeft + scaledWidth,
                    scaledTop
                ),
                strokeWidth = 2f
            )
            drawLine(
                appColors.value.success,
                Offset(scaledLeft + scaledWidth, scaledTop),
                Offset(
                    scaledLeft + scaledWidth,
                    scaledTop + scaledHeight
                ),
                strokeWidth = 2f
            )
            drawLine(
                appColors.value.success,
                Offset(scaledLeft, scaledTop + scaledHeight),
                Offset(
                    scaledLeft + scaledWidth,
                    scaledTop + scaledHeight
                ),
                strokeWidth = 2f
            )
            drawLine(
                appColors.value.success,
                Offset(scaledLeft, scaledTop),
                Offset(
                    scaledLeft,
                    scaledTop + scaledHeight
                ),
                strokeWidth = 2f
            )
        }
    }
}
