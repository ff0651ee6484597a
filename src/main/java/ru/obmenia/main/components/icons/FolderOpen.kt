/*
 * Builds a filled open-folder icon on the 24-unit material grid on first read and keeps it in a
 * private field, so later reads return the same ImageVector.
 */
package ru.obmenia.main.components.icons

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

public val FolderOpen: ImageVector
        get() {
            // A non-null field means the icon is already built. The `!!` is needed because a
            // mutable top-level var cannot be smart-cast.
            if (_folderOpen != null) {
                return _folderOpen!!
            }
            _folderOpen = materialIcon(name = "Filled.FolderOpen") {
                materialPath {
                    moveTo(20.0f, 6.0f)
                    horizontalLineToRelative(-8.0f)
                    lineToRelative(-2.0f, -2.0f)
                    lineTo(4.0f, 4.0f)
                    curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                    lineTo(2.0f, 18.0f)
                    curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    horizontalLineToRelative(16.0f)
                    curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    lineTo(22.0f, 8.0f)
                    curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    close()
                    // Inner 16 by 10 rectangle from (4, 8) to (20, 18). It winds opposite to the
                    // outer outline, so it stays unfilled and the folder shows as a frame.
                    moveTo(20.0f, 18.0f)
                    lineTo(4.0f, 18.0f)
                    lineTo(4.0f, 8.0f)
                    horizontalLineToRelative(16.0f)
                    verticalLineToRelative(10.0f)
                    close()
                }
            }
            return _folderOpen!!
        }

private var _folderOpen: ImageVector? = null
