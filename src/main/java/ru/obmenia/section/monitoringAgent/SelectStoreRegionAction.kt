/*
 * Click handler for a region menu item that stores its item as the selected region.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import ru.obmenia.data.monitoringModels.MonitoringMinItem
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody

class SelectStoreRegionAction(
    private val selectedStoreRegion: MutableState<MonitoringMinItemBody?>,
    private val item: MonitoringMinItem,
) : () -> Unit {

    override fun invoke() {
        // The cast throws ClassCastException unless item is a MonitoringMinItemBody.
        selectedStoreRegion.value = item as MonitoringMinItemBody
    }
}
