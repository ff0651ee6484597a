/*
 * Suspend actions that call the device repository, write each response code as text into the
 * shared result state, and copy response fields into the mutable states of DeviceInfoData. Read
 * actions fill the display fields and, where present, their matching "Setting" fields, which act
 * as editable copies; write actions send those "Setting" fields back. Numeric settings are parsed
 * with toIntOrNull, and when parsing fails no request is sent. The result state is overwritten
 * step by step, so the caller sees the last value written. Synchronization starts a sync, then
 * polls its status every 200 ms until the device reports "Free".
 */
package ru.obmenia.section.deviceInfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.delay

import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.LearnMode
import ru.obmenia.enum_.RecognitionSpeed
import ru.obmenia.enum_.SyncMode
import ru.obmenia.main.resString

suspend fun getDeviceInfoAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    // The response code is stored whether or not it is zero, and every field below is filled
    // either way; a missing payload turns each text field into an empty string, so previous values
    // are cleared, not kept.
    val requestResult = repository.getDeviceInfo()
    result.value = "${requestResult.code}"

    data.appVersion.value = requestResult.data?.app ?: ""
    data.board.value = requestResult.data?.board ?: ""
    data.engine.value = requestResult.data?.engine ?: ""
    data.firmware.value = requestResult.data?.firmware ?: ""
    data.itemCount.value = requestResult.data?.itemCount?.toString() ?: ""
    // A missing learn mode becomes -1 before the name lookup, so the same lookup path handles both
    // the absent and the unknown case.
    data.learnMode.value = LearnMode.getNameByCode(requestResult.data?.learnMode ?: -1)
    data.masterIP.value = requestResult.data?.masterIP ?: ""
    data.masterPort.value = requestResult.data?.masterSyncPort ?: ""
    data.masterSN.value = requestResult.data?.masterSN ?: ""
    data.soldOutLimit.value = requestResult.data?.soldOutLimit?.toString() ?: ""
    data.recognitionMaxResultCount.value = requestResult.data?.maxResultNum?.toString() ?: ""
    // The speed code maps to an enum whose meaning is a function, invoked here to get display
    // text; an unknown or missing code yields an empty string.
    data.recognitionSpeed.value = RecognitionSpeed.getByCode(
        requestResult.data?.predictSpeed ?: ""
    )?.meaning?.invoke() ?: ""
    data.serialNumber.value = requestResult.data?.sn ?: ""
    data.syncMode.value = requestResult.data?.syncMode ?: ""
    // The upload and download flags stay nullable here; they are collapsed to false further down
    // with a == true check.
    data.enableUploadData.value = requestResult.data?.enableUpload
    data.enableDownloadData.value = requestResult.data?.enableDownload
    data.templateSyncLimit.value = requestResult.data?.syncLimit?.toString() ?: ""
    // A value containing a dot is taken as already in display form. Otherwise it is parsed as
    // year-month-day, underscore, then time, and reformatted as day.month.year followed by a space
    // and the time.
    data.sync.value =
        requestResult.data?.sync?.let { syncValue ->
            if (syncValue.contains('.')) {
                return@let syncValue
            } else {
                try {
                    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss")
                    val dateTime = LocalDateTime.parse(syncValue, inputFormatter)
                    val outputFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")
                    return@let dateTime.format(outputFormatter)
                } catch (e: Exception) {
                    // On a parse failure the exception message replaces the response code in
                    // result, and the raw sync string is shown unchanged.
                    result.value = "${e.message}"
                    return@let syncValue
                }
            }
        } ?: ""

    // Each setting is assigned only when its code maps to an enum value; otherwise the previous
    // selection is kept rather than cleared.
    LearnMode.getByCode(
        requestResult.data?.learnMode ?: -1
    )?.let { getByCodeResult ->
        data.learnModeSetting.value = getByCodeResult
    }

    // This reads the syncMode display field assigned above, so it must run after that assignment.
    SyncMode.getByCode(
        data.syncMode.value
    )?.let { getByCodeResult ->
        data.syncModeSetting.value = getByCodeResult
    }

    RecognitionSpeed.getByCode(
        requestResult.data?.predictSpeed ?: ""
    )?.let { getByCodeResult ->
        data.recognitionSpeedSetting.value = getByCodeResult
    }

    // The editable copies start from the just-loaded display values, so these lines must follow
    // all the field assignments above.
    data.soldOutLimitSetting.value = data.soldOutLimit.value
    data.templateSyncLimitSetting.value = data.templateSyncLimit.value
    data.recognitionMaxResultCountSetting.value = data.recognitionMaxResultCount.value
    data.enableUploadDataSettings.value = data.enableUploadData.value == true
    data.enableDownloadDataSettings.value = data.enableDownloadData.value == true
    data.masterIPSetting.value = data.masterIP.value
    data.masterPortSetting.value = data.masterPort.value
}

