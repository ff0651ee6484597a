/*
 * Non-suspending entry points for the template commands. Each passes the matching suspend function
 * from ItemTemplateAction.kt to commandScopeWrapper, together with scope, result and isLoading.
 */
package ru.obmenia.section.itemTemplate

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper

// команды шаблонов
fun getTemplateFileAction(
    scope: CoroutineScope,
    saveFolder: String,
    repository: Repository,
    result: MutableState<String>,
    connectionAddress: String,
    isLoading: MutableState<Boolean>
) {
    // Without a scope argument, this call resolves to the suspend overload. itemsList stays null
    // and templateFileName keeps its default, so this path does not return the exported file name.
    commandScopeWrapper(scope, result, isLoading){
        getTemplateFileAction(
            saveFolder = saveFolder,
            repository = repository,
            result = result,
            connectionAddress = connectionAddress
        )
    }
}

fun sendTemplateFileAction(
    scope: CoroutineScope,
    data: ItemTemplateData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>
) {
    commandScopeWrapper(scope, result, isLoading){
        sendTemplateFileAction(
            data = data,
            repository = repository,
            result = result
        )
    }
}
