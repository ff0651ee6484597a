package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.MonitoringType
import ru.obmenia.main.components.baseMenuIconButton
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.interfaceComponents.areaTitle
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.resString

/**
 * Settings tab for the monitoring agent. Every row shares the same scope and state holders, so a
 * request started from any row disables the others.
 */
@Composable
fun MonitoringAgentSettingTab(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    monitoringTypeRow(scope, data, repository, result, isLoading, isConnected)
    // The remaining settings only apply to the Obmenia monitoring agent
    if (data.monitoringType.value == MonitoringType.OBMENIA_MONITORING) {
        // Sections appear on screen in the order they are called here.
        areaTitle(resString.value.connectionSettings)
        monitoringAddressRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        monitoringDeviceIdBlock(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        areaTitle(resString.value.monitoringTask)
        monitoringTaskEnableRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        monitoringFrequencyOfRequestsRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        areaTitle(resString.value.fileStorageServer)
        monitoringS3Block(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        areaTitle(resString.value.otherSettings)
        monitoringDeviceConnectDataRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        monitoringImageFolderPathRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        monitoringSendImageRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
        monitoringLoggingLevelRow(
            scope,
            data,
            repository,
            result,
            isLoading,
            isConnected
        )
    }
}

/**
 * Row with the monitoring type selector and a menu that imports or exports the configuration
 * through the repository.
 */
@Composable
private fun monitoringTypeRow(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the dropdown column and
    // icon button share one height.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp).height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top
    ) {
        // Picking an item only changes data.monitoringType locally and sends nothing to the
        // repository. Choosing a type other than OBMENIA_MONITORING hides every section below this
        // row.
        customDropdownButtonColumn(
            fillMaxWidth = false,
            text = (data.monitoringType.value).meaning(),
            label = resString.value.monitoringType
        ) { expanded ->
            MonitoringType.values().forEach { item ->
                largeCustomDropdownMenuItem(
                    text = item.meaning(),
                    action = { data.monitoringType.value = item },
                    expanded = expanded
                )
            }
        }
        // Each menu item repeats the connected-and-idle check because a menu opened earlier stays
        // open after isLoading or isConnected changes.
        baseMenuIconButton(!isLoading.value && isConnected.value) { expanded ->
            largeCustomDropdownMenuItem(
                text = resString.value.importMonitoringConfig,
                enabled = !isLoading.value && isConnected.value,
                action = {
                    scope.launch {
                        // Setting isLoading first disables the button and both items, so a second
                        // import or export cannot start while this one is running.
                        isLoading.value = true
                        // The string returned by the repository replaces the previous content of
                        // result.
                        result.value = repository.importMonitoringConfig(data)
                        isLoading.value = false
                    }
                },
                expanded = expanded
            )
            largeCustomDropdownMenuItem(
                text = resString.value.exportMonitoringConfig,
                enabled = !isLoading.value && isConnected.value,
                action = {
                    scope.launch {
                        isLoading.value = true
                        result.value = repository.exportMonitoringConfig(data)
                        isLoading.value = false
                    }
                },
                expanded = expanded
            )
        }
    }
}
