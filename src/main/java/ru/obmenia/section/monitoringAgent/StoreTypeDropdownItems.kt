package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.obmenia.data.monitoringModels.MonitoringMinItem
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.main.components.largeCustomDropdownMenuItem

/**
 * Lets the user pick a store type or clear it. The blank first entry sets the shared selection to
 * null rather than to an item.
 *
 * Every element of storeTypeList must really be a MonitoringMinItemBody, or clicking it throws
 * ClassCastException. A null name shows as blank text.
 */
@Composable
internal fun StoreTypeDropdownItems(
    selectedStoreType: MutableState<MonitoringMinItemBody?>,
    storeTypeList: SnapshotStateList<out MonitoringMinItem>,
    expanded: MutableState<Boolean>,
) {
    // Option: empty text (deselect)
    largeCustomDropdownMenuItem(
        text = "",
        onClick = { selectedStoreType.value = null },
        expanded = expanded
    )

    // Other options
    storeTypeList.forEach { store ->
        largeCustomDropdownMenuItem(
            text = store.name ?: "",
            onClick = { selectedStoreType.value = store as MonitoringMinItemBody },
            expanded = expanded
        )
    }
}
