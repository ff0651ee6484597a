/*
 * Click handler that clears the store type selection by setting it to null.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody

class StoreTypeClearAction(
    private val selectedStoreType: MutableState<MonitoringMinItemBody?>,
) : () -> Unit {

    override fun invoke() {
        selectedStoreType.value = null
    }
}
