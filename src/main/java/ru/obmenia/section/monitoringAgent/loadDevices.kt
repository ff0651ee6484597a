/*
 * Fetches one page of devices for the selected store, or empties the device list when no store is
 * chosen. The store and department names, page number and page size are read from Compose state at
 * call time and handed to getMonitoringDevicesAction with tableSize and deviceList.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody
import ru.obmenia.data.repository.Repository

fun loadDevices(
    selectedStore: MutableState<MonitoringStoreItemBody?>,
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    selectedStoreDepartment: MutableState<MonitoringMinItemBody?>,
    selectedPage: MutableState<Int>,
    itemsCountOnPage: MutableState<Int>,
    tableSize: MutableState<Int>,
    deviceList: SnapshotStateList<MonitoringDeviceBody>
) {
    if (selectedStore.value != null) {
        // An unselected department is sent as an empty name, so only the store decides whether the
        // request runs.
        getMonitoringDevicesAction(
            scope,
            repository,
            result,
            isLoading,
            selectedStore.value?.name ?: "",
            selectedStoreDepartment.value?.name ?: "",
            selectedPage.value,
            itemsCountOnPage.value,
            tableSize,
            deviceList
        )
    } else {
        // No request is made without a store, and clearing keeps old devices from lingering.
        deviceList.clear()
    }
}
