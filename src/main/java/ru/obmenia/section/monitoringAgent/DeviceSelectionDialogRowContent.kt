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
 * Row content of the device selection dialog. It holds shared state objects and hands the same
 * references to both columns, so writes in either column reach every other holder of that state.
 */
class DeviceSelectionDialogRowContent(
    private val storeRegionList: SnapshotStateList<MonitoringMinItemBody>,
    private val storeTypeList: SnapshotStateList<MonitoringMinItemBody>,
    private val storeList: SnapshotStateList<MonitoringStoreItemBody>,
    private val storeDepartmentList: SnapshotStateList<MonitoringMinItemBody>,
    private val selectedStoreRegion: MutableState<MonitoringMinItemBody>,
    private val selectedStoreType: MutableState<MonitoringMinItemBody?>,
    private val selectedStore: MutableState<MonitoringStoreItemBody>,
    private val selectedStoreDepartment: MutableState<MonitoringMinItemBody?>,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>,
    private val deviceId: MutableState<String>,
    private val tempDeviceId: MutableState<String>,
    private val selectedDevice: MutableState<MonitoringDeviceBody?>,
    private val deviceList: SnapshotStateList<MonitoringDeviceBody>,
    private val selectedPage: MutableState<Int>,
    private val tableSize: MutableState<Int>,
    private val itemsCountOnPage: MutableState<Int>,
    private val lastPageNumber: MutableState<Int>,
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(p1: RowScope) = p1.run {
        // Store filters are called first, so the row places them before the device table. Only
        // this column gets the store lists and selections.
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
        // The device table gets the paging state, the loading and dialog flags, and the coroutine
        // scope. None of these go to the filter column.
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
            lastPageNumber = lastPageNumber,
        )
    }
}
