/*
 * Shows a frameless dialog listing one recognizable item's id and the devices it is still being
 * deleted on, with actions to cancel that deletion everywhere or to refresh status. The caller
 * owns dialogState, and every close path clears it. Cancel calls cancelDeletionItemOnAllDevices
 * and, in the lambda it is given, clears the item's onDeleting flag and closes the dialog. Refresh
 * calls getDeletionItemsOnAllDevicesStatus over the whole tableData list. isLoading and result are
 * passed to both calls, and isLoading also gates the refresh button here.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.rememberDialogState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.baseActionIconButton
import ru.obmenia.main.components.tableBlock
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.components.tableRow
import ru.obmenia.main.components.interfaceComponents.baseWindowArea

/**
 * Nothing is drawn unless dialogState is true. Size defaults to 550 by 500 dp and stays fixed
 * because resizing is off.
 */
@Composable
fun DeletingItemStatusDialog(
    title: String,
    size: DpSize = DpSize(550.dp, 500.dp),
    dialogState: MutableState<Boolean>,
    tableData: MutableList<RecognizableItemData>,
    itemData: RecognizableItemData,
    scope: CoroutineScope,
    repository: Repository,
    isLoading: MutableState<Boolean>,
    result: MutableState<String>,
) {
    // Because dialogState.value is read here, recomposition removes the whole DialogWindow as soon
    // as any path sets the flag to false.
    if (dialogState.value) {
        // With undecorated and transparent set, there is no system frame, so baseWindowArea
        // supplies the title and close control. Both onCloseRequest and onClose must clear the
        // same flag.
        DialogWindow(
            onCloseRequest = { dialogState.value = false },
            state = rememberDialogState(size = size),
            undecorated = true,
            transparent = true,
            resizable = false
        ) {
            baseWindowArea(
                title = title,
                onClose = { dialogState.value = false },
            ) {
                Column(
                    modifier = Modifier.padding(2.dp).fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    tableRow {
                        // The first row shows only the item's id, above the device table.
                        tableCell(itemData.id.value, textAlign = TextAlign.Start)
                    }
                    // Each entry in deletingDeviceList gets one row. An empty list leaves only the
                    // header from deletingItemStatusTableHeader.
                    tableBlock(deletingItemStatusTableHeader) {
                        itemData.deletingDeviceList.forEach { item ->
                            tableRow {
                                tableCell(item, textAlign = TextAlign.Start)
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Max).padding(top = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A weight of 0.9 gives the cancel button most of the row width, while the
                        // refresh icon button keeps its own size at the end.
                        Column(
                            modifier = Modifier.weight(0.9F),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // This button is always enabled, even while isLoading is true, unlike
                            // the refresh button.
                            baseActionButton(
                                resString.value.cancelDeletingFromAllDevice,
                                enabled = true,
                                onClick = {
                                    cancelDeletionItemOnAllDevices(
                                        scope = scope,
                                        id = itemData.id,
                                        repository = repository,
                                        result = result,
                                        isLoading = isLoading
                                    ) {
                                        // This lambda is handed to cancelDeletionItemOnAllDevices.
                                        // It clears the item's onDeleting flag first and then
                                        // closes the dialog.
                                        itemData.onDeleting.value = false
                                        dialogState.value = false
                                    }
                                },
                            )
                        }

                        // Refresh covers every item in tableData, not only itemData. It is
                        // disabled while isLoading is true, so a new status request cannot start
                        // during one in progress.
                        baseActionIconButton(
                            icon = AppButtonsIcon.GET.icon,
                            tooltip = resString.value.refreshStatus,
                            enabled = !isLoading.value,
                            onClick = {
                                getDeletionItemsOnAllDevicesStatus(
                                    scope = scope,
                                    items = tableData,
                                    repository = repository,
                                    result = result,
                                    isLoading = isLoading
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
