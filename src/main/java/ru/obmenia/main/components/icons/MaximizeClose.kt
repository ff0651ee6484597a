/*
 * Draws a two-window icon once and caches it in a file-level field. The getter returns the cached
 * vector when set; otherwise it builds the vector and stores it with `also` before returning it.
 * The drawing is one filled path of three subpaths inside a group that maps raw coordinates into
 * the 512 by 401 viewport.
 */
package ru.obmenia.main.components.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val MaximizeClose: ImageVector
        get() {
            // Copying the field into a local val lets the null check smart-cast, which a mutable
            // top-level var does not allow.
            val current = _maximizeClose
            if (current != null) return current
            return ImageVector.Builder(
                name = "MaximizeClose",
                defaultWidth = 512.dp,
                defaultHeight = 401.dp,
                viewportWidth = 512f,
                viewportHeight = 401f
            ).apply {
                // Path data is in tenths of a unit with the y-axis pointing up
                group(
                    translationY = 401f,
                    scaleX = 0.1f,
                    scaleY = -0.1f
                ) {
                    // Each point is scaled by 0.1 and then shifted down by 401. For example, the
                    // start (1953, 2900) lands at x 195.3, y 401 - 290 = 111. The viewport equals
                    // the default size, so one unit draws as one dp.
                    path(
                        fill = SolidColor(Color(0xff000000)),
                        strokeLineWidth = 1.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 1.0f,
                        pathFillType = PathFillType.NonZero
                    ) {
                        // Outer outline of both windows: a rear one up and to the right, and a
                        // front one down and to the left. They are joined where the outline steps
                        // 254 units sideways.
                        moveTo(1953.0f, 2900.0f)
                        curveToRelative(-13.0f, -5.0f, -32.0f, -24.0f, -43.0f, -42.0f)
                        curveToRelative(-18.0f, -30.0f, -20.0f, -51.0f, -20.0f, -225.0f)
                        lineToRelative(0.0f, -193.0f)
                        lineToRelative(-254.0f, 0.0f)
                        curveToRelative(-141.0f, 0.0f, -266.0f, -4.0f, -280.0f, -10.0f)
                        curveToRelative(-14.0f, -5.0f, -35.0f, -24.0f, -46.0f, -42.0f)
                        curveToRelative(-19.0f, -32.0f, -20.0f, -51.0f, -20.0f, -723.0f)
                        curveToRelative(0.0f, -672.0f, 1.0f, -691.0f, 20.0f, -723.0f)
                        curveToRelative(11.0f, -18.0f, 32.0f, -37.0f, 46.0f, -42.0f)
                        curveToRelative(34.0f, -13.0f, 1774.0f, -13.0f, 1808.0f, 0.0f)
                        curveToRelative(14.0f, 5.0f, 35.0f, 24.0f, 46.0f, 42.0f)
                        curveToRelative(18.0f, 30.0f, 20.0f, 51.0f, 20.0f, 226.0f)
                        lineToRelative(0.0f, 192.0f)
                        lineToRelative(254.0f, 0.0f)
                        curveToRelative(141.0f, 0.0f, 266.0f, 4.0f, 280.0f, 10.0f)
                        curveToRelative(14.0f, 5.0f, 35.0f, 24.0f, 46.0f, 42.0f)
                        curveToRelative(19.0f, 32.0f, 20.0f, 51.0f, 20.0f, 723.0f)
                        curveToRelative(0.0f, 672.0f, -1.0f, 691.0f, -20.0f, 723.0f)
                        curveToRelative(-11.0f, 18.0f, -32.0f, 37.0f, -46.0f, 42.0f)
                        curveToRelative(-33.0f, 13.0f, -1780.0f, 12.0f, -1811.0f, 0.0f)
                        close()
                        // After `close` the pen is back at the subpath start, so this move goes
                        // from (1953, 2900) to (3610, 2135). The subpath winds against the
                        // outline, so NonZero leaves it unfilled and hollows the rear window above
                        // the front one.
                        moveToRelative(1657.0f, -765.0f)
                        lineToRelative(0.0f, -555.0f)
                        lineToRelative(-190.0f, 0.0f)
                        lineToRelative(-190.0f, 0.0f)
                        lineToRelative(0.0f, 388.0f)
                        curveToRelative(0.0f, 369.0f, -1.0f, 389.0f, -20.0f, 420.0f)
                        curveToRelative(-11.0f, 18.0f, -32.0f, 37.0f, -46.0f, 42.0f)
                        curveToRelative(-15.0f, 6.0f, -230.0f, 10.0f, -540.0f, 10.0f)
                        lineToRelative(-514.0f, 0.0f)
                        lineToRelative(0.0f, 125.0f)
                        lineToRelative(0.0f, 125.0f)
                        lineToRelative(750.0f, 0.0f)
                        lineToRelative(750.0f, 0.0f)
                        lineToRelative(0.0f, -555.0f)
                        close()
                        // Relative to (3610, 2135), this gives (3010, 1665). The rectangle spans x
                        // 1510–3010 and y 1110–2220, which becomes viewport x 151–301 and y
                        // 179–290. It also winds against the outline, so it forms the front
                        // window's hollow.
                        moveToRelative(-600.0f, -470.0f)
                        lineToRelative(0.0f, -555.0f)
                        lineToRelative(-750.0f, 0.0f)
                        lineToRelative(-750.0f, 0.0f)
                        lineToRelative(0.0f, 555.0f)
                        lineToRelative(0.0f, 555.0f)
                        lineToRelative(750.0f, 0.0f)
                        lineToRelative(750.0f, 0.0f)
                        lineToRelative(0.0f, -555.0f)
                        close()
                    }
                }
            }.build()
                .also { _maximizeClose = it }
        }

@Suppress("ObjectPropertyName")
private var _maximizeClose: ImageVector? = null
