/*
 * Renders one tab of the monitoring agent section inside a column, choosing which tab composable
 * to show from the program data's selected tab value. The same scope, repository and three mutable
 * states for the result text, loading flag and connection flag are passed unchanged to whichever
 * tab is shown, so all three tabs read and write the same status.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.MonitoringAgentSections

@Composable
fun ColumnScope.MonitoringAgentSection(
    scope: CoroutineScope,
    programData: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>,
) {
    // Any selected value other than the three listed tabs falls through to the empty branch, so
    // nothing is drawn for it.
    when (programData.selectedTab.value) {
        MonitoringAgentSections.INFO -> {
            MonitoringAgentInfoTab(
                scope = scope,
                data = programData,
                repository = repository,
                result = result,
                isLoading = isLoading,
                isConnected = isConnected,
            )
        }

        MonitoringAgentSections.SETTINGS -> {
            MonitoringAgentSettingTab(
                scope = scope,
                data = programData,
                repository = repository,
                result = result,
                isLoading = isLoading,
                isConnected = isConnected,
            )
        }

        MonitoringAgentSections.STATISTIC -> {
            MonitoringAgentStatisticTab(
                scope = scope,
                data = programData,
                repository = repository,
                result = result,
                isLoading = isLoading,
                isConnected = isConnected,
            )
        }

        else -> {}
    }
}
