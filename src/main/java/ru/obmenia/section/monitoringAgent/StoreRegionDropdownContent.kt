package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.obmenia.data.monitoringModels.MonitoringMinItem
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.main.components.largeCustomDropdownMenuItem

@Composable
fun StoreRegionDropdownContent(
    storeRegionList: SnapshotStateList<out MonitoringMinItem>,
    selectedStoreRegion: MutableState<MonitoringMinItemBody?>,
    expanded: MutableState<Boolean>
) {
    // One menu item per region, in list order. An empty list shows no items. expanded is the menu's
    // expanded state, shared by every item.
    storeRegionList.forEach {
        largeCustomDropdownMenuItem(
            text = it.name ?: "",
            onClick = SelectStoreRegionAction(
                selectedStoreRegion = selectedStoreRegion,
                item = it
            ),
            expanded = expanded
        )
    }
}
