/*
 * This non-suspending overload hands commandScopeWrapper the scope, the result and loading state,
 * and a lambda. The lambda calls the suspending overload of the same name, which is picked because
 * it passes no scope.
 */
package ru.obmenia.section.upgrade

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper

fun sendUpgradeFileAction(
    scope: CoroutineScope,
    data: UpgradeData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) {
    commandScopeWrapper(
        scope = scope,
        result = result,
        isLoading = isLoading,
        action = {
            sendUpgradeFileAction(
                data = data,
                repository = repository,
                result = result
            )
        }
    )
}
