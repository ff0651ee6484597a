/*
 * Builds a desktop dialog in which the user narrows stores by region, store type, store and
 * department, then picks a device from a paged table. The outer composable owns all list,
 * selection and paging state and wires it to LaunchedEffect blocks that call the loading helpers
 * whenever their keys change. The left column only edits the filter selections, and the right
 * column reads the device list and paging state. A choice is held in a temporary ID, which the row
 * handlers receive, and is copied to the caller's deviceId only by the confirm button, which also
 * closes the dialog.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.rememberDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.data.monitoringModels.MonitoringMinItem
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.appColors
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.confirmDialog
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.interfaceComponents.baseWindowArea
import ru.obmenia.main.components.columnWithScroll
import ru.obmenia.main.components.pageSwitching
import ru.obmenia.main.components.smallTextFieldColumn
import ru.obmenia.main.components.tableBlock
import ru.obmenia.main.components.tableRow
import ru.obmenia.main.resString

/**
 * The caller passes deviceId, dialogState, isLoading and result as shared states. Here deviceId is
 * read only once, to seed the temporary ID, and it is written only by the confirm button in
 * deviceTabletColumn. scope and repository are handed on to the loading helpers.
 */
@Composable
fun MonitoringAgentDeviceSelectionDialog(
    deviceId: MutableState<String>,
    dialogState: MutableState<Boolean>,
    scope: CoroutineScope,
    repository: Repository,
    isLoading: MutableState<Boolean>,
    result: MutableState<String>,
) {

    // All state below is remembered inside the dialog content. When dialogState turns false the
    // window leaves composition and every list, filter and page is forgotten. Reopening starts
    // again from empty lists, with a temporary ID copied from the current deviceId.
    if (dialogState.value){
        // A close request only hides the dialog and leaves deviceId unchanged. The window is fixed
        // at 1000 by 750 dp, undecorated and transparent; the title and an onClose handler are
        // given to baseWindowArea below.
        DialogWindow(
            onCloseRequest = {dialogState.value = false},
            state = rememberDialogState(size = DpSize(1000.dp, 750.dp)),
            undecorated = true,
            transparent = true,
            resizable = false
        ){
            // These hold the option lists for the four dropdowns and the current page of devices.
            // They are passed by reference to the loading helpers, and because they are snapshot
            // lists, any change to them recomposes the dropdowns and the table.
            val storeRegionList = remember { mutableStateListOf<MonitoringMinItemBody>() }
            val storeTypeList = remember { mutableStateListOf<MonitoringMinItemBody>() }
            val storeList = remember { mutableStateListOf<MonitoringStoreItemBody>() }
            val storeDepartmentList = remember { mutableStateListOf<MonitoringMinItemBody>() }
            val deviceList = remember { mutableStateListOf<MonitoringDeviceBody>() }

            // The current filter choices all start as null. A change of region or type restarts
            // the store-loading effect, and a change of store or department restarts the
            // device-loading effect.
            val selectedStoreRegion = remember { mutableStateOf<MonitoringMinItemBody?>(null) }
            val selectedStoreType = remember { mutableStateOf<MonitoringMinItemBody?>(null) }
            val selectedStore = remember { mutableStateOf<MonitoringStoreItemBody?>(null) }
            val selectedStoreDepartment = remember { mutableStateOf<MonitoringMinItemBody?>(null) }
            val selectedDevice = remember { mutableStateOf<MonitoringDeviceBody?>(null) }

            // Back to the first page whenever the store or department changes
            val selectedPage = remember(selectedStore.value, selectedStoreDepartment.value) { mutableStateOf(1) }
            // tableSize and itemsCountOnPage feed both loadDevices and the page switcher, and a
            // change in either recomputes lastPageNumber through the first LaunchedEffect.
            // lastPageNumber holds 0 until that effect runs.
            val tableSize = remember { mutableStateOf(1) }
            val itemsCountOnPage = remember { mutableStateOf(15) }
            val lastPageNumber = remember { mutableStateOf(0)}

            // This is seeded once from the caller's deviceId, so a previously chosen device shows
            // as checked when the dialog opens. Later changes stay here until confirm copies them
            // back.
            val tempDeviceId = remember { mutableStateOf(deviceId.value)}
            //Обновление максимального номера страницы таблицы при изменении размера таблицы либо размера списка элементов
            LaunchedEffect(itemsCountOnPage.value, tableSize.value) {
                // This also runs on first composition, since a LaunchedEffect starts when it
                // enters composition, so the last page is computed from the starting values 1 and
                // 15 before any user action.
                updateLastPageNumber(lastPageNumber, tableSize, itemsCountOnPage)
            }
            //Первоначальная загрузка регионов
            LaunchedEffect(Unit) {
                // Keyed on Unit, this runs once per opening of the dialog. It receives the region,
                // store type and department lists together; the store list is handled by the next
                // effect.
                loadStoreFilters(scope, storeRegionList, repository, result, isLoading, storeTypeList, storeDepartmentList)
            }
            //Загрузка списка магазинов по выбранному региону
            LaunchedEffect(selectedStoreRegion.value, selectedStoreType.value) {
                // This restarts, cancelling the previous run, whenever region or type changes. It
                // also runs once at open with both selections still null. It is handed
                // selectedStore as well as storeList.
                loadStores(selectedStoreRegion, scope, repository, result, isLoading, selectedStoreType, storeList, selectedStore)
            }
            //Загрузка списка устройств
            LaunchedEffect(selectedStore.value, selectedStoreDepartment.value, selectedPage.value) {
                // A store or department change also replaces selectedPage with a new state holding
                // 1, so the restarted run gets the first page. For example, if the user is on page
                // 3 and picks another store, this effect restarts with page 1 rather than 3.
                loadDevices(selectedStore, scope, repository, result, isLoading, selectedStoreDepartment, selectedPage, itemsCountOnPage, tableSize, deviceList)
            }
            //Окно выбора устройства
            baseWindowArea(
                title = resString.value.deviceSelection,
                onClose = {dialogState.value = false},
            ){
                // The filters sit on the left at a fixed width, and the device table takes the
                // remaining width through its weight.
                Row {
                    leftInputsDataColumn(
                        storeRegionList = storeRegionList,
                        storeTypeList = storeTypeList,
                        storeList = storeList,
                        storeDepartmentList = storeDepartmentList,
                        //Состояния для выбора списков
                        selectedStoreRegion = selectedStoreRegion,
                        selectedStoreType = selectedStoreType,
                        selectedStore = selectedStore,
                        selectedStoreDepartment = selectedStoreDepartment
                    )
                    deviceTabletColumn(
                        scope                  = scope,
                        isLoading              = isLoading,
                        dialogState            = dialogState,
                        deviceId               = deviceId,
                        tempDeviceId                = tempDeviceId,
                        selectedDevice         = selectedDevice,
                        selectedPage           = selectedPage,
                        tableSize              = tableSize,
                        itemsCountOnPage       = itemsCountOnPage,
                        maxPageValue           = lastPageNumber,
                        deviceList             = deviceList
                    )
                }
            }
        }
    }
}

