/*
 * Each function here passes the coroutine scope and the shared result and isLoading states to
 * commandScopeWrapper, whose block calls a same-named overload with a different parameter list.
 * The outer functions take no suspend parameters of their own, so callers only supply the scope
 * and states. Where afterAction is given, it goes either to the wrapper or to the inner action.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper

fun getRecognizableItemsListAction(
    scope: CoroutineScope,
    data: RecognizableData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>){
    commandScopeWrapper(scope, result, isLoading) {
        // Overload resolution picks the three-argument version, so this is not a recursive call to
        // the enclosing function.
        getRecognizableItemsListAction(data, repository, result)
    }
}
fun getRecognizableItemDataAction(
    scope: CoroutineScope,
    data: RecognizableItemData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    afterAction: (suspend () -> Unit)? = null){
    // Here afterAction is given to the wrapper, unlike the deletion functions below, which pass it
    // to the inner action.
    commandScopeWrapper(scope, result, isLoading, afterAction) {
        getRecognizableItemDataAction(data, repository, result)
    }
}
fun saveItemTemplatesToFile(
    scope: CoroutineScope,
    data: RecognizableItemData,
    currentDirectory: MutableState<String>,
    connectionAddress: String,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>){
    commandScopeWrapper(scope, result, isLoading) {
        // The inner overload takes connectionAddress before currentDirectory, the reverse of this
        // function's parameter order.
        saveItemTemplatesToFile(data,connectionAddress,currentDirectory, repository, result)
    }
}
fun deleteItemOnAllDevices(
    scope: CoroutineScope,
    id: MutableState<String>,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    afterAction: (suspend () -> Unit)? = null){
    // afterAction is run by the inner action, not by the wrapper
    commandScopeWrapper(scope, result, isLoading) {
        deleteItemOnAllDevices(repository, result, id, afterAction)
    }
}
fun cancelDeletionItemOnAllDevices(
    scope: CoroutineScope,
    id: MutableState<String>,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    afterAction: (suspend () -> Unit)? = null){
    commandScopeWrapper(scope, result, isLoading) {
        // As in deleteItemOnAllDevices, afterAction goes to the inner action, and the id is passed
        // as state rather than as a plain string.
        cancelDeletionItemOnAllDevices(repository, result, id, afterAction)
    }
}
fun getDeletionItemsOnAllDevicesStatus(
    scope: CoroutineScope,
    items: MutableList<RecognizableItemData>,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    afterAction: (suspend () -> Unit)? = null
) {
    commandScopeWrapper(scope, result, isLoading) {
        // The mutable list itself is passed on, so the inner action works on the caller's list.
        getDeletionItemsOnAllDevicesStatus(items, repository, result, afterAction)
    }
}
