package ru.obmenia.data.repository

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.apache.commons.cli.CommandLine

import retrofit2.Call

import ru.obmenia.ProgramParams
import ru.obmenia.data.api.CliApi
import ru.obmenia.data.deviceModels.CalibrationParamsBody
import ru.obmenia.data.deviceModels.DeviceExtraInfoBody
import ru.obmenia.data.deviceModels.ExportTemplateBody
import ru.obmenia.data.deviceModels.ItemBody
import ru.obmenia.data.deviceModels.LearnModeBody
import ru.obmenia.data.deviceModels.MaxResultBody
import ru.obmenia.data.deviceModels.PredictSpeedBody
import ru.obmenia.data.deviceModels.RecognitionItemBody
import ru.obmenia.data.deviceModels.SoldOutLimitBody
import ru.obmenia.data.deviceModels.SuperiorBody
import ru.obmenia.data.deviceModels.SyncBody
import ru.obmenia.data.deviceModels.SyncLimitBody
import ru.obmenia.data.deviceModels.TimeBody
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.monitoringModels.AgentConfigRequestedKeysBody
import ru.obmenia.data.monitoringModels.AgentRecognitionStatisticRequestBody
import ru.obmenia.paramsExtractor

/**
 * Requests of the command-line tool ([ru.obmenia.Main]), one member per method. Each member reads
 * its own options from the raw program arguments (a missing required one ends the process in
 * [paramsExtractor]) and returns the call unsent; the paths are those of [ru.obmenia.data.api.CameraApi].
 */
class CliRepository(private val api: CliApi) {

    // Option value by its short name; null when the option is absent
    private operator fun CommandLine.get(param: ProgramParams): String? = getOptionValue(param.baseName)