/**
 * The region, type and department lists share the generic element type T, bounded by
 * MonitoringMinItem. The store list and all four selection states use concrete body types. The
 * column only shows the current selections and passes each list and state to its dropdown content.
 */
@Composable
internal fun <T: MonitoringMinItem> leftInputsDataColumn(
    storeRegionList: SnapshotStateList<T>,
    storeTypeList: SnapshotStateList<T>,
    storeList: SnapshotStateList<MonitoringStoreItemBody>,
    storeDepartmentList: SnapshotStateList<T>,
    //Состояния для выбора списков
    selectedStoreRegion: MutableState<MonitoringMinItemBody?>,
    selectedStoreType: MutableState<MonitoringMinItemBody?>,
    selectedStore: MutableState<MonitoringStoreItemBody?>,
    selectedStoreDepartment: MutableState<MonitoringMinItemBody?>,
) {
    // The fixed 245 dp width plus 5 dp end padding leaves the rest of the Row to the weighted
    // device table.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .width(245.dp)
            .padding(end = 5.dp),
        verticalArrangement  = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weight 1f makes this row take the column's free height, and columnWithScroll inside it
        // lets the four dropdowns scroll when they do not fit.
        Row(
            modifier = Modifier
                .weight(1f)
        ) {
            columnWithScroll {
                //Регион
                Row {
                    // All four dropdowns follow the same pattern. Each is enabled only when its
                    // list has at least one item, shows the chosen item's name or empty text when
                    // nothing is chosen, and passes its lambda argument on as the expanded flag.
                    // An empty region list therefore keeps the region field disabled until
                    // something fills it.
                    customDropdownButtonColumn(
                        title = resString.value.region,
                        dropdownItems = {
                            StoreRegionDropdownContent(
                                storeRegionList = storeRegionList,
                                selectedStoreRegion = selectedStoreRegion,
                                expanded = it,
                            )
                        },
                        endPadding = 5.dp,
                        text = selectedStoreRegion.value?.name ?: "",
                        enabled = storeRegionList.size > 0,
                    )
                }
                //Тип магазина
                Row {
                    customDropdownButtonColumn(
                        title = resString.value.storeType,
                        dropdownItems = {
                            StoreTypeDropdownItems(
                                selectedStoreType = selectedStoreType,
                                storeTypeList = storeTypeList,
                                expanded = it,
                            )
                        },
                        endPadding = 5.dp,
                        text = selectedStoreType.value?.name ?: "",
                        enabled = storeTypeList.size > 0,
                    )
                }
                //Магазин
                Row {
                    customDropdownButtonColumn(
                        title = resString.value.store,
                        dropdownItems = {
                            StoreDropdownItems(
                                storeList = storeList,
                                selectedStore = selectedStore,
                                expanded = it,
                            )
                        },
                        endPadding = 5.dp,
                        text = selectedStore.value?.name ?: "" ,
                        enabled = storeList.size > 0,
                    )
                }
                //Подразделение
                Row {
                    customDropdownButtonColumn(
                        title = resString.value.storeDepartment,
                        dropdownItems = {
                            StoreDepartmentDropdownItems(
                                selectedStoreDepartment = selectedStoreDepartment,
                                storeDepartmentList     = storeDepartmentList,
                                expanded = it,
                            )
                        },
                        endPadding = 5.dp,
                        text = selectedStoreDepartment.value?.name ?: "",
                        enabled = storeDepartmentList.size > 0,
                    )
                }
            }
        }
    }
}

