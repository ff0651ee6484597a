/*
 * Renders the agent info tab: a button that runs getInfo with the shared scope, repository, result
 * and isLoading states, a block of labelled rows read from MonitoringAgentData, and a row with the
 * agent log folder path. Every value is read from Compose State during composition, so the tab
 * redraws when data or the flags change. Null fields show empty text instead of hiding their row.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.Arrangement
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

import java.io.File

import kotlinx.coroutines.CoroutineScope

import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.enum_.CustomButtonIconPosition
import ru.obmenia.main.appColors
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.openOSExplorer
import ru.obmenia.main.resString
import ru.obmenia.section.deviceInfo.block
import ru.obmenia.section.deviceInfo.dataRow

@Composable
fun MonitoringAgentInfoTab(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>,
) {
    // True only when isLoading is false and isConnected is true; any other combination disables
    // the button.
    val isEnabled = !isLoading.value && isConnected.value
    baseActionButton(
        text = resString.value.getAgentInfoButton,
        enabled = isEnabled,
        onClick = {
            getInfo(scope, data, repository, result, isLoading)
        },
        modifier = Modifier.padding(bottom = 5.dp)
    )
    block(title = resString.value.deviceInfoSection) {
        dataRow(
            resString.value.agentVersion,
            data.agentVersion.value,
        )
        dataRow(
            resString.value.agentSourceMode,
            when (data.sourceModeEnabled.value) {
                true -> resString.value.enabled
                false -> resString.value.disabled
                else -> ""
            },
        )
        // A null interval still prints the unit after a space: 30 shows as "30 " plus sec, null as
        // a space plus sec.
        dataRow(
            resString.value.pollingInterval,
            "${data.sourceModePollingIntervalSec.value ?: ""} ${resString.value.sec}",
        )
        // The Elvis fallback mixes a number with a String, so toString turns null into empty text
        // and 5 into "5"; the next two rows work the same way.
        dataRow(
            resString.value.templateThreshold,
            (data.sourceModeTemplateThreshold.value ?: "").toString()
        )
        dataRow(
            resString.value.nonSendAlertCount,
            (data.nonSendAlertCount.value ?: "").toString()
        )
        dataRow(
            resString.value.nonSendRecognitionCount,
            (data.nonSendRecognitionCount.value ?: "").toString()
        )
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The folder icon and its action are shown only for an existing log directory
        val isValidPath =
            data.agentLogFolderPath.value != "" && File(data.agentLogFolderPath.value).isDirectory
        customDropdownButtonColumn(
            text = data.agentLogFolderPath.value,
            title = resString.value.agentLogFolderPath,
            tooltipText = data.agentLogFolderPath.value,
            iconPosition  =  CustomButtonIconPosition.RIGHT,
            icon = if (isValidPath) AppButtonsIcon.FOLDER.icon else null,
            iconColor = appColors.value.activeAction,
            onIconClick = if (isValidPath) {
                {
                    // absolutePath resolves a relative stored path against the process working
                    // directory before it goes to the file explorer.
                    openOSExplorer(
                        File(data.agentLogFolderPath.value).absolutePath
                    )
                }
            } else null
        )
    }
}
