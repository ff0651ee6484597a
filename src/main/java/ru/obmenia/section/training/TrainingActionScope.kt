/*
 * Each top-level function here wraps a repository operation on recognizable items in
 * commandScopeWrapper, passing it the caller's coroutine scope, the shared result text state and
 * the loading flag. The action lambda calls a same-named or related overload that takes the
 * repository instead of a scope. Optional afterAction callbacks are forwarded unchanged to that
 * inner call.
 */
package ru.obmenia.section.training

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper
import ru.obmenia.section.recognizableItems.RecognizableItemData
import ru.obmenia.section.recognizableItems.TemplateData

/**
 * data.id.value is read inside the action lambda, so the id used is whatever the state holds when
 * the wrapper runs the action. templateList is passed as the same list object held by data, not a
 * copy.
 */
fun addItemPhotoAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    data: RecognizableItemData,
    isLoading: MutableState<Boolean>
) {
    commandScopeWrapper(
        scope = scope,
        result = result,
        isLoading = isLoading,
        action = {
            addItemTemplateAction(
                repository = repository,
                result = result,
                id = data.id.value,
                templateList = data.templateList
            )
        }
    )
}

fun setSoldOutStatusAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    id: String,
    status: Boolean,
    isLoading: MutableState<Boolean>,
    afterAction : (suspend () -> Unit)? = null
) {
    commandScopeWrapper(
        scope = scope,
        result = result,
        isLoading = isLoading,
        action = {
            setSoldOutStatusAction(
                repository = repository,
                result = result,
                id = id,
                status = status,
                afterAction = afterAction
            )
        }
    )
}

/**
 * templateList is passed as the caller's own mutable list, so any change the inner overload makes
 * to it is visible to the caller.
 */
fun deleteItemTemplateAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    itemId: String,
    templateSid: String,
    templateList: MutableList<TemplateData>,
    isLoading: MutableState<Boolean>,
) {
    commandScopeWrapper(
        scope = scope,
        result = result,
        isLoading = isLoading,
        action = {
            deleteItemTemplateAction(
                repository = repository,
                result = result,
                itemId = itemId,
                templateSid = templateSid,
                templateList = templateList,
            )
        }
    )
}

/**
 * Unlike the other wrappers, id is forwarded as the MutableState itself rather than its string
 * value, so the inner overload receives the state object instead of a snapshot.
 */
fun deleteItem(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    id: MutableState<String>,
    isLoading: MutableState<Boolean>,
    afterAction: (suspend () -> Unit)? = null
) {
    commandScopeWrapper(
        scope = scope,
        result = result,
        isLoading = isLoading,
        action = {
            deleteItem(
                repository = repository,
                result = result,
                id = id,
                afterAction = afterAction
            )
        }
    )
}

/**
 * No id is taken here; the inner deleteAllItem overload receives only the repository, the result
 * state and afterAction.
 */
fun deleteAllItem(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    afterAction: (suspend () -> Unit)? = null
) {
    commandScopeWrapper(
        scope = scope,
        result = result,
        isLoading = isLoading,
        action = {
            deleteAllItem(
                repository = repository,
                result = result,
                afterAction = afterAction
            )
        }
    )
}
