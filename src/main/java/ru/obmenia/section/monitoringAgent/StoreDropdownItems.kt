/*
 * Renders one dropdown entry per store, with no blank entry for clearing, and a click writes that
 * store into the shared selection.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody
import ru.obmenia.main.components.largeCustomDropdownMenuItem

@Composable
internal fun StoreDropdownItems(
    storeList: SnapshotStateList<MonitoringStoreItemBody>,
    selectedStore: MutableState<MonitoringStoreItemBody?>,
    expanded: MutableState<Boolean>,
) {
    // Reading the snapshot list here makes the menu recompose when stores change; a null name
    // shows as blank text.
    storeList.forEach { store ->
        largeCustomDropdownMenuItem(
            text = store.name ?: "",
            onClick = { selectedStore.value = store },
            expanded = expanded,
        )
    }
}