    // The file as the multipart part "file" the device takes
    private fun filePart(filePath: String?): MultipartBody.Part {
        // A null path throws here. asRequestBody reads the file only when the request body is
        // written, so a path that does not exist fails when the call is executed, not when it is
        // built.
        val file = File(filePath!!)
        // The part's filename is the last path segment. For example, "/tmp/fw/update.bin" is sent
        // as "update.bin", always with the octet-stream type whatever the extension.
        return MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        )
    }

    // #Region items library
    fun getItemsList(): Call<ResponseBody> = api.get("get_item_list")

    /**
     * Sends only the item id; the template sid in RecognitionItemBody is left at its default.
     */
    fun getItemTemplateList(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.ITEM_ID))
        return api.post("get_item_template_list", RecognitionItemBody(id = cmd[ProgramParams.ITEM_ID]))
    }

    fun addItemTemplate(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.ITEM_ID))
        // The body matches getItemTemplateList's, so the server tells the two requests apart only
        // by path.
        return api.post("add_item_template", RecognitionItemBody(id = cmd[ProgramParams.ITEM_ID]))
    }

    fun setSoldOutStatus(args: Array<String>): Call<ResponseBody> {
        // SOLD_OUT is requested here, but its value is still nullable below, so the body can carry
        // a null soldOut.
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.ITEM_ID, ProgramParams.SOLD_OUT))
        // The safe call keeps an absent flag as null, while any present text other than "true"
        // (case ignored) becomes false. For example, "yes" is sent as false.
        return api.post(
            "set_sold_out_status",
            ItemBody(id = cmd[ProgramParams.ITEM_ID], soldOut = cmd[ProgramParams.SOLD_OUT]?.toBoolean())
        )
    }

    fun deleteItemTemplate(args: Array<String>): Call<ResponseBody> {
        // Removes one template, named by sid, from one item; deleteAllItemTemplates sends the same
        // body without sid.
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.ITEM_ID, ProgramParams.TEMPLATE_SID))
        return api.post(
            "delete_item_template",
            RecognitionItemBody(id = cmd[ProgramParams.ITEM_ID], sid = cmd[ProgramParams.TEMPLATE_SID])
        )
    }

    fun deleteAllItemTemplates(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.ITEM_ID))
        // Unlike deleteItemTemplate, there is no sid here, and the path is delete_item, so the
        // whole item is addressed.
        return api.post("delete_item", RecognitionItemBody(id = cmd[ProgramParams.ITEM_ID]))
    }

    /**
     * Takes no options and sends no body.
     */
    fun deleteAllTemplates(): Call<ResponseBody> = api.post("clear_all_template")

    // #Region deletion on all devices
    fun deleteItemOnAllDevices(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.ITEM_ID))
        // ItemBody carries only the id here; soldOut stays at its default.
        return api.post("set_deletion_all_flag", ItemBody(id = cmd[ProgramParams.ITEM_ID]))
    }

    fun cancelDeletionItemOnAllDevices(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.ITEM_ID))
        // Uses the same body shape as deleteItemOnAllDevices, so only the path distinguishes
        // setting the flag from clearing it.
        return api.post("clear_deletion_all_flag", ItemBody(id = cmd[ProgramParams.ITEM_ID]))
    }

    fun getDeletionItemsOnAllDevicesStatus(): Call<ResponseBody> = api.get("get_deletion_all_progress")

    // #Region templates operations
    fun startTemplateExport(args: Array<String>): Call<ResponseBody> {
        // split breaks on single spaces. For example, "12 34" gives ["12", "34"], while "12  34"
        // gives ["12", "", "34"] with an empty id in the middle.
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.ITEM_ID_LIST))
        // The identifiers come in one value, separated by spaces; without it all items are exported
        return api.post("export_template", ExportTemplateBody(cmd[ProgramParams.ITEM_ID_LIST]?.split(" ") ?: listOf()))
    }

    fun getTemplateExportStatus(): Call<ResponseBody> = api.get("export_template_status")

    /**
     * Saves the exported file under its own name in the given folder. The file lies at the server
     * root, not under /api/.
     */
    fun downloadTemplateFile(args: Array<String>) = saveAnswer(args) { fileName -> "/download/$fileName" }

    // Saves the answer's bytes of the path as the file -fn in the folder -fo
    private fun saveAnswer(args: Array<String>, path: (String?) -> String) {
        // The file name is used twice: downloadTemplateFile builds the request path from it, and
        // it names the saved file. getImage's lambda ignores it for the path.
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.FILE_NAME, ProgramParams.FOLDER_PATH))
        val fileName = cmd[ProgramParams.FILE_NAME]
        // The try covers only the network call and the disk writes. Option parsing above it runs
        // outside the try, so its failures are not reported by the catch below.
        try {
            // execute() is synchronous, so the tool blocks until the whole answer has arrived.
            val response = api.get(path(fileName)).execute()
            if (response.isSuccessful) {
                // A null FILE_NAME throws here inside the try, so it is reported by the catch. A
                // null FOLDER_PATH makes java.io.File treat the name as relative to the working
                // directory.
                val file = File(cmd[ProgramParams.FOLDER_PATH], fileName!!)
                // The use blocks close both streams even when copying fails. outputStream replaces
                // any existing file of the same name.
                response.body()?.byteStream()?.use { input -> file.outputStream().use { input.copyTo(it) } }
                println("Файл сохранён: ${file.path}")
            } else {
                // On a non-2xx answer, only the status code is printed; the error body is not
                // read.
                println("Ошибка: код ${response.code()}")
            }
        } catch (e: Exception) {
            // Any exception from the call or the disk write ends here as a printed message and is
            // not rethrown, so the caller cannot tell success from failure.
            println("Ошибка: ${e.message}")
        }
    }

    fun startTemplateImport(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.FILE_PATH, ProgramParams.ALLOW_SHARE))
        // The file part goes first in the list, and the optional allowShare field follows it.
        val parts = mutableListOf(filePart(cmd[ProgramParams.FILE_PATH]))
        // allowShare is sent only when it is true
        if (cmd[ProgramParams.ALLOW_SHARE].toBoolean()) {
            // This is a plain text form field, not a file part. When it is absent, the server's
            // own default applies.
            parts.add(MultipartBody.Part.createFormData("allowShare", "true"))
        }
        return api.postParts("import_template", parts)
    }

    fun getTemplateImportStatus(): Call<ResponseBody> = api.get("import_template_status")

    // #Region sync
    fun setSyncNormal(args: Array<String>): Call<ResponseBody> = api.post("set_sync_normal", syncBody(args))

    /**
     * setSyncNormal and setSyncMaster pass no masterParams, so only the two data flags are
     * requested from paramsExtractor.
     */
    fun setSyncMaster(args: Array<String>): Call<ResponseBody> = api.post("set_sync_master", syncBody(args))

    /**
     * Only slave mode adds the master's address and sync port to the requested options.
     */
    fun setSyncSlave(args: Array<String>): Call<ResponseBody> =
        api.post("set_sync_slave", syncBody(args, ProgramParams.MASTER_IP, ProgramParams.MASTER_SYNC_PORT))

    // An absent upload or download flag is sent as false; the master's address only for slave mode
    private fun syncBody(args: Array<String>, vararg masterParams: ProgramParams): SyncBody {
        // The spread appends whatever masterParams holds to the fixed pair of flags. For example,
        // slave mode requests four options.
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.ENABLE_UPLOAD_DATA, ProgramParams.ENABLE_DOWNLOAD_DATA, *masterParams))
        // String?.toBoolean() maps null to false, which is why these two flags, unlike soldOut,
        // are never null.
        return SyncBody(
            upload = cmd[ProgramParams.ENABLE_UPLOAD_DATA].toBoolean(),
            download = cmd[ProgramParams.ENABLE_DOWNLOAD_DATA].toBoolean(),
            masterIP = cmd[ProgramParams.MASTER_IP],
            masterSyncPort = cmd[ProgramParams.MASTER_SYNC_PORT]
        )
    }

    fun startSync(): Call<ResponseBody> = api.post("manual_sync")

    fun getSyncStatus(): Call<ResponseBody> = api.get("get_sync_status")

    fun setSuperior(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.SUPERIOR_SN, ProgramParams.SUPERIOR_IP))
        return api.post("set_superior", SuperiorBody(sn = cmd[ProgramParams.SUPERIOR_SN], ip = cmd[ProgramParams.SUPERIOR_IP]))
    }

    fun getSuperior(): Call<ResponseBody> = api.get("get_superior")

    fun setSyncLimit(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.LIMIT))
        // The limit must be a plain integer. For example, "10" is sent as 10, while "10k" throws
        // NumberFormatException before any call is built.
        return api.post("set_sync_limit", SyncLimitBody(cmd[ProgramParams.LIMIT]?.toInt()))
    }

    /**
     * This read goes out as a POST with no body, unlike the GET used by most other getters.
     */
    fun getSyncLimit(): Call<ResponseBody> = api.post("get_sync_limit")

    fun setSoldOutLimit(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.DAY))
        // DAY must parse as an integer, just like LIMIT above.
        return api.post("set_sold_out_limit", SoldOutLimitBody(cmd[ProgramParams.DAY]?.toInt()))
    }

    // #Region recognition handlers
    fun recognizeObject(): Call<ResponseBody> = api.get("get_result")

    fun setRecognitionFeedback(args: Array<String>): Call<ResponseBody> {
        // All nine options are requested, and any that are absent simply reach the body as null.
        val cmd = paramsExtractor(
            args, arrayOf(
                ProgramParams.TEMPLATE_SID, ProgramParams.ITEM_ID, ProgramParams.ITEM_METHOD_SELECTION,
                ProgramParams.RESPONSE_TIME, ProgramParams.ITEM_POSITION, ProgramParams.ITEM_CATEGORY,
                ProgramParams.ITEM_CODE, ProgramParams.ITEM_NAME, ProgramParams.ITEM_WEIGHT
            )
        )
        // RESPONSE_TIME is parsed as Int and ITEM_WEIGHT as Double. For example, "0.25" becomes
        // 0.25, while "0,25" throws. The remaining fields pass through as text.
        return api.post(
            "result_feedback", RecognitionItemBody(
                id = cmd[ProgramParams.ITEM_ID],
                sid = cmd[ProgramParams.TEMPLATE_SID],
                responseTimeMs = cmd[ProgramParams.RESPONSE_TIME]?.toInt(),
                methodOfSelection = cmd[ProgramParams.ITEM_METHOD_SELECTION],
                positionRelevance = cmd[ProgramParams.ITEM_POSITION],
                productCategory = cmd[ProgramParams.ITEM_CATEGORY],
                productCode = cmd[ProgramParams.ITEM_CODE],
                productName = cmd[ProgramParams.ITEM_NAME],
                productWeight = cmd[ProgramParams.ITEM_WEIGHT]?.toDouble()
            )
        )
    }

    fun setRecognitionSpeed(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.SPEED))
        // The speed value is forwarded as text, without parsing or range checks.
        return api.post("set_predict_speed", PredictSpeedBody(cmd[ProgramParams.SPEED]))
    }

    fun setRecognitionMaxResult(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.NUMBER))
        // NUMBER becomes the Int maximum of results. A non-integer value throws before the call is
        // built.
        return api.post("set_max_result", MaxResultBody(cmd[ProgramParams.NUMBER]?.toInt()))
    }

    // #Region System handlers
    fun getDeviceInfo(): Call<ResponseBody> = api.get("get_device_info")

    fun getBoardInfo(): Call<ResponseBody> = api.get("get_board_info")

    fun getExtraInfo(): Call<ResponseBody> = api.get("get_extra_info")

    fun setExtraInfo(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.STORE_ID, ProgramParams.STORE_NAME, ProgramParams.STORE_DEPARTMENT))
        // All three store fields are copied as text; an absent one is sent as null.
        return api.post(
            "set_extra_info", DeviceExtraInfoBody(
                storeId = cmd[ProgramParams.STORE_ID],
                storeName = cmd[ProgramParams.STORE_NAME],
                storeDepartment = cmd[ProgramParams.STORE_DEPARTMENT]
            )
        )
    }

    /**
     * Both reset and reboot send no body; the path alone selects the action.
     */
    fun resetDevice(): Call<ResponseBody> = api.post("reset_device")

    fun rebootDevice(): Call<ResponseBody> = api.post("reboot")

    fun setTime(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.SECONDS, ProgramParams.MICROSECONDS))
        // Seconds and microseconds are separate Long fields. For example, "100" and "250000" give
        // TimeBody(100, 250000), and a fractional "1.5" throws.
        return api.post("set_time", TimeBody(cmd[ProgramParams.SECONDS]?.toLong(), cmd[ProgramParams.MICROSECONDS]?.toLong()))
    }

    fun getTime(): Call<ResponseBody> = api.get("get_time")

    /**
     * Like getSyncLimit, this read is a POST with no body.
     */
    fun getLearnMode(): Call<ResponseBody> = api.post("get_learnmode")

    fun setLearnMode(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.LEARN_MODE))
        // LEARN_MODE must parse as an integer and is sent as given, without range checks.
        return api.post("set_learnmode", LearnModeBody(cmd[ProgramParams.LEARN_MODE]?.toInt()))
    }

    // The device answers with the picture's raw bytes, saved as a file like the exported templates
    fun getImage(args: Array<String>) = saveAnswer(args) { "get_image" }

    fun setCalibration(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.LEFT, ProgramParams.TOP, ProgramParams.HEIGHT, ProgramParams.WIDTH))
        // The body takes named arguments, so the order of the options in the request list does not
        // matter.
        return api.post(
            "set_calib", CalibrationParamsBody(
                height = cmd[ProgramParams.HEIGHT]?.toInt(),
                left = cmd[ProgramParams.LEFT]?.toInt(),
                top = cmd[ProgramParams.TOP]?.toInt(),
                width = cmd[ProgramParams.WIDTH]?.toInt()
            )
        )
    }

    fun getCalibration(): Call<ResponseBody> = api.get("get_calib")

    // #Region firmware
    fun startOfflineUpgrade(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.FILE_PATH))
        // The upload is a single file part; unlike startTemplateImport, there is no extra field.
        return api.postParts("offline_upgrade", listOf(filePart(cmd[ProgramParams.FILE_PATH])))
    }

    fun getOfflineUpgradeStatus(): Call<ResponseBody> = api.get("offline_upgrade_status")

    fun startRestore(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.FILE_PATH))
        // The restore file is sent the same way as a firmware upload, differing only by path.
        return api.postParts("start_restore", listOf(filePart(cmd[ProgramParams.FILE_PATH])))
    }

    /**
     * The status poll is a POST, while getOfflineUpgradeStatus uses GET.
     */
    fun getRestoreStatus(): Call<ResponseBody> = api.post("get_restore_status")

    // #Region monitoring agent
    fun getMonitoringAgentConfig(args: Array<String>): Call<ResponseBody> {
        // For example, "a b" requests keys a and b. An absent option sends an empty list, which by
        // the existing comment means all keys.
        val cmd = paramsExtractor(args, arrayOf(ProgramParams.CONFIG_KEYS))
        // The keys come in one value, separated by spaces; without it all keys are requested
        return api.post("agent/get_config", AgentConfigRequestedKeysBody(cmd[ProgramParams.CONFIG_KEYS]?.split(" ") ?: emptyList()))
    }

    fun setMonitoringAgentConfig(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(
            args, arrayOf(
                ProgramParams.MONITORING_SERVICE_TYPE, ProgramParams.MONITORING_SERVICE_ADDRESS,
                ProgramParams.MONITORING_SERVICE_PORT, ProgramParams.OBMENIA_MONITORING_CLIENT_SECRET,
                ProgramParams.OBMENIA_MONITORING_DEVICE_ID, ProgramParams.MONITORING_GETTING_TASKS,
                ProgramParams.MONITORING_REQUEST_FREQUENCY, ProgramParams.PRODUCT_PREDICTION_DATA_FOLDER_PATH,
                ProgramParams.RECOGNITION_IMAGE_SENDING_ENABLE, ProgramParams.LOGGING_LEVEL,
                ProgramParams.FILE_STORAGE_SERVICE_ADDRESS, ProgramParams.FILE_STORAGE_SERVICE_BUCKET,
                ProgramParams.FILE_STORAGE_SERVICE_LOGIN, ProgramParams.FILE_STORAGE_SERVICE_PASSWORD
            )
        )
        // Each absent option becomes null. The two flags keep null through the safe call, and the
        // request frequency throws if it is not an integer.
        return api.post(
            "agent/set_config", AgentConfigBody(
                monitoringServiceType = cmd[ProgramParams.MONITORING_SERVICE_TYPE],
                monitoringServiceAddress = cmd[ProgramParams.MONITORING_SERVICE_ADDRESS],
                monitoringServicePort = cmd[ProgramParams.MONITORING_SERVICE_PORT],
                obmeniaMonitoringClientSecret = cmd[ProgramParams.OBMENIA_MONITORING_CLIENT_SECRET],
                obmeniaMonitoringDeviceId = cmd[ProgramParams.OBMENIA_MONITORING_DEVICE_ID],
                monitoringGettingTasks = cmd[ProgramParams.MONITORING_GETTING_TASKS]?.toBoolean(),
                monitoringRequestFrequency = cmd[ProgramParams.MONITORING_REQUEST_FREQUENCY]?.toInt(),
                productPredictionDataFolderPath = cmd[ProgramParams.PRODUCT_PREDICTION_DATA_FOLDER_PATH],
                recognitionImageSendingEnable = cmd[ProgramParams.RECOGNITION_IMAGE_SENDING_ENABLE]?.toBoolean(),
                loggingLevel = cmd[ProgramParams.LOGGING_LEVEL],
                fileStorageServiceAddress = cmd[ProgramParams.FILE_STORAGE_SERVICE_ADDRESS],
                fileStorageServiceBucket = cmd[ProgramParams.FILE_STORAGE_SERVICE_BUCKET],
                fileStorageServiceLogin = cmd[ProgramParams.FILE_STORAGE_SERVICE_LOGIN],
                fileStorageServicePassword = cmd[ProgramParams.FILE_STORAGE_SERVICE_PASSWORD]
            )
        )
    }

    /**
     * Takes no options and sends a GET with no body.
     */
    fun checkConnectMonitoringAgent(): Call<ResponseBody> = api.get("agent/check_connect")

    fun getAgentRecognitionStatistic(args: Array<String>): Call<ResponseBody> {
        val cmd = paramsExtractor(
            args, arrayOf(ProgramParams.REQUEST_TYPE, ProgramParams.RECOGNITION_ITEM_ID, ProgramParams.START_DATE, ProgramParams.END_DATE)
        )
        // RECOGNITION_ITEM_ID fills productCode, not an id field. The dates and request type are
        // forwarded as raw text.
        return api.post(
            "agent/get_statistic", AgentRecognitionStatisticRequestBody(
                productCode = cmd[ProgramParams.RECOGNITION_ITEM_ID],
                requestType = cmd[ProgramParams.REQUEST_TYPE],
                startDate = cmd[ProgramParams.START_DATE],
                endDate = cmd[ProgramParams.END_DATE]
            )
        )
    }

    /**
     * Takes no options and sends a GET with no body.
     */
    fun getAgentInfo(): Call<ResponseBody> = api.get("agent/get_info")
}
