package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.obmenia.data.monitoringModels.MonitoringMinItem
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.main.components.largeCustomDropdownMenuItem

/**
 * A blank first entry resets the department to null, then one entry follows per list item.
 */
internal class StoreDepartmentDropdownItems(
    private val selectedStoreDepartment: MutableState<MonitoringMinItemBody?>,
    private val storeDepartmentList: SnapshotStateList<MonitoringMinItem>,
) : DropdownItems {

    /**
     * Items must really be MonitoringMinItemBody instances, or the click throws
     * ClassCastException. Reading the snapshot list here makes the menu recompose when departments
     * change.
     */
    @Composable
    override operator fun invoke(
        customDropdownButtonColumn: ColumnScope,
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
}
