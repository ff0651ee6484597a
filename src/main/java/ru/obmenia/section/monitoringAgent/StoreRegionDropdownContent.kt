package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.obmenia.data.monitoringModels.MonitoringMinItem
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.main.components.largeCustomDropdownMenuItem

class StoreRegionDropdownContent(
    private val storeRegionList: SnapshotStateList<out MonitoringMinItem>,
    private val selectedStoreRegion: MutableState<MonitoringMinItemBody?>
) : @Composable ColumnScope.(MutableState<Boolean>) -> Unit {

    @Composable
    override fun invoke(p1: ColumnScope, p2: MutableState<Boolean>) = p1.run {
        // One menu item per region, in list order. An empty list shows no items. p2 is the menu's
        // expanded state, shared by every item.
        storeRegionList.forEach {
            largeCustomDropdownMenuItem(
                text = it.name ?: "",
                onClick = SelectStoreRegionAction(
                    selectedStoreRegion = selectedStoreRegion,
                    item = it
                ),
                expanded = p2
            )
        }
    }
}