/**

Компонует правый блок с таблицей, отображающей список устройств, и управляющими элементами.

@param scope Корутин‑скоуп для фоновых операций.

@param isLoading Состояние загрузки (блок интерфейса при загрузке).

@param dialogState Управляет видимостью диалога выбора устройства.

@param deviceId Текущий ID выбранного устройства.

@param tempDeviceId Временный ID во время выбора (до подтверждения).

@param selectedDevice MonitoringDeviceBody? – выбранное устройство в таблице.

@param deviceList List<MonitoringDeviceBody> – список устройств текущей страницы.

@param selectedPage Номер текущей страницы таблицы.

@param tableSize Размер страницы таблицы.

@param itemsCountOnPage Текущее количество элементов на странице.

@param maxPageValue Последняя доступная страница.

*/
@Composable
internal fun RowScope.deviceTabletColumn(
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
    maxPageValue: MutableState<Int>,
) {
    // deletingAction holds a suspend action that the confirm dialog runs, and deleteConfirmDialog
    // is that dialog's visibility state. Both are remembered for as long as this column stays
    // composed.
    val deletingAction = remember { mutableStateOf<(suspend () -> Unit)?>(null)}
    val deleteConfirmDialog = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .weight(1f, true)
            .padding(start = 5.dp),
        verticalArrangement  = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows are built directly from deviceList, so the table shows whatever page the loader
        // last put there. The header comes from ChooseDeviceDialogHeaders.deviceTable.
        tableBlock(
            header = ChooseDeviceDialogHeaders.deviceTable
        ) {
            deviceList.forEach { item ->
                val isSelected = selectedDevice.value == item
                // A row is active when no device is selected or when it is the selected device,
                // and never while loading. For example, with selectedDevice set to B, row A gets
                // false and row B gets true; once isLoading is true, both get false.
                val enabled = (selectedDevice.value == null || isSelected) && !isLoading.value
                // checked compares the row id with the temporary ID, not with selectedDevice, so
                // the highlight marks the device that confirm would save.
                val checked = item.id == tempDeviceId.value
                // checked takes priority over enabled: a checked row uses the success colour even
                // while loading. Otherwise, enabled rows use the primary text colour and disabled
                // rows use the unselected colour.
                val textColor = if (checked)
                    appColors.value.success else {
                    if (enabled)
                        appColors.value.primaryText else appColors.value.unselectedText
                }

                // The double-click handler is SelectDeviceAction, built from the temporary ID
                // state and this row's item. The row's enabled flag depends only on selectedDevice
                // being null, not on isLoading.
                tableRow(
                    onDoubleClick = SelectDeviceAction(tempDeviceId, item),
                    enabled = selectedDevice.value == null
                ) {
                    DeviceTabletRowContent(
                        checked = checked,
                        selectedDevice = selectedDevice,
                        item = item,
                        enabled = enabled,
                        textColor = textColor,
                        tempDeviceId = tempDeviceId
                    )
                }
            }
        }

        // maxPageValue is read here as a plain Int, so this column recomposes when the last page
        // changes. The temporary ID is passed as a string for display.
        tablesItemsInfoRow(
            selectedPage,
            maxPageValue.value,
            tableSize,
            itemsCountOnPage,
            tempDeviceId.value)

        // The button is enabled only when the temporary ID is non-empty. This is the only place in
        // the dialog that writes deviceId, and the same click closes the dialog, which drops all
        // its remembered state.
        baseActionButton(
            text = resString.value.confirmButton,
            enabled = tempDeviceId.value != "",
            onClick = {
                deviceId.value = tempDeviceId.value
                dialogState.value = false
            }
        )

        // The yes button is disabled while loading. On confirmation, the stored action runs, if
        // one is set, in the outer scope on Dispatchers.IO, so it is not tied to this composition.
        confirmDialog(
            title = resString.value.deleteItem,
            text  = resString.value.areYouSure,
            size        = DpSize(550.dp, 200.dp),
            dialogState = deleteConfirmDialog,
            enabledYesButton     = !isLoading.value,
            confirmedAnswer   = { scope.launch(Dispatchers.IO) { deletingAction.value?.invoke() } }
        )
    }
}

