/*
 * Binds each button role to one fixed ImageVector, read through the icon property. The vectors are
 * resolved once, when the enum class initializes, and no entry changes after that. Several roles
 * use a vector whose name differs from the role. For example, GET draws Sync and ON_LOCK draws
 * LockOpen. Code that wants an icon therefore looks it up by role name rather than by vector name.
 */
package ru.obmenia.enum_

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.AutoDelete
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CropFree
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Usb
import androidx.compose.material.icons.filled.UsbOff
import androidx.compose.material.icons.outlined.FilterAlt
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector
import ru.obmenia.main.components.icons.AssignmentLate
import ru.obmenia.main.components.icons.AssignmentTurnedIn
import ru.obmenia.main.components.icons.AvgPace
import ru.obmenia.main.components.icons.ChevronLeft
import ru.obmenia.main.components.icons.ChevronRight
import ru.obmenia.main.components.icons.FolderOpen
import ru.obmenia.main.components.icons.Minimize
import ru.obmenia.main.components.icons.Remove
import ru.obmenia.main.components.icons.Sync

/**
 * Each entry pairs a button role with one vector. Entries built from
 * ru.obmenia.main.components.icons are project-defined vectors, while the rest come from Material
 * icons, where Icons.Default is the Filled set.
 */
@Suppress("UNUSED")
enum class AppButtonsIcon(val icon: ImageVector) {
    /**
     * Entries hold no explicit code, so their identity is the name and the ordinal. Inserting or
     * reordering entries shifts every later ordinal.
     */
    MENU(Icons.Default.Menu),
    FOLDER(Icons.Default.Folder),
    FOLDER_OPEN(FolderOpen),
    /**
     * GET is drawn with the project-defined Sync vector, not a Material icon.
     */
    GET(Sync),
    SAVE(Icons.Default.Save),
    ARROW_DROP_DOWN(Icons.Default.ArrowDropDown),
    DELETE(Icons.Default.Delete),
    CLOSE(Icons.Default.Close),
    CHECK(Icons.Default.Check),
    REMOVE(Remove),
    SETTINGS(Icons.Default.Settings),
    /**
     * Five entries use the Outlined set: INFO_OUTLINE, LOCK, FILTER, VISIBLE and INVISIBLE. Moving
     * one of them to Icons.Default changes its look from stroke to filled.
     */
    INFO_OUTLINE(Icons.Outlined.Info),
    EDIT(Icons.Default.Edit),
    CHEVRON_RIGHT(ChevronRight),
    CHEVRON_LEFT(ChevronLeft),
    SEARCH(Icons.Default.Search),
    MINIMIZE(Minimize),
    /**
     * CONNECT and DISCONNECT pair the plain USB vector with its crossed-out variant, so both
     * states share one shape.
     */
    CONNECT(Icons.Default.Usb),
    DISCONNECT(Icons.Default.UsbOff),
    /**
     * LOCK is an outlined closed lock, while ON_LOCK is a filled open lock, so the pair differs in
     * both shape and style.
     */
    LOCK(Icons.Outlined.Lock),
    ON_LOCK(Icons.Default.LockOpen),
    CAMERA(Icons.Default.PhotoCamera),
    FILTER(Icons.Outlined.FilterAlt),
    VISIBLE(Icons.Outlined.Visibility),
    INVISIBLE(Icons.Outlined.VisibilityOff),
    CROP(Icons.Default.CropFree),
    RADIO_BUTTON_CHECK(Icons.Default.RadioButtonChecked),
    RADIO_BUTTON_UNCHECK(Icons.Default.RadioButtonUnchecked),
    AVG_PACE(AvgPace),
    ASSIGNMENT_LATE(AssignmentLate),
    ASSIGNMENT_TURNED_IN(AssignmentTurnedIn),
    AUTO_DELETE(Icons.Default.AutoDelete)
}
