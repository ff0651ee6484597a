/*
 * Shows a firmware update panel: one button asks the repository whether an update is recommended,
 * and a second button appears only when it is. The check stores the recommendation status, newest
 * version and result code in remembered state that lives across recompositions. The download
 * button starts the download through the repository, then polls its progress, feeding a
 * "downloaded/total" label and a status that locks the button while work is in progress. Both
 * actions run through commandScopeWrapper with the shared result and isLoading states.
 */
package ru.obmenia.section.update

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.UpdateRecommendationStatus
import ru.obmenia.enum_.UpdateStatus
import ru.obmenia.main.commandScopeWrapper
import ru.obmenia.main.components.requestButton
import ru.obmenia.main.resString

@Composable
fun UpdateTab(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>,
) {

    // Starts as null, so the download button stays hidden until a check has returned a status.
    val currentStatus = remember { mutableStateOf<UpdateRecommendationStatus?>(null) }
    val newestVersion = remember { mutableStateOf("") }
    val progress = remember { mutableStateOf(UpdateStatus.NONE) }
    val progressInfo = remember { mutableStateOf("") }

    // The row is empty, so its height comes only from its bottom padding, leaving a 5 dp gap above
    // the buttons.
    Row(modifier = Modifier.padding(bottom = 5.dp)) {}

    requestButton(
        title = resString.value.checkUpdateButton,
        enable = isConnected.value,
        onClick = {
            commandScopeWrapper(
                scope,
                result,
                isLoading,
            ) {
                val requestResult = repository.checkUpdate()
                // A null data field is passed to getStatus as an empty status string.
                currentStatus.value = UpdateRecommendationStatus.getStatus(requestResult.data?.status ?: "")
                newestVersion.value = requestResult.data?.version ?: ""
                result.value = requestResult.code.toString()
            }
        },
    )

    if (currentStatus.value == UpdateRecommendationStatus.RECOMMENDED) {
        requestButton(
            title = if (progress.value == UpdateStatus.NONE) {
                resString.value.downloadFirmwareButton
            } else {
                progressInfo.value
            },
            enable = progress.value != UpdateStatus.DOWNLOADING &&
                    progress.value != UpdateStatus.EXTRACTING &&
                    isConnected.value,
            onClick = {
                commandScopeWrapper(
                    scope,
                    result,
                    isLoading,
                ) {
                    val requestResult = repository.downloadFirmware()
                    result.value = requestResult.code.toString()
                    // Only code "0" goes on to polling; any other code stays in result for
                    // display.
                    if (result.value != "0") {
                        return@commandScopeWrapper
                    }
                    // Poll the download state every 2 seconds until it finishes or fails
                    while (true) {
                        val downloadingProgress = repository.downloadProgress()
                        progress.value = UpdateStatus.getStatus(downloadingProgress.status ?: "")
                        progressInfo.value = downloadingProgress.downloadedLength.toString() +
                                "/" + downloadingProgress.totalLength.toString()
                        // The wait comes before the status check, so even after FAIL or READY the
                        // loop sleeps 2 seconds once more before leaving.
                        delay(2000)
                        if (progress.value == UpdateStatus.FAIL ||
                            progress.value == UpdateStatus.READY
                        ) {
                            break
                        }
                    }
                }
            }
        )
    }
}
