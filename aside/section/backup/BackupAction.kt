/*
 * Runs two server-side jobs, creating a backup and restoring one, through the repository. Each
 * click handler starts its job, then polls the job's status every 200 ms inside
 * commandScopeWrapper. Progress text, an error code or the final outcome goes into the shared
 * result state. Creating a backup ends by downloading the generated file into the folder held in
 * BackupData, while restoring sends the file path held there.
 */
package ru.obmenia.section.backup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper
import ru.obmenia.main.resString

fun getBackupClick(
    scope: CoroutineScope,
    data: BackupData,
    repository: Repository,
    result: MutableState<String>,
    connectionAddress: String,
    isLoading: MutableState<Boolean>
) {
    commandScopeWrapper(scope, result, isLoading, action = {
        val requestResult = repository.startBackup()

        if (requestResult.code != 0) {
            // A nonzero start code is shown as the bare number, and the handler returns before any
            // polling.
            result.value = "${requestResult.code}"
            return@commandScopeWrapper
        }

        val isDone = mutableStateOf(false)

        // Poll the status until a state other than "in progress" is reported
        while (!isDone.value) {
            // Each pass assumes it is the last, and only status 1 sets the flag back to false. An
            // error code, a finished or failed job, or an unlisted status therefore ends the loop
            // after this pass's delay.
            isDone.value = true

            val statusRequestResult = repository.getBackupStatus()

            if (statusRequestResult.code != 0) {
                result.value = "${statusRequestResult.code}"
            } else {
                when (statusRequestResult.status) {
                    1 -> {
                        result.value = "Generating..."
                        isDone.value = false
                    }
                    3 -> {
                        result.value = statusRequestResult.filename.toString()
                        // The reported filename, or an empty string when it is null, is downloaded
                        // from connectionAddress into the chosen folder, and the repository's
                        // return value replaces the filename just shown.
                        result.value = repository.downloadBackupFile(
                            statusRequestResult.filename ?: "",
                            data.backupSaveFolder.value,
                            connectionAddress
                        )
                    }
                    6 -> {
                        result.value = statusRequestResult.msg ?: "Fail to generate"
                    }
                    0 -> {
                        result.value = "Error. No backup task"
                    }

                }
            }

            // This 200 ms wait also runs once after the final pass.
            delay(200L)
        }

    })

}

fun sendBackupClick(
    scope: CoroutineScope,
    data: BackupData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {

    commandScopeWrapper(scope, result, isLoading, action = {
        val requestResult = repository.startRestore(data.backupFilePath.value)

        if (requestResult.code != 0) {
            result.value = "${requestResult.code}"
            return@commandScopeWrapper
        }

        val isDone = mutableStateOf(false)

        // Poll the status until a state other than "in progress" is reported
        while (!isDone.value) {
            // Only statuses 2 and 3 keep the loop going: for example, statuses 2, 3, 3, 4 show the
            // recovering text, then the verification text twice, then "0".
            isDone.value = true

            val statusRequestResult = repository.getRestoreStatus()

            if (statusRequestResult.code != 0) {
                result.value = "${statusRequestResult.code}"
            } else {
                when (statusRequestResult.status) {
                    2 -> {
                        result.value = resString.value.backupStatusRecovering
                        isDone.value = false
                    }
                    3 -> {
                        result.value = resString.value.backupStatusVerification
                        isDone.value = false
                    }
                    4 -> {
                        // Success is reported as the text "0".
                        result.value = "0"
                    }
                    5 -> {
                        result.value = statusRequestResult.msg
                            ?: resString.value.backupStatusFailRecovery
                    }
                    6 -> {
                        result.value = statusRequestResult.msg
                            ?: resString.value.backupStatusFailVerify
                    }
                    0 -> {
                        result.value = resString.value.backupStatusError
                    }
                }
            }

            delay(200L)
        }

    })


}
