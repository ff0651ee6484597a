package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.obmenia.data.monitoringModels.MonitoringMinItem
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.main.components.largeCustomDropdownMenuItem

/**
 * A blank first entry resets the department to null, then one entry follows per list item.
 *
 * Items must really be MonitoringMinItemBody instances, or the click throws
 * ClassCastException. Reading the snapshot list here makes the menu recompose when departments
 * change.
 */
@Composable
internal fun StoreDepartmentDropdownItems(
    selectedStoreDepartment: MutableState<MonitoringMinItemBody?>,
    storeDepartmentList: SnapshotStateList<out MonitoringMinItem>,
    expanded: MutableState<Boolean>,
) {
    // Option: empty text (deselect)
    largeCustomDropdownMenuItem(
        text = "",
        onClick = { selectedStoreDepartment.value = null },
        expanded = expanded
    )

    // Other options
    storeDepartmentList.forEach { storeDepartment ->
        largeCustomDropdownMenuItem(
            text = storeDepartment.name ?: "",
            onClick = { selectedStoreDepartment.value = storeDepartment as MonitoringMinItemBody },
            expanded = expanded
        )
    }
}
