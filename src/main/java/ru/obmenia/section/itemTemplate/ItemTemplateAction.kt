/*
 * Runs template export and import on a device through Repository, each as a start request followed
 * by polling. Each function sends a start request and stops if the returned code is not 0, writing
 * that code as text. Otherwise it queries the status every 200 ms and keeps looping only while the
 * status means the task is still running. Every step writes its progress or outcome text into the
 * shared result state, so the last value written is what the caller sees.
 */
package ru.obmenia.section.itemTemplate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.resString

/**
 * Export: itemsList is passed unchanged to the start request, and only status 1 keeps the loop
 * going. After status 3, result ends up holding whatever the download call returns.
 * templateFileName defaults to a new state that no caller can read, so a caller that needs the
 * file name must pass its own state.
 */
suspend fun getTemplateFileAction(
    saveFolder: String,
    itemsList: List<String>? = null,
    repository: Repository,
    result: MutableState<String>,
    connectionAddress: String,
    templateFileName: MutableState<String> = mutableStateOf("")
) {
    val deviceResponse =
        repository.startTemplateExport(itemsList)

    if (deviceResponse.code != 0) {
        result.value = deviceResponse.code.toString()
        return
    }

    val isExportEnded = mutableStateOf(false)

    // The flag is set back to true at the top of each pass, so any outcome other than status 1,
    // including a failed status request, ends the loop after writing result once.
    while (!isExportEnded.value) {
        isExportEnded.value = true
        // The delay comes before the query, so even the first status check happens 200 ms after
        // the start request.
        delay(200)

        val statusResultObject =
            repository.getTemplateExportStatus()

        if (statusResultObject.code == 0) {
            when (statusResultObject.status) {
                0 -> {
                    result.value = resString.value.statusNoTask
                }

                1 -> {
                    isExportEnded.value = false
                    result.value = resString.value.statusPreparing
                }

                3 -> {
                    // Файл готов
                    templateFileName.value = statusResultObject.filename.toString()
                    result.value = statusResultObject.filename.toString()

                    val downloadResult =
                        repository.downloadExportedTemplateFile(
                            statusResultObject.filename ?: "",
                            saveFolder,
                            connectionAddress
                        )

                    result.value = downloadResult
                }

                4 -> {
                    result.value = resString.value.statusEmptyFile
                }

                6 -> {
                    // ошибка подготовки
                    result.value =
                        resString.value.statusPreparingFail + '\n' + statusResultObject.message
                }

                else -> {
                    result.value =
                        statusResultObject.message ?: "GetTemplateExportStatus: ${statusResultObject.status}"
                }
            }

        } else result.value = statusResultObject.code.toString()
    }
}

/**
 * Import: sends the file path and the sharing flag held in data. Statuses 2 and 3 keep polling,
 * status 4 ends with result "0", and statuses 5 and 6 add the device message after a newline.
 */
suspend fun sendTemplateFileAction(
    data: ItemTemplateData,
    repository: Repository,
    result: MutableState<String>
) {
    val deviceResponse =
        repository.startTemplateImport(
            data.sendingFilePath.value,
            data.allowShare.value
        )

    if (deviceResponse.code != 0) {
        result.value = deviceResponse.code.toString()
        return
    }

    val isImportEnded = mutableStateOf(false)

    while (!isImportEnded.value) {
        isImportEnded.value = true
        delay(200)

        // проверяем статус приема шаблона
        val statusResultObject =
            repository.getTemplateImportStatus()

        if (statusResultObject.code == 0) {
            when (statusResultObject.status) {
                0 -> {
                    result.value = resString.value.statusNoTask
                }

                2 -> {
                    isImportEnded.value = false
                    result.value = resString.value.statusImporting
                }

                3 -> {
                    isImportEnded.value = false
                    result.value = resString.value.statusVerification
                }

                4 -> {
                    result.value = "0"
                }

                5 -> {
                    // ошибка импорта
                    result.value =
                        resString.value.statusImportingFail + '\n' + statusResultObject.message
                }

                6 -> {
                    // ошибка проверки
                    result.value =
                        resString.value.statusVerificationFail + '\n' + statusResultObject.message
                }

                else -> {
                    result.value =
                        statusResultObject.message ?: "GetTemplateImportStatus: ${statusResultObject.status}"
                }
            }

        } else result.value = statusResultObject.code.toString()
    }
}