/**
 * Refreshes only the board-level subset of fields; every other field in data keeps whatever value
 * it had before.
 */
suspend fun getBoardInfoAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult = repository.getBoardInfo()
    result.value = "${requestResult.code}"

    data.clientID.value = requestResult.data?.clientID ?: ""
    data.engine.value = requestResult.data?.engine ?: ""
    data.board.value = requestResult.data?.board ?: ""
    data.firmware.value = requestResult.data?.firmware ?: ""
    data.serialNumber.value = requestResult.data?.sn ?: ""
    data.syncMode.value = requestResult.data?.syncMode ?: ""

    SyncMode.getByCode(
        data.syncMode.value
    )?.let { getByCodeResult ->
        data.syncModeSetting.value = getByCodeResult
    }
}

suspend fun rebootDeviceAction(
    repository: Repository,
    result: MutableState<String>
) {
    // Only the response code is reported; no fields in data are touched.
    val requestResult = repository.rebootDevice()
    result.value = "${requestResult.code}"
}

suspend fun resetDeviceAction(
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult = repository.resetDevice()
    result.value = "${requestResult.code}"
}

suspend fun getLearnModeAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult = repository.getLearnMode()
    result.value = "${requestResult.code}"

    // Fields change only on code 0. An unmatched or missing mode falls back to
    // RECOGNITION_WITH_LEARNING, and the display text is derived from the chosen setting so the
    // two always agree.
    if (requestResult.code == 0) {
        data.learnModeSetting.value =
            LearnMode.values().find { requestResult.data?.mode == it.code }
                ?: LearnMode.RECOGNITION_WITH_LEARNING
        data.learnMode.value = data.learnModeSetting.value.meaning.invoke()
    }
}

suspend fun setLearnModeAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult = repository.setLearnMode(data.learnModeSetting.value.code)
    result.value = "${requestResult.code}"
}

suspend fun setSyncAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    // The when covers every SyncMode value. All three branches send both flags, and only
    // SLAVE_SCALE also sends the master address and port taken from the setting fields.
    val requestResult = when (data.syncModeSetting.value) {
        SyncMode.NORMAL_SCALE ->
                repository.setSyncNormal(data.enableUploadDataSettings.value, data.enableDownloadDataSettings.value)
        SyncMode.MAIN_SCALE -> repository.setSyncMaster(
            data.enableUploadDataSettings.value,
            data.enableDownloadDataSettings.value
        )
        SyncMode.SLAVE_SCALE -> repository.setSyncSlave(
            data.enableUploadDataSettings.value,
            data.enableDownloadDataSettings.value,
            data.masterIPSetting.value,
            data.masterPortSetting.value
        )
    }

    result.value = "${requestResult.code}"
}

suspend fun setSuperior(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    // Both values are sent exactly as typed, including empty strings.
    val requestResult = repository.setSuperior(
        data.superiorSerialNumberSetting.value,
        data.superiorIPSetting.value
    )

    result.value = "${requestResult.code}"
}

suspend fun getSuperior(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult = repository.getSuperior()
    result.value = "${requestResult.code}"

    // On a nonzero code the previously shown superior values are left in place.
    if (requestResult.code == 0) {
        data.superiorSerialNumberSetting.value = requestResult.data?.sn ?: ""
        data.superiorIPSetting.value = requestResult.data?.ip ?: ""
    }
}

suspend fun setTemplateSyncLimitAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    // An empty string, non-digit text or a number outside Int range gives null, so the error text
    // is shown and no request is made.
    data.templateSyncLimitSetting.value.toIntOrNull()?.let { value ->
        val requestResult = repository.setSyncLimit(value)
        result.value = "${requestResult.code}"
    } ?: run {
        result.value = resString.value.errorParameterError
    }
}

suspend fun getTemplateSyncLimitAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult = repository.getSyncLimit()
    result.value = "${requestResult.code}"

    if (requestResult.code == 0) {
        // Both the editable and the display copy take the device value, keeping the input field in
        // step with what the device reports.
        data.templateSyncLimitSetting.value = requestResult.data?.limit?.toString() ?: ""
        data.templateSyncLimit.value = requestResult.data?.limit?.toString() ?: ""
    }
}

suspend fun setSoldOutLimitAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    data.soldOutLimitSetting.value.toIntOrNull()?.let { value ->
        val response = repository.setSoldOutLimit(value)
        result.value = "${response.code}"
    } ?: run {
        result.value = resString.value.errorParameterError
    }
}

