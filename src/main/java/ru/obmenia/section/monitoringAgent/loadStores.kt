/*
 * Refreshes the store list for the selected region and optional store type, or resets the store
 * choice when no region is set. The trailing lambda given to getMonitoringStoresAction runs
 * removeUnmatchedStore, which drops the selected store if the list no longer holds it.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody
import ru.obmenia.data.repository.Repository

fun loadStores(
    selectedStoreRegion: MutableState<MonitoringMinItemBody?>,
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    selectedStoreType: MutableState<MonitoringMinItemBody?>,
    storeList: SnapshotStateList<MonitoringStoreItemBody>,
    selectedStore: MutableState<MonitoringStoreItemBody?>
) {
    if (selectedStoreRegion.value != null) {
        // An unselected store type is sent as an empty name.
        getMonitoringStoresAction(
            scope,
            repository,
            result,
            isLoading,
            selectedStoreRegion.value?.name ?: "",
            selectedStoreType.value?.name ?: "",
            storeList
        ) {
            removeUnmatchedStore(
                storeList = storeList,
                selectedStore = selectedStore
            )
        }
    } else {
        // No fetch runs here, so the lambda above never drops a stale selection and it is reset by
        // hand.
        selectedStore.value = null
        storeList.clear()
    }
}
