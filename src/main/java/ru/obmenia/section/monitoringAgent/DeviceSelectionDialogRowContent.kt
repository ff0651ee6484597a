/*
 * Lays out the device selection dialog row as two columns: store filter inputs on the left, then
 * the device table on the right. The four option lists and four selected-value holders go only to
 * the filter column. The scope, loading, dialog, device and paging states go only to the table
 * column. This function reads and writes no state itself; all changes happen inside the two
 * columns.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody

/**
 * Row content of the device selection dialog. It takes shared state objects and hands the same
 * references to both columns, so writes in either column reach every other holder of that state.
 */
@Composable
fun RowScope.DeviceSelectionDialogRowContent(
    storeRegionList: SnapshotStateList<MonitoringMinItemBody>,
    storeTypeList: SnapshotStateList<MonitoringMinItemBody>,
    storeList: SnapshotStateList<MonitoringStoreItemBody>,
    storeDepartmentList: SnapshotStateList<MonitoringMinItemBody>,
    selectedStoreRegion: MutableState<MonitoringMinItemBody?>,
    selectedStoreType: MutableState<MonitoringMinItemBody?>,
    selectedStore: MutableState<MonitoringStoreItemBody?>,
    selectedStoreDepartment: MutableState<MonitoringMinItemBody?>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    dialogState: MutableState<Boolean>,
    deviceId: MutableState<String>,
    tempDeviceId: MutableState<String>,
    selectedDevice: MutableState<MonitoringDeviceBody?>,
    deviceList: SnapshotStateList<MonitoringDeviceBody>,
    selectedPage: MutableState<Int>,
    tableSize: MutableState<Int>,
    itemsCountOnPage: MutableState<Int>,
    lastPageNumber: MutableState<Int>,
) {
    // Called first, so this column sits leftmost in the row. It gets each option list together
    // with its matching selected-value holder: region, type, store and department.
    leftInputsDataColumn(
        storeRegionList = storeRegionList,
        storeTypeList = storeTypeList,
        storeList = storeList,
        storeDepartmentList = storeDepartmentList,
        selectedStoreRegion = selectedStoreRegion,
        selectedStoreType = selectedStoreType,
        selectedStore = selectedStore,
        selectedStoreDepartment = selectedStoreDepartment,
    )
    // Called second, so this column sits to the right. lastPageNumber is passed on under the name
    // maxPageValue, so code inside the column refers to it by that name.
    deviceTabletColumn(
        scope = scope,
        isLoading = isLoading,
        dialogState = dialogState,
        deviceId = deviceId,
        tempDeviceId = tempDeviceId,
        selectedDevice = selectedDevice,
        deviceList = deviceList,
        selectedPage = selectedPage,
        tableSize = tableSize,
        itemsCountOnPage = itemsCountOnPage,
        maxPageValue = lastPageNumber,
    )
}
