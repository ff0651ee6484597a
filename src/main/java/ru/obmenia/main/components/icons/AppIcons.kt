/*
 * Exposes Material filled icons under the program's own top-level names and builds one extra
 * vector icon from a path. Each alias getter reads Icons.Filled on every access, while AvgPace is
 * built once, on first use, and then reused.
 */
package ru.obmenia.main.components.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AssignmentLate
import androidx.compose.material.icons.filled.AssignmentTurnedIn
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Maximize
import androidx.compose.material.icons.filled.Minimize
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

// Icons the program takes from the Material icons set under its own names.
val Minimize: ImageVector get() = Icons.Filled.Minimize
val Maximize: ImageVector get() = Icons.Filled.Maximize
val Sync: ImageVector get() = Icons.Filled.Sync
val Remove: ImageVector get() = Icons.Filled.Remove
val ChevronLeft: ImageVector get() = Icons.Filled.ChevronLeft
val ChevronRight: ImageVector get() = Icons.Filled.ChevronRight
val AssignmentLate: ImageVector get() = Icons.Filled.AssignmentLate
val AssignmentTurnedIn: ImageVector get() = Icons.Filled.AssignmentTurnedIn

/**
 * Placeholder for the missing AvgPace art: one solid circle.
 */
val AvgPace: ImageVector by lazy {
    // Two half-turn arcs of radius 10 run from (12,2) down to (12,22) and back, closing a circle
    // centred on (12,12) in the default 24x24 icon grid.
    materialIcon(name = "Filled.AvgPace") {
        materialPath {
            moveTo(12.0f, 2.0f)
            arcToRelative(10.0f, 10.0f, 0.0f, true, true, 0.0f, 20.0f)
            arcToRelative(10.0f, 10.0f, 0.0f, true, true, 0.0f, -20.0f)
            close()
        }
    }
}
