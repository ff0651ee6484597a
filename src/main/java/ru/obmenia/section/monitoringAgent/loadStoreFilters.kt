/*
 * Starts the lookups for regions, store types and departments, in that order. Each call gets its
 * own list, but all three share the same result and isLoading state.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.repository.Repository

fun loadStoreFilters(
    scope: CoroutineScope,
    storeRegionList: SnapshotStateList<MonitoringMinItemBody>,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    storeTypeList: SnapshotStateList<MonitoringMinItemBody>,
    storeDepartmentList: SnapshotStateList<MonitoringMinItemBody>
) {
    // None of these calls takes another's output, so their order passes no data between them.
    getMonitoringRegionsAction(
        scope,
        storeRegionList,
        repository,
        result,
        isLoading
    )

    getMonitoringStoreTypesAction(
        scope,
        storeTypeList,
        repository,
        result,
        isLoading
    )

    getMonitoringStoreDepartmentsAction(
        scope,
        storeDepartmentList,
        repository,
        result,
        isLoading
    )
}
