/*
 * Builds recognition commands by giving commandScopeWrapper the caller's scope, result and
 * isLoading states, plus a lambda that calls the same-named overload taking only data, repository
 * and result.
 */
package ru.obmenia.section.recognition

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper

/**
 * The inner call passes no scope or isLoading, so it binds to the three-parameter overload rather
 * than recursing into this function.
 */
fun getRecognitionResultAction(
    scope: CoroutineScope,
    data: RecognitionData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) = commandScopeWrapper(
    scope = scope,
    result = result,
    isLoading = isLoading,
    action = {
        getRecognitionResultAction(
            data = data,
            repository = repository,
            result = result
        )
    }
)

/**
 * Same wiring as above, and the same result state goes to both the wrapper and the inner action.
 */
fun confirmRecognitionAction(
    scope: CoroutineScope,
    data: RecognitionData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) = commandScopeWrapper(
    scope = scope,
    result = result,
    isLoading = isLoading,
    action = {
        confirmRecognitionAction(
            data = data,
            repository = repository,
            result = result
        )
    }
)
