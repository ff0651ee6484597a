/*
 * Draws the action controls at the end of one recognizable-item table row: a save button and a
 * menu button whose dropdown holds four item actions. The class receives the shared screen state:
 * the loading and connection flags, the result text, the pending deletion action and the table
 * list. It passes these, with the item, its data, the coroutine scope and the repository, into the
 * action objects and helper calls. The menu entries read item.onDeleting and item.soldOut when
 * they are drawn, so their labels and enabled flags follow changes to those states.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.components.customDropdownMenuItem
import ru.obmenia.main.components.smallActionIconButton
import ru.obmenia.main.resString
import ru.obmenia.section.training.setSoldOutStatusAction

/**
 * The class keeps no state of its own; it only forwards these values. connectionAddress reaches
 * only the save action, and tableData reaches only the all-devices delete action.
 */
class RecognizableItemRowContent(
    private val isLoading: MutableState<Boolean>,
    private val isConnected: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val item: RecognizableItemData,
    private val data: RecognizableData,
    private val connectionAddress: String,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val deletingAction: MutableState<(suspend () -> Unit)?>,
    private val tableData: MutableList<RecognizableItemData>
) {
    /**
     * As an extension on RowScope, this can only be called inside a row, where the buttons become
     * row children.
     */
    @Composable
    fun RowScope.Content() {
        // The save action object is built on every recomposition and given straight to onClick;
        // this button gets no enabled argument here.
        smallActionIconButton(
            icon = AppButtonsIcon.SAVE.icon,
            onClick = SaveTemplatesAction(
                scope = scope,
                item = item,
                data = data,
                connectionAddress = connectionAddress,
                repository = repository,
                result = result,
                isLoading = isLoading
            ),
            padding = 5.dp
        )
        // The whole menu is disabled while loading or while disconnected. For example, isLoading
        // true disables it even if isConnected is true. Inside the menu, the two delete entries
        // are enabled only while onDeleting is false, and the cancel entry only while it is true.
        // The sold-out entry treats null as not sold out: with soldOut null, it shows the set-true
        // label, sends status true, and its afterAction sets soldOut to null != true, which is
        // true. The cancel call gets item.id itself, while the sold-out call gets item.id.value.
        smallActionIconButton(
            icon = AppButtonsIcon.MENU.icon,
            enabled = !isLoading.value && isConnected.value,
            padding = 5.dp,
            content = {
                customDropdownMenuItem(
                    text = resString.value.deleteFromCurrentDevice,
                    enable = !item.onDeleting.value,
                    fontSize = 11.sp,
                    onClick = DeleteConfirmAction(
                        data = data,
                        deletingAction = deletingAction,
                        item = item,
                        scope = scope,
                        repository = repository,
                        result = result,
                        isLoading = isLoading
                    ),
                    dropdownMenuScope = it
                )
                customDropdownMenuItem(
                    text = resString.value.deleteFromAllDevice,
                    enable = !item.onDeleting.value,
                    isWarning = !item.onDeleting.value,
                    fontSize = 11.sp,
                    onClick = DeleteAllDevicesConfirmAction(
                        data = data,
                        deletingAction = deletingAction,
                        item = item,
                        scope = scope,
                        repository = repository,
                        result = result,
                        isLoading = isLoading,
                        tableData = tableData
                    ),
                    dropdownMenuScope = it
                )
                customDropdownMenuItem(
                    text = resString.value.cancelDeletingFromAllDevice,
                    enable = item.onDeleting.value,
                    isWarning = item.onDeleting.value,
                    fontSize = 11.sp,
                    onClick = {
                        cancelDeletionItemOnAllDevices(
                            scope = scope,
                            id = item.id,
                            repository = repository,
                            result = result,
                            isLoading = isLoading
                        ) {
                            // Clearing onDeleting in the completion lambda re-enables both delete
                            // entries and disables this cancel entry on the next recomposition.
                            item.onDeleting.value = false
                        }
                    },
                    dropdownMenuScope = it
                )
                customDropdownMenuItem(
                    text = if (item.soldOut.value == true) resString.value.setFalseItemSoldOutStatus
                    else resString.value.setTrueItemSoldOutStatus,
                    fontSize = 11.sp,
                    onClick = {
                        setSoldOutStatusAction(
                            repository = repository,
                            result = result,
                            isLoading = isLoading,
                            scope = scope,
                            id = item.id.value,
                            status = item.soldOut.value != true,
                            afterAction = { item.soldOut.value = item.soldOut.value != true }
                        )
                    },
                    dropdownMenuScope = it
                )
            }
        )
    }
}
