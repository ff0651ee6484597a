/*
 * Wraps saveConfigData as a no-argument callback so it can be passed directly as a click handler.
 */
package ru.obmenia.main.connection

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.main.ConnectingModelData

class SaveConfigAction(
    private val connectData: MutableState<ConnectingModelData>,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        saveConfigData(connectData, scope)
    }
}
