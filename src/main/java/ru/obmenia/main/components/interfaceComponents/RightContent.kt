/*
 * Builds the right-hand part of the main window: a rounded panel that shows the content of the
 * selected section, above a status bar that reports request progress and the latest request
 * result. mainWindowRightContent stacks the two, rightContentVision picks the section composable,
 * and commandStatusBar renders the bar. All three read from the same ProgramData state. The
 * section composables and the status bar share the connection data's repository, request-result
 * text and loading and connected flags, so a request started in one section shows up in the bar
 * below. Values are read through state objects at composition time, so Compose recomposes these
 * parts when they change.
 */
package ru.obmenia.main.components.interfaceComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import ru.obmenia.enum_.ErrorCode
import ru.obmenia.enum_.MonitoringAgentSections
import ru.obmenia.enum_.TabsList
import ru.obmenia.main.ProgramData
import ru.obmenia.main.appColors
import ru.obmenia.main.components.baseTooltipArea
import ru.obmenia.main.components.customButtonWithInnerLabel
import ru.obmenia.main.components.rowWithScroll
import ru.obmenia.section.calibration.CalibrationTab
import ru.obmenia.section.deviceInfo.DeviceInfoTab
import ru.obmenia.section.gettingImage.GettingImageTab
import ru.obmenia.section.itemTemplate.ItemTemplateTab
import ru.obmenia.section.monitoringAgent.MonitoringAgentSection
import ru.obmenia.section.recognition.RecognitionTab
import ru.obmenia.section.recognizableItems.RecognizableItemTab
import ru.obmenia.section.training.TrainingTab
import ru.obmenia.section.upgrade.UpgradeTab

/**
 * Declared on RowScope so that weight(1f) makes this column take whatever width its sibling in the
 * parent Row leaves free.
 */
@Composable
fun RowScope.mainWindowRightContent(
    selectedSection: MutableState<TabsList>,
    programData: MutableState<ProgramData>,
    scope: CoroutineScope
) {
    // SpaceBetween keeps the status bar at the bottom edge even when the panel above is short.
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this panel all the height left after the status bar's fixed 56 dp. The
        // 3 dp bottom padding here and the bar's 3 dp top padding make a 6 dp gap. Padding comes
        // before clip and background, so the gap stays outside the rounded coloured area.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 3.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 3.dp
                )
                .clip(RoundedCornerShape(10.dp))
                .background(appColors.value.abovePrimary),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // This column supplies the ColumnScope receiver that rightContentVision needs.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reading selectedSection.value here subscribes this part of the composition to
                // section changes, so switching tabs swaps the content below.
                rightContentVision(
                    scope,
                    selectedSection.value,
                    programData
                )
            }
        }
        commandStatusBar(
            programData = programData
        )
    }
}


/**
 * First works out whether the wrapping row should scroll, then fills it with the composable for
 * the given section.
 */
