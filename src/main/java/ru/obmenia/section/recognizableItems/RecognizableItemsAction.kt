/*
 * Suspend actions load recognizable items and their templates from a Repository into Compose state
 * holders, export an item's templates to a folder picked in a dialog, and start, cancel or poll
 * deletion of items on all devices. Each action writes the request's numeric code, as a string,
 * into a shared result state. The deletion actions call the optional afterAction only when that
 * code is 0. The status poll merges deletion data into the same table list that the items-list
 * action fills.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

import ru.obmenia.data.deviceModels.DeletionAllProgressBody
import ru.obmenia.data.deviceModels.ItemBody
import ru.obmenia.data.deviceModels.ItemTemplateListBody
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.ResultWithoutBody
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.FileDialogType
import ru.obmenia.main.components.folderDialog
import ru.obmenia.section.itemTemplate.getTemplateFileAction

suspend fun getRecognizableItemsListAction(data: RecognizableData, repository: Repository, result: MutableState<String>) {
    // The table is cleared before the request, so if the response data is null the table stays
    // empty.
    data.tableData.clear()
    val requestResult = repository.getItemsList()
    result.value = requestResult.code.toString()
    requestResult.data?.forEach {
        data.tableData.add(
            RecognizableItemData(
                id = mutableStateOf(it.id ?: ""),
                templateCount = mutableStateOf(it.templateCount ?: 0),
                soldOut = mutableStateOf(it.soldOut)
            )
        )
    }
}


suspend fun getRecognizableItemDataAction(data: RecognizableItemData, repository: Repository, result: MutableState<String>) {
    val requestResult = repository.getItemTemplateList(data.id.value)
    result.value = requestResult.code.toString()
    data.templateList.clear()
    requestResult.data.forEach {
        data.templateList.add(
            TemplateData(mutableStateOf(it))
        )
    }
    // The count is reset from the templates actually received, replacing the value that came with
    // the items list.
    data.templateCount.value = data.templateList.size

}

suspend fun saveItemTemplatesToFile(data: RecognizableItemData, connectionAddress: String, currentDirectory: MutableState<String>, repository: Repository, result: MutableState<String>) {
    val filePath = mutableStateOf("")
    folderDialog(filePath = filePath, fileDialogType = FileDialogType.OPEN_DIR, currentDirectory = currentDirectory)
    // Export runs only when the dialog left a non-empty path, and then only for this single item
    // id.
    if (filePath.value != "")
        getTemplateFileAction(filePath.value, listOf(data.id.value), repository, result, connectionAddress)
}

suspend fun deleteItemOnAllDevices(repository: Repository, result: MutableState<String>, id: MutableState<String>, afterAction: (suspend () -> Unit)? = null) {
    val requestResult = repository.deleteItemOnAllDevices(id.value)
    // afterAction runs before result is written, so the callback still sees the previous result
    // value.
    if (requestResult.code == 0)
        afterAction?.invoke()
    result.value = requestResult.code.toString()
}

suspend fun cancelDeletionItemOnAllDevices(repository: Repository, result: MutableState<String>, id: MutableState<String>, afterAction: (suspend () -> Unit)? = null) {
    val requestResult = repository.cancelDeletionItemOnAllDevices(id.value)
    if (requestResult.code == 0)
        afterAction?.invoke()
    result.value = requestResult.code.toString()
}

suspend fun getDeletionItemsOnAllDevicesStatus(
    itemsList: MutableList<RecognizableItemData>,
    repository: Repository,
    result: MutableState<String>,
    afterAction: (suspend () -> Unit)? = null
) {
    val requestResult = repository.getDeletionItemsOnAllDevicesStatus()
    if (requestResult.code == 0)
        // Rows are matched by id. For example, if the table holds A and B and the status lists B
        // and C, B is marked deleting and gets its device serials replaced, while C is appended as
        // a new row.
        requestResult.data?.forEach { deletingItem ->
            itemsList.find { it.id.value == deletingItem.id }?.also { itemData ->
                itemData.onDeleting.value = true
                itemData.deletingDeviceList.clear()
                itemData.deletingDeviceList.addAll(deletingItem.SNs)
            } ?: itemsList.add(
                RecognizableItemData(
                    id = mutableStateOf(deletingItem.id ?: ""),
                    onDeleting = mutableStateOf(true),
                    deletingDeviceList = deletingItem.SNs.toMutableStateList()
                )
            )

        }
    // The callback runs only after the merge, so it sees the updated rows.
    if (requestResult.code == 0)
        afterAction?.invoke()

    result.value = requestResult.code.toString()
}
