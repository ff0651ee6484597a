/*
 * Clears the selected store when the store list no longer contains it.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody

fun removeUnmatchedStore(
    storeList: SnapshotStateList<MonitoringStoreItemBody>,
    selectedStore: MutableState<MonitoringStoreItemBody?>
) {
    // Matching uses equals, and a null selection simply stays null.
    if (!storeList.contains(selectedStore.value))
        selectedStore.value = null
}