/**
 * This footer under the table shows the temporary ID label and the page controls, both aligned to
 * the end of the row.
 */
@Composable
private fun tablesItemsInfoRow(
    selectedPage: MutableState<Int>,
    maxPageValue: Int,
    tableSize: MutableState<Int>,
    itemsCountOnPage: MutableState<Int>,
    tempDeviceId: String
){
    Row(
        modifier = Modifier
            .padding(
                top = 5.dp,
                bottom = 10.dp
            )
            .fillMaxWidth()
            .height(30.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label state is created anew on each recomposition rather than remembered, so it
        // always shows the tempDeviceId passed in. The field is passed enabled false.
        smallTextFieldColumn(
            text = mutableStateOf("${resString.value.deviceId}: $tempDeviceId"),
            fontSize = 12.sp,
            textColor = appColors.value.inactiveAction,
            enabled = false
        )
        // selectedPage is passed as state. Any write to it restarts the device-loading effect in
        // the outer dialog, which is keyed on its value.
        pageSwitching(
            selectedPage = selectedPage,
            maxPageValue = maxPageValue,
            tableSize    = tableSize.value,
            listSize     = itemsCountOnPage.value
        )
    }
}

// Запоминает ID устройства как выбранный до подтверждения
fun selectDevice(tempDeviceId: MutableState<String>, item: MonitoringDeviceBody) {
    // A device with a null id stores an empty string, which leaves the confirm button disabled as
    // if nothing had been chosen.
    tempDeviceId.value = item.id ?: ""
}