@Composable
fun ColumnScope.rightContentVision(
    scope: CoroutineScope,
    selectedSection: TabsList,
    programData: MutableState<ProgramData>,
) {
    // The inner tab decides the scrolling only when the monitoring
    // agent section is shown; it is only evaluated in that case, so other sections never touch
    // that value.
    rowWithScroll(
        // The monitoring agent's statistic tab manages its own scrolling
        withScroll = (
                if (selectedSection == TabsList.MONITORING_AGENT)
                    when (
                        programData.value.monitoringAgentData.selectedTab.value
                    ) {
                        // Example: with MONITORING_AGENT selected and its inner tab on STATISTIC,
                        // withScroll is false whatever the section's own flag says. With any other
                        // inner tab, or any other section, the section's withScroll value is used.
                        MonitoringAgentSections.STATISTIC -> false
                        else -> selectedSection.withScroll
                    }
                else selectedSection.withScroll
                ),
    ) {
        // Each branch hands over the repository as its current value, and the request result,
        // loading flag and connected flag as the state holders themselves, so the section can read
        // and update the same values the status bar shows. Sections not listed fall to the empty
        // else branch, which leaves the scroll row empty.
        when (selectedSection) {
            TabsList.DEVICE_INFO -> {
                // Besides the shared connection values, this section gets recognitionModuleData
                // and the program's isServiceVersion flag as isServiceMode.
                DeviceInfoTab(
                    scope = scope,
                    data = programData.value.recognitionModuleData,
                    repository = programData.value.connectionData.value.repository.value,
                    result = programData.value.connectionData.value.requestsResult,
                    isLoading = programData.value.connectionData.value.isLoading,
                    isConnected = programData.value.connectionData.value.isConnected,
                    isServiceMode = programData.value.isServiceVersion
                )
            }

            TabsList.CALIBRATION -> {
                // Gets calibrationData plus the shared connection values.
                CalibrationTab(
                    scope = scope,
                    data = programData.value.calibrationData,
                    repository = programData.value.connectionData.value.repository.value,
                    result = programData.value.connectionData.value.requestsResult,
                    isLoading = programData.value.connectionData.value.isLoading,
                    isConnected = programData.value.connectionData.value.isConnected
                )
            }

            TabsList.ITEM_TEMPLATE -> {
                // Alongside itemTemplateData, this section also receives the current connection
                // address as a plain value, read at this recomposition.
                ItemTemplateTab(
                    scope = scope,
                    data = programData.value.itemTemplateData,
                    repository = programData.value.connectionData.value.repository.value,
                    result = programData.value.connectionData.value.requestsResult,
                    connectionAddress = programData.value.connectionData.value.connectionAddress.value,
                    isLoading = programData.value.connectionData.value.isLoading,
                    isConnected = programData.value.connectionData.value.isConnected
                )
            }

            TabsList.RECOGNIZABLE_ITEMS -> {
                // Like the item template branch, this one passes the current connection address
                // along with recognizableData.
                RecognizableItemTab(
                    scope = scope,
                    data = programData.value.recognizableData,
                    repository = programData.value.connectionData.value.repository.value,
                    result = programData.value.connectionData.value.requestsResult,
                    connectionAddress = programData.value.connectionData.value.connectionAddress.value,
                    isLoading = programData.value.connectionData.value.isLoading,
                    isConnected = programData.value.connectionData.value.isConnected
                )
            }

            TabsList.RECOGNITION -> {
                // Gets recognitionData plus the shared connection values.
                RecognitionTab(
                    scope = scope,
                    data = programData.value.recognitionData,
                    repository = programData.value.connectionData.value.repository.value,
                    result = programData.value.connectionData.value.requestsResult,
                    isLoading = programData.value.connectionData.value.isLoading,
                    isConnected = programData.value.connectionData.value.isConnected
                )
            }

            TabsList.GETTING_IMAGE -> {
                // Gets gettingImageData plus the shared connection values.
                GettingImageTab(
                    scope = scope,
                    data = programData.value.gettingImageData,
                    repository = programData.value.connectionData.value.repository.value,
                    result = programData.value.connectionData.value.requestsResult,
                    isLoading = programData.value.connectionData.value.isLoading,
                    isConnected = programData.value.connectionData.value.isConnected
                )
            }

            TabsList.TRAINING -> {
                // Gets trainingData and the shared connection values, with the arguments in a
                // different order but passed by name.
                TrainingTab(
                    scope = scope,
                    repository = programData.value.connectionData.value.repository.value,
                    result = programData.value.connectionData.value.requestsResult,
                    data = programData.value.trainingData,
                    isLoading = programData.value.connectionData.value.isLoading,
                    isConnected = programData.value.connectionData.value.isConnected
                )
            }

            TabsList.UPGRADE -> {
                // Gets upgradeData plus the shared connection values.
                UpgradeTab(
                    scope = scope,
                    data = programData.value.upgradeData,
                    repository = programData.value.connectionData.value.repository.value,
                    result = programData.value.connectionData.value.requestsResult,
                    isLoading = programData.value.connectionData.value.isLoading,
                    isConnected = programData.value.connectionData.value.isConnected
                )
            }

            TabsList.MONITORING_AGENT -> {
                // The monitoringAgentData passed here is the same object whose selectedTab decides
                // withScroll above, so changing the inner tab also changes the scrolling of the
                // outer row.
                MonitoringAgentSection(
                    scope = scope,
                    programData = programData.value.monitoringAgentData,
                    repository = programData.value.connectionData.value.repository.value,
                    result = programData.value.connectionData.value.requestsResult,
                    isLoading = programData.value.connectionData.value.isLoading,
                    isConnected = programData.value.connectionData.value.isConnected
                )
            }

            else -> {}
        }
    }
}


/**
 * Draws a 56 dp high bar with a progress indicator, a fixed 56 dp slot holding the tooltip area,
 * and a widening label, all built from the shared connection state.
 */
@Composable
fun commandStatusBar(programData: MutableState<ProgramData>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(
                start = 3.dp,
                top = 3.dp,
                end = 0.dp,
                bottom = 0.dp
            )
            .clip(RoundedCornerShape(10.dp))
            .background(appColors.value.abovePrimary),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // The indicator is composed only while the shared isLoading flag is true. It uses the
        // active-action colour with square stroke ends.
        if (programData.value.connectionData.value.isLoading.value) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxSize(),
                color = appColors.value.activeAction,
                strokeCap = StrokeCap.Butt
            )
        }

        // A numeric request result is an error code and is shown as its description
        val requestsResult =
            programData.value.connectionData.value.requestsResult.value
                .toIntOrNull()

        // Example: a result of "12" or "-3" parses to an Int and goes through ErrorCode.getByCode.
        // A text such as "OK" gives null from toIntOrNull and is shown as it is, and an empty
        // result is likewise shown unchanged.
        val errorText = if (requestsResult != null)
            ErrorCode.getByCode(requestsResult)
        else
            programData.value.connectionData.value.requestsResult.value

        // Fixed 56 dp slot that centres the tooltip area. The area gets errorText as its tooltip
        // and an empty content lambda.
        Column(
            modifier = Modifier
                .width(56.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            baseTooltipArea(
                text = errorText
            ) {}
        }

        // weight(1f) lets the label take the width left over in the bar, and it shows the same
        // errorText as the tooltip.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            customButtonWithInnerLabel(
                text = errorText
            )
        }

    }
}
