/*
 * Starts an offline upgrade through the repository, then polls its status every 200 ms and writes
 * a readable or numeric outcome into the shared result state. The isAPiV2 flag from UpgradeData
 * selects the API for both calls.
 */
package ru.obmenia.section.upgrade

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.resString

suspend fun sendUpgradeFileAction(
    data: UpgradeData,
    repository: Repository,
    result: MutableState<String>
) {
    val newResult =
        repository.startOfflineUpgrade(
            filePath = data.sendingFilePath.value,
            isAPiV2 = data.isAPiV2.value
        )

    // A non-zero start code is reported as its decimal string, so 5 becomes "5", and no polling
    // happens.
    if (newResult.code != 0) {
        result.value = newResult.code.toString()
        return
    }

    // Poll the upgrade status while the device is still upgrading or verifying
    val isDone = mutableStateOf(false)
    while (!isDone.value) {
        // Each pass assumes it is the last: only statuses 2 and 3 reset the flag, so any other
        // status or a failed query ends the loop after one result.
        isDone.value = true

        // The delay comes before the first query, so the status is read no sooner than 200 ms
        // after the start call.
        delay(200)
        val statusResult = repository.getOfflineUpgradeStatus(data.isAPiV2.value)

        if (statusResult.code == 0) {
            when (statusResult.status) {
                0 -> {
                    result.value = resString.value.statusNoTask
                }
                1 -> {
                    result.value = resString.value.statusTransferring
                }
                2 -> {
                    isDone.value = false
                    result.value = resString.value.statusUpgrading
                }
                3 -> {
                    isDone.value = false
                    result.value = resString.value.statusVerification
                }
                4 -> {
                    // Status 4 writes "0", the same text a zero code would produce, instead of a
                    // message.
                    result.value = "0"
                }
                5 -> {
                    result.value = resString
                        .value
                        .statusUpgradingFail + '\n' + statusResult.message
                }
                6 -> {
                    result.value = resString
                        .value
                        .statusTransferringFail + '\n' +
                            statusResult.message
                }
                7 -> {
                    result.value = resString.value.statusVerificationFail + '\n' +
                            statusResult.message
                }
                else -> {
                    // An unknown status shows its message, or if that is null a fallback naming
                    // the number, such as "GetOfflineUpgradeStatus: 9".
                    result.value = statusResult.message
                        ?: ("GetOfflineUpgradeStatus: " + statusResult.status)
                }
            }
        } else {
            result.value = statusResult.code.toString()
        }
    }
}
