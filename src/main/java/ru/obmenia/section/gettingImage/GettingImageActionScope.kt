/*
 * Non-suspend overloads that pass the suspend camera actions to commandScopeWrapper along with the
 * scope, result and loading states, so callers outside a coroutine can trigger them.
 */
package ru.obmenia.section.gettingImage

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper

fun getImageAction(scope: CoroutineScope, data: MutableState<ImageBitmap?>, repository: Repository,
                   result: MutableState<String>, isLoading: MutableState<Boolean>){
    commandScopeWrapper(scope, result, isLoading){
        getImageAction(data, repository, result)
    }
}

fun getVideoAction(scope: CoroutineScope, data: GettingImageData, repository: Repository,
                   result: MutableState<String>, isLoading: MutableState<Boolean>){
    commandScopeWrapper(scope, result, isLoading){
        // The inner call toggles the loop flag on data.Status, so the same command both starts and
        // stops video.
        getVideoAction(data, repository, result)
    }
}