suspend fun setRecognitionMaxResult(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    data.recognitionMaxResultCountSetting.value.toIntOrNull()?.let { value ->
        val response = repository.setRecognitionMaxResult(value)
        result.value = "${response.code}"
    } ?: run {
        result.value = resString.value.errorParameterError
    }
}

suspend fun setRecognitionSpeedAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult = repository.setRecognitionSpeed(data.recognitionSpeedSetting.value.code)
    result.value = "${requestResult.code}"
}

suspend fun synchronizeDevicesAction(
    repository: Repository,
    result: MutableState<String>,
) {
    // Polling begins only if the start request returns code 0; otherwise just that code is
    // reported.
    val startSyncRequestResult = repository.startSync()
    if (startSyncRequestResult.code == 0) {
        // The flag is set true at the start of every pass and reset to false only while the device
        // is busy or returns no data. A nonzero status code leaves it true, so the loop ends after
        // reporting that code once.
        var watchSync = mutableStateOf(false)
        while (watchSync.value.not()) {
            watchSync.value = true
            val syncStatusRequestResult = repository.getSyncStatus()
            if (syncStatusRequestResult.code == 0) {
                syncStatusRequestResult.data?.let {
                    // "Free" marks the sync as finished: the result shows the sync time and item
                    // count, each blank when null, and the loop ends.
                    if (it.message == "Free") {
                        result.value =
                            "${resString.value.syncTime}: ${it.syncTime ?: ""}\n${resString.value.itemCount}: ${it.count ?: ""}"
                    } else {
                        result.value = resString.value.inSynchronize;watchSync.value = false
                    }
                } ?: run {
                    result.value = resString.value.inSynchronize;watchSync.value = false
                }
            } else {
                result.value = "${syncStatusRequestResult.code}"
            }
            // The pause runs after every pass, including the final one, so the function returns
            // about 200 ms after the last status read.
            delay(200)
        }

    } else {
        result.value = "${startSyncRequestResult.code}"
    }
}

suspend fun getStoreDataAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult = repository.getExtraInfo()
    result.value = "${requestResult.code}"

    if (requestResult.code == 0) {
        data.storeId.value = requestResult.data?.storeId ?: ""
        data.storeName.value = requestResult.data?.storeName ?: ""
        data.storeDepartment.value = requestResult.data?.storeDepartment ?: ""
    }
}

suspend fun setStoreDataAction(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    // Empty fields are sent as null rather than as empty strings.
    val requestResult = repository.setExtraInfo(
        storeId = data.storeId.value.takeIf { it != "" },
        storeName = data.storeName.value.takeIf { it != "" },
        storeDepartment = data.storeDepartment.value.takeIf { it != "" }
    )
    result.value = "${requestResult.code}"
}

suspend fun enableInternetOnce(
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult = repository.enableInternetOnce()
    result.value = "${requestResult.code}"
}

suspend fun setCurrentTime(
    repository: Repository,
    result: MutableState<String>
) {
    // The device receives local wall-clock seconds, not UTC epoch seconds: the default zone's
    // offset is added. For example, an offset of 10800000 ms adds 10800 s.
    val currentTimeMillis = System.currentTimeMillis()
    // Получаем смещение UTC в миллисекундах
    val utcOffset = TimeZone.getDefault().getOffset(currentTimeMillis)

    // Конвертируем в секунды, учитывая UTC смещение
    val seconds = (currentTimeMillis / 1000) + utcOffset / 1000
    // The sub-second part is sent as microseconds. For example, a millisecond remainder of 123
    // becomes 123000.
    val microseconds = (currentTimeMillis % 1000) * 1000

    val requestResult = repository.setTime(seconds, microseconds)
    result.value = "${requestResult.code}"
}


suspend fun getCurrentTime(
    data: DeviceInfoData,
    repository: Repository,
    result: MutableState<String>
) {
    val requestResult = repository.getTime()
    result.value = "${requestResult.code}"

    // The response code is stored first; the time field is filled only when seconds are present.
    val timestamp = requestResult.data?.seconds

    if (timestamp != null) {
        // Конвертируем seconds в миллисекунды
        val milliseconds = timestamp * 1000

        // Создаем Date для представления времени
        val date = Date(milliseconds)

        // Форматируем время в удобочитаемом формате
        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        // Formatting in UTC applies no further zone shift, so the seconds are shown as stored.
        // This mirrors setCurrentTime, which already added the local offset before sending.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC") // Используем UTC как зону времени
        val formattedTime = dateFormat.format(date)

        // Присваиваем отформатированное время
        data.currentTime.value = formattedTime
    } else {
        // Если времени нет, устанавливаем значение по умолчанию
        data.currentTime.value = ""
    }
}
