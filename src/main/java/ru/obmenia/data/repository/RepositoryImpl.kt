/*
 * Implements Repository on top of CameraApi. Most methods send one request, read the JSON reply
 * with Gson into a ResultBody, ResultWithoutBody or StatusBody, and turn timeouts, I/O errors and
 * HTTP errors into result objects with fallback codes instead of exceptions. Every request runs
 * inside safeRequest, which switches to Dispatchers.IO and picks either the fallback or the
 * HTTP-code mapping. Monitoring endpoints return a Retrofit Response, which
 * monitoringDeserializeData unpacks while storing any server error text in lastMonitoringError.
 * The list loaders clear that shared string first, then request pages one after another until the
 * collected count matches the reported total, and they stop fetching once an error is recorded.
 */
package ru.obmenia.data.repository

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.deviceModels.BoardInfoBody
import ru.obmenia.data.deviceModels.CalibrationParamsBody
import ru.obmenia.data.deviceModels.DeletionAllProgressBody
import ru.obmenia.data.deviceModels.DeviceExtraInfoBody
import ru.obmenia.data.deviceModels.DeviceInfoBody
import ru.obmenia.data.deviceModels.ExportTemplateBody
import ru.obmenia.data.deviceModels.ItemBody
import ru.obmenia.data.deviceModels.ItemTemplateListBody
import ru.obmenia.data.deviceModels.LearnModeBody
import ru.obmenia.data.deviceModels.MessageBody
import ru.obmenia.data.deviceModels.MaxResultBody
import ru.obmenia.data.deviceModels.PredictSpeedBody
import ru.obmenia.data.deviceModels.RecognitionItemBody
import ru.obmenia.data.deviceModels.RecognitionItemTopBody
import ru.obmenia.data.deviceModels.RecognitionResultBody
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.ResultWithoutBody
import ru.obmenia.data.deviceModels.SoldOutLimitBody
import ru.obmenia.data.deviceModels.StatusBody
import ru.obmenia.data.deviceModels.SuperiorBody
import ru.obmenia.data.deviceModels.SyncBody
import ru.obmenia.data.deviceModels.SyncLimitBody
import ru.obmenia.data.deviceModels.SyncStatusResultBody
import ru.obmenia.data.deviceModels.TimeBody
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.monitoringModels.AgentConfigRequestedKeysBody
import ru.obmenia.data.monitoringModels.AgentInternalStateBody
import ru.obmenia.data.monitoringModels.AgentRecognitionProductStatisticBody
import ru.obmenia.data.monitoringModels.AgentRecognitionStatisticRequestBody
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.data.monitoringModels.MonitoringDeviceSimpleBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringModelBody
import ru.obmenia.data.monitoringModels.MonitoringRequestStatusBody
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody
import ru.obmenia.enum_.ErrorCode
import ru.obmenia.enum_.MonitoringErrorStatus

/**
 * Реализация репозитория для работы с API камеры.
 *
 * Каждый запрос обёрнут в [safeRequest], который возвращает заданный результат
 * при таймауте или HTTP-ошибке.
 *
 * @property api Интерфейс API камеры.
 */
class RepositoryImpl(internal val api: CameraApi) : Repository {

    companion object {
        /**
         * Ответы-заглушки с отрицательными кодами, которые подставляются
         * при тайм-ауте и прочих сбоях запроса.
         *
         * Codes set locally when no usable device reply exists: -1 on timeout, -2 when a time
         * response cannot be parsed.
         * Negative values, so they cannot clash with HTTP status codes, which are always positive
         * three-digit numbers.
         * These are generic functions rather than constants, so each call site gets a ResultBody
         * with its own type argument.
         */
        private fun <T> timeoutBody(): ResultBody<T> = ResultBody(ERROR_CODE_TIMEOUT, null)
        private fun <T> unknownErrorBody(): ResultBody<T> = ResultBody(-2, null)
        /**
         * One shared instance is returned on every timeout and I/O failure of the methods that
         * answer with ResultWithoutBody, and by several HTTP-error mappings, so its code -1 cannot
         * tell those cases apart.
         */
        private val TIMEOUT_RESULT = ResultWithoutBody(code = ERROR_CODE_TIMEOUT)
        /**
         * Besides marking a failed request, this is the value the monitoring list loaders compare
         * each page's code against to stop paging and return what they have collected so far.
         */
        private const val ERROR_CODE_TIMEOUT = -1
        /**
         * Paired with code -1 in the HTTP-error mappings of the recognition and device-info
         * methods, so an HTTP error there carries the same code as the timeout fallback, plus this
         * connection-error text.
         */
        private const val TIMEOUT_ERROR = "Ошибка подключения к терминалу"
    }

    /**
     * Sent as the type when listing device models and devices and when creating a model, so all of
     * those monitoring calls use this one type value.
     */
    private val deviceType = "recognition_module"

    /**
     * Compose state holding the text of the last monitoring error, where empty means none.
     * monitoringDeserializeData writes it on the IO dispatcher, the paging loops and
     * checkConnectMonitoringAgent clear it, and the loops read it to decide whether to request
     * another page.
     */
    private val lastMonitoringError = mutableStateOf("")
    /**
     * Returns whatever the latest monitoring call left, so it must be read after the call whose
     * error is wanted; the next call that goes through monitoringDeserializeData clears or
     * overwrites it.
     */
    override fun getMonitoringLastError(): String = lastMonitoringError.value

    /**
     * Обёртка для сетевого запроса: выполняет [block] на IO-диспетчере и проглатывает
     * сетевые исключения, возвращая [fallback].
     */
    private suspend fun <T> safeRequest(
        fallback: T,
        httpErrorFallback: ((Int) -> T)? = null,
        block: suspend () -> T,
    ): T = try {
        // The device request and the blocking body reads inside block, such as string() and
        // byteStream(), run on the IO pool, so callers may invoke these methods from the main
        // thread. Coroutine cancellation is not among the caught exceptions and still propagates.
        withContext(Dispatchers.IO) { block() }
    } catch (e: SocketTimeoutException) {
        // SocketTimeoutException is itself an IOException, so this branch gives the same result as
        // the next one: fallback, unchanged.
        fallback
    } catch (e: IOException) {
        // Covers refused or dropped connections and failed stream reads. Exceptions of other
        // kinds, such as a Gson JsonSyntaxException on a malformed reply, are not caught here and
        // reach the caller.
        fallback
    } catch (e: HttpException) {
        // Retrofit throws HttpException for a non-2xx status on calls that return the body type
        // directly, and that status goes to httpErrorFallback. For example, a 404 with the mapping
        // { code -> ResultBody(code, null) } yields ResultBody(404, null); without a mapping, or
        // if the mapping returns null, fallback is used.
        httpErrorFallback?.invoke(e.code()) ?: fallback
    }

    /**
     * Because T is reified, the anonymous TypeToken keeps the full generic type, so
     * ResultBody<List<ItemBody>> is built with real ItemBody elements rather than maps. string()
     * reads the whole body into memory and closes it, so a body can be parsed only once.
     */
    private inline fun <reified T> ResponseBody.parse(): T =
        Gson().fromJson(string(), object : TypeToken<T>() {})

    private fun <T> monitoringDeserializeData(
        response: Response<ResponseBody>,
        type: Type
    ): ResultBody<T> {
        // Cleared on every call, so after a successful reply the string is empty again and a stale
        // message from an earlier request is not reported.
        lastMonitoringError.value = ""
        // Only status 200 counts as success. Any other status, 201 and 204 included, goes to the
        // error branch and returns no data.
        if (response.code() == 200) {
            // Gson returns null for a null or empty body, and the !! then throws a
            // NullPointerException, which safeRequest does not catch.
            return Gson().fromJson<ResultBody<T>>(response.body()?.string(), type)!!
        } else {
            /* Текст ошибки мониторинга берём из data, остальные коды возвращаем как есть
             */
            return try {
                // Expects an error body shaped like {"code": ..., "data": {"code": "...",
                // "description": "..."}}. A missing body, non-JSON text or a non-object value
                // throws and lands in the catch below.
                val jsonObject = JsonParser
                    .parseString(response.errorBody()?.string()).asJsonObject
                // Null when the body has no "code" field; in that case no error text is set and
                // the returned ResultBody carries a null code.
                val topLevelStatusCode = jsonObject["code"]?.asInt
                // Only the monitoring error code produces a text; any other top-level code leaves
                // lastMonitoringError empty.
                if (topLevelStatusCode == ErrorCode.MONITORING_ERROR.code) {
                    val data = jsonObject["data"]?.asJsonObject
                    val monitoringErrorCode = data?.get("code")?.asString
                    val monitoringErrorDescription = data?.get("description")?.asString
                    // The text is chosen in this order: the meaning of the matching
                    // MonitoringErrorStatus, then the server's description, then "". For example,
                    // data {"code": "X", "description": "Not found"} with no status known for "X"
                    // stores "Not found". A missing data code is looked up as "".
                    lastMonitoringError.value = MonitoringErrorStatus
                        .getByCode(monitoringErrorCode ?: "")?.meaning?.let { it() }
                        ?: monitoringErrorDescription
                                ?: ""
                }
                // The returned code comes from the JSON body, not the HTTP status, so callers
                // compare it against the server's own codes.
                ResultBody(topLevelStatusCode, null)
            } catch (e: Exception) {
                // Any parse failure stores the exception message, or "Monitoring error" when there
                // is none, and falls back to the HTTP status. For example, a 500 with a plain-text
                // body gives ResultBody(500, null).
                lastMonitoringError.value = e.message ?: "Monitoring error"
                ResultBody(response.code(), null)
            }
        }
    }

    /**
     * A timeout or I/O failure gives code -1 with no data, while an HTTP error gives its status,
     * e.g. ResultBody(401, null), so callers can tell the two apart by sign.
     */
    override suspend fun getItemsList(): ResultBody<List<ItemBody>> = safeRequest(
        fallback = timeoutBody(),
        httpErrorFallback = { code -> ResultBody(code, null) }
    ) {
        api.getItemList().parse<ResultBody<List<ItemBody>>>()
    }

    /**
     * No HTTP-error mapping is given, so an HTTP error returns the same empty
     * ItemTemplateListBody() as a timeout, and the two cannot be told apart.
     */
    override suspend fun getItemTemplateList(itemId: String) = safeRequest(
        fallback = ItemTemplateListBody()
    ) {
        api.getItemTemplateList(
            RecognitionItemBody(
                id = itemId
            )
        ).parse<ItemTemplateListBody>()
    }

    /**
     * Sends only the item id; the created template comes back as RecognitionItemBody inside the
     * ResultBody. Failures follow the same -1 versus HTTP-status split as getItemsList.
     */
    override suspend fun addItemTemplate(itemId: String): ResultBody<RecognitionItemBody> = safeRequest(
        fallback = timeoutBody(),
        httpErrorFallback = { code -> ResultBody(code, null) }
    ) {
        api.addItemTemplate(
            RecognitionItemBody(
                id = itemId
            )
        ).parse<ResultBody<RecognitionItemBody>>()
    }

    /**
     * The flag travels in ItemBody.soldOut. True and false go through the same call, so this
     * method both sets and clears the status.
     */
    override suspend fun setSoldOutStatus(itemId: String, status: Boolean) = safeRequest(
        fallback = TIMEOUT_RESULT,
        httpErrorFallback = { code -> ResultWithoutBody(code = code) }
    ) {
        api.setSoldOutStatus(
            ItemBody(
                id = itemId,
                soldOut = status
            )
        ).parse<ResultWithoutBody>()
    }

    /**
     * The template is picked by the pair of item id and template sid, sent together in one
     * RecognitionItemBody.
     */
    override suspend fun deleteItemTemplate(itemId: String, templateSid: String) = safeRequest(
        fallback = TIMEOUT_RESULT,
        httpErrorFallback = { code -> ResultWithoutBody(code = code) }
    ) {
        api.deleteItemTemplate(
            RecognitionItemBody(
                id = itemId,
                sid = templateSid
            )
        ).parse<ResultWithoutBody>()
    }


    /**
     * Удалить шаблоны объекта.
     *
     * @param itemId Уникальный ID объекта.
     * @return [ResultWithoutBody] Результат удаления шаблонов.
     */
    override suspend fun deleteAllItemTemplates(itemId: String): ResultWithoutBody = safeRequest(
        TIMEOUT_RESULT,
        { code -> ResultWithoutBody(code, "Ошибка $code") }
    ) {
        // Sends the item id through api.deleteItem and reads the reply the way
        // parse<ResultWithoutBody>() would, written out step by step. An HTTP error becomes a
        // result with its status and the message "Ошибка <code>".
        val responseBody = api.deleteItem(RecognitionItemBody(itemId))
        val type = object : TypeToken<ResultWithoutBody>() {}.type
        val json = responseBody.string()
        Gson().fromJson(json, type)
    }

    /**
     * Удалить все шаблоны.
     *
     * @return [ResultWithoutBody] Результат удаления шаблонов.
     */
    override suspend fun deleteAllTemplates(): ResultWithoutBody = safeRequest(
        TIMEOUT_RESULT,
        { code -> ResultWithoutBody(code, "Ошибка $code") }
    ) {
        // Takes no arguments. On HTTP 500 the result is ResultWithoutBody(500, "Ошибка 500"); on a
        // timeout it is the shared -1 result.
        val responseBody = api.clearAllTemplates()
        val type = object : TypeToken<ResultWithoutBody>() {}.type
        val json = responseBody.string()
        Gson().fromJson(json, type)
    }

    /**
     * Удалить объект по его ID на всех устройствах.
     *
     * @param itemId Уникальный ID объекта.
     * @return [ResultWithoutBody] Результат удаления.
     */
    override suspend fun deleteItemOnAllDevices(itemId: String): ResultWithoutBody = safeRequest(
        TIMEOUT_RESULT,
        { code -> ResultWithoutBody(code, "Ошибка $code") }
    ) {
        // The id travels as ItemBody here, not as RecognitionItemBody as in the template calls.
        val responseBody = api.deleteItemOnAllDevices(ItemBody(itemId))
        val type = object : TypeToken<ResultWithoutBody>() {}.type
        val json = responseBody.string()
        Gson().fromJson(json, type)
    }

    /**
     * Отменить удаление объекта на всех устройствах.
     *
     * @param itemId Уникальный ID объекта.
     * @return [ResultWithoutBody] Результат отмены удаления.
     */
    override suspend fun cancelDeletionItemOnAllDevices(itemId: String): ResultWithoutBody = safeRequest(
        TIMEOUT_RESULT,
        { code -> ResultWithoutBody(code, "Ошибка $code") }
    ) {
        // Uses the same ItemBody request shape as deleteItemOnAllDevices, so the same id value
        // identifies the item in both calls.
        val responseBody = api.cancelDeletionItemOnAllDevices(ItemBody(itemId))
        val type = object : TypeToken<ResultWithoutBody>() {}.type
        val json = responseBody.string()
        Gson().fromJson(json, type)
    }

    /**
     * Получить статус удаления объектов на всех устройствах.
     *
     * @return [ResultBody] Результат запроса статуса удаления.
     */
    override suspend fun getDeletionItemsOnAllDevicesStatus(): ResultBody<List<DeletionAllProgressBody>> = safeRequest(
        timeoutBody(),
        { code -> ResultBody(code, data = null, message = "Ошибка $code") }
    ) {
        // This mapping sets the message by name, giving for example ResultBody(503, data = null,
        // message = "Ошибка 503"); a timeout gives -1 with no message and no data.
        val responseBody = api.getDeletionItemsOnAllDevicesStatus()
        val type = object : TypeToken<ResultBody<List<DeletionAllProgressBody>>>() {}.type
        val json = responseBody.string()
        Gson().fromJson(json, type)
    }

    /**
     * Запустить процесс экспорта шаблонов заданных объектов.
     *
     * @param itemsList Список идентификаторов объектов. Если равен null, отправляется пустой список.
     * @return [ResultWithoutBody] Результат запуска процесса экспорта шаблонов.
     */
    override suspend fun startTemplateExport(itemsList: List<String>?): ResultWithoutBody = safeRequest(
        TIMEOUT_RESULT,
        { code -> ResultWithoutBody(code, "Ошибка $code") }
    ) {
        val responseBody = api.exportTemplate(ExportTemplateBody(itemsList ?: listOf()))
        val type = object : TypeToken<ResultWithoutBody>() {}.type
        val json = responseBody.string()
        Gson().fromJson(json, type)
    }

    /**
     * Получить статус процесса экспорта шаблонов.
     *
     * @return [StatusBody] Статус процесса экспорта шаблонов.
     */
    override suspend fun getTemplateExportStatus(): StatusBody = safeRequest(
        StatusBody()
    ) {
        // No HTTP-error mapping is given, so both an HTTP error and a timeout yield a default
        // StatusBody().
        val responseBody = api.exportTemplateStatus()
        val type = object : TypeToken<StatusBody>() {}.type
        val json = responseBody.string()
        Gson().fromJson(json, type)
    }

/*
 * Request methods for template download, template import, and sync control.
 * Each method wraps a CameraApi call in safeRequest and parses the response
 * body with Gson.
 */

    override suspend fun downloadExportedTemplateFile(
        fileName: String,
        saveFolder: String,
        connectionAddress: String
    ): String {
        // Returns "0" when the file was written and the exception message when opening or copying
        // fails. "-1" comes back only when the request itself times out, fails with I/O or gets an
        // HTTP error before the inner try starts.
        return safeRequest("-1") {
            val body = api.downloadTemplateFile("http://$connectionAddress/download/$fileName")
            var inputStream: InputStream? = null
            try {
                inputStream = body.byteStream()
                // The target path joins saveFolder and fileName with the platform separator.
                // FileOutputStream truncates an existing file of that name, and a missing folder
                // makes it throw into the catch below.
                val file = File("${saveFolder}${File.separator}$fileName")
                FileOutputStream(file).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // Copies in chunks of up to 4096 bytes until read returns -1, so the whole
                    // file never sits in memory at once. For example, a 10000-byte file typically
                    // takes reads of 4096, 4096 and 1808 bytes.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                }
                "0"
            } catch (e: Exception) {
                // An exception without a message yields the string "null", which is neither "0"
                // nor "-1".
                e.message.toString()
            } finally {
                // Closes the response stream whether copying succeeded or failed; the file stream
                // is already closed by use.
                inputStream?.close()
            }
        }
    }

    /**
     * An HTTP error maps to the same shared -1 result as a timeout, so the caller cannot tell an
     * HTTP error from a lost connection.
     */
    override suspend fun startTemplateImport(filePath: String, allowShare: Boolean): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { TIMEOUT_RESULT }
        ) {
            templateImportRequest(filePath, allowShare)
        }
    }

    override suspend fun getTemplateImportStatus(): StatusBody {
        // As in getTemplateExportStatus, timeouts and HTTP errors both give a default
        // StatusBody().
        return safeRequest(StatusBody()) {
            val response = api.importTemplateStatus()
            val jsonResponse = response.string()
            val gson = Gson()
            val type = object : TypeToken<StatusBody>() {}.type
            gson.fromJson(jsonResponse, type)
        }
    }

    /**
     * Both flags go into SyncBody. As in the other sync calls, every HTTP error is reported as the
     * -1 timeout result.
     */
    override suspend fun setSyncNormal(enableUploadData: Boolean, enableDownloadData: Boolean): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { TIMEOUT_RESULT }
        ) {
            val body = SyncBody(enableUploadData, enableDownloadData)
            val response = api.setSyncNormal(body)
            val jsonResponse = response.string()
            val gson = Gson()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            gson.fromJson(jsonResponse, type)
        }
    }

    /**
     * Same request shape as setSyncNormal, sent through api.setSyncMaster.
     */
    override suspend fun setSyncMaster(enableUploadData: Boolean, enableDownloadData: Boolean): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { TIMEOUT_RESULT }
        ) {
            val body = SyncBody(enableUploadData, enableDownloadData)
            val response = api.setSyncMaster(body)
            val jsonResponse = response.string()
            val gson = Gson()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            gson.fromJson(jsonResponse, type)
        }
    }

    /**
     * Besides the two flags, SyncBody here carries the master IP, passed unchanged, and the port.
     */
    override suspend fun setSyncSlave(enableUploadData: Boolean, enableDownloadData: Boolean, masterIP: String, masterPort: String?): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { TIMEOUT_RESULT }
        ) {
            // An empty port is sent as null
            val body = SyncBody(enableUploadData, enableDownloadData, masterIP, if (masterPort != "") masterPort else null)
            val response = api.setSyncSlave(body)
            val jsonResponse = response.string()
            val gson = Gson()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            gson.fromJson(jsonResponse, type)
        }
    }

    /**
     * Sends no request body; the reply is read into ResultWithoutBody.
     */
    override suspend fun startSync(): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { TIMEOUT_RESULT }
        ) {
            val response = api.manualSync()
            val jsonResponse = response.string()
            val gson = Gson()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            gson.fromJson(jsonResponse, type)
        }
    }

    /**
     * Both failure kinds give the generic -1 body with no data, so data must be null-checked
     * before use.
     */
    override suspend fun getSyncStatus(): ResultBody<SyncStatusResultBody> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { timeoutBody() }
        ) {
            val response = api.getSyncStatus()
            val jsonResponse = response.string()
            val gson = Gson()
            val type = object : TypeToken<ResultBody<SyncStatusResultBody>>() {}.type
            gson.fromJson(jsonResponse, type)
        }
    }


    /**
     * The HTTP-error mapping ignores the actual status unless it equals -666. That value is passed
     * on with "Error on the server.", and every other code becomes -6001 with "Unsupported
     * device"; for example, a 404 yields code -6001.
     */
    override suspend fun setSuperior(
        sn: String,
        ip: String
    ): ResultWithoutBody = safeRequest(TIMEOUT_RESULT, { code -> 
        if (code == -666) ResultWithoutBody(
        code = -666,
        body = MessageBody("Error on the server.")
    ) else ResultWithoutBody(
        code = -6001,
        body = MessageBody("Unsupported device")
    ) }) {
        val newString = api.setSuperior(SuperiorBody(sn, ip)).string()
        Gson().fromJson<ResultWithoutBody>(newString, object : TypeToken<ResultWithoutBody>() {}.type)
    }

    /**
     * The getters in this group map HTTP code -666 to the generic -1 body and every other HTTP
     * code to -999 with an "Unsupported device" message; a timeout gives -1.
     */
    override suspend fun getSuperior(): ResultBody<SuperiorBody> = safeRequest(timeoutBody(), { code -> 
        if (code == -666) timeoutBody() else ResultBody(-999, body = MessageBody("Unsupported device")) }) {
        val newString = api.getSuperior().string()
        Gson().fromJson<ResultBody<SuperiorBody>>(newString, object : TypeToken<ResultBody<SuperiorBody>>() {}.type)
    }

    /**
     * The limit is wrapped in SyncLimitBody and sent as given, with no range check here.
     */
    override suspend fun setSyncLimit(limit: Int): ResultWithoutBody = safeRequest(TIMEOUT_RESULT, { code -> 
        if (code == -666) ResultWithoutBody(
        code = -666,
        body = MessageBody("Error on the server.")
    ) else ResultWithoutBody(
        code = -6001,
        body = MessageBody("Unsupported device")
    ) }) {
        val newString = api.setSyncLimit(SyncLimitBody(limit)).string()
        Gson().fromJson<ResultWithoutBody>(newString, object : TypeToken<ResultWithoutBody>() {}.type)
    }

    override suspend fun getSyncLimit(): ResultBody<SyncLimitBody> = safeRequest(timeoutBody(), { code -> 
        if (code == -666) timeoutBody() else ResultBody(-999, body = MessageBody("Unsupported device")) }) {
        val newString = api.getSyncLimit().string()
        Gson().fromJson<ResultBody<SyncLimitBody>>(newString, object : TypeToken<ResultBody<SyncLimitBody>>() {}.type)
    }

    /**
     * The day count goes into SoldOutLimitBody unchecked; HTTP errors map as in setSuperior.
     */
    override suspend fun setSoldOutLimit(day: Int): ResultWithoutBody = safeRequest(TIMEOUT_RESULT, { code -> 
        if (code == -666) ResultWithoutBody(
        code = -666,
        body = MessageBody("Error on the server.")
    ) else ResultWithoutBody(
        code = -6001,
        body = MessageBody("Unsupported device")
    ) }) {
        val newString = api.setSoldOutLimit(SoldOutLimitBody(day)).string()
        Gson().fromJson<ResultWithoutBody>(newString, object : TypeToken<ResultWithoutBody>() {}.type)
    }

    override suspend fun getLearnMode(): ResultBody<LearnModeBody> = safeRequest(timeoutBody(), { code -> 
        if (code == -666) timeoutBody() else ResultBody(-999, body = MessageBody("Unsupported device")) }) {
        val newString = api.getLearnMode().string()
        Gson().fromJson<ResultBody<LearnModeBody>>(newString, object : TypeToken<ResultBody<LearnModeBody>>() {}.type)
    }

    /**
     * The mode number is sent as given in LearnModeBody, with the same error mapping as
     * setSuperior.
     */
    override suspend fun setLearnMode(mode: Int): ResultWithoutBody = safeRequest(TIMEOUT_RESULT, { code -> 
        if (code == -666) ResultWithoutBody(
        code = -666,
        body = MessageBody("Error on the server.")
    ) else ResultWithoutBody(
        code = -6001,
        body = MessageBody("Unsupported device")
    ) }) {
        val newString = api.setLearnMode(LearnModeBody(mode)).string()
        Gson().fromJson<ResultWithoutBody>(newString, object : TypeToken<ResultWithoutBody>() {}.type)
    }

    /**
     * The speed string is passed unchanged to api.setPredictSpeed inside PredictSpeedBody.
     */
    override suspend fun setRecognitionSpeed(speed: String): ResultWithoutBody = safeRequest(TIMEOUT_RESULT, { code -> 
        if (code == -666) ResultWithoutBody(
        code = -666,
        body = MessageBody("Error on the server.")
    ) else ResultWithoutBody(
        code = -6001,
        body = MessageBody("Unsupported device")
    ) }) {
        val newString = api.setPredictSpeed(PredictSpeedBody(speed)).string()
        Gson().fromJson<ResultWithoutBody>(newString, object : TypeToken<ResultWithoutBody>() {}.type)
    }

    /**
     * Reads the current result through api.getResult. An HTTP error other than -666 returns -999
     * with no data.
     */
    override suspend fun recognizeObject(): ResultBody<RecognitionResultBody> = safeRequest(timeoutBody(), { code -> 
        if (code == -666) timeoutBody() else ResultBody(-999, body = MessageBody("Unsupported device")) }) {
        val newString = api.getResult().string()
        Gson().fromJson<ResultBody<RecognitionResultBody>>(newString, object : TypeToken<ResultBody<RecognitionResultBody>>() {}.type)
    }


    
    // 1-based position of the item with the given id among scored items sorted by score, or null
    private fun getRankingById(recognitionList: List<RecognitionItemBody>, id: String): Int? {
        // Items with a null score or id are dropped before ranking, and ranks start at 1 for the
        // highest score; ties keep list order because the sort is stable. Example: a 0.9, b null,
        // c 0.5, d 0.7 ranks a=1, d=2, c=3, so id "c" gives 3 and "b" gives null. With a
        // duplicated id, toMap keeps the later pair, which is the lower rank.
        return recognitionList
            .filter { it.score != null && it.id != null }
            .sortedByDescending { it.score }
            .mapIndexed { index, item ->
                item.id to (index + 1)
            }
            .toMap()
            .get(id)
    }

    /**
     * The number goes into MaxResultBody.num unchecked; an HTTP error gives -1 with the
     * connection-error text.
     */
    override suspend fun setRecognitionMaxResult(number: Int): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { ResultWithoutBody(ERROR_CODE_TIMEOUT, TIMEOUT_ERROR) }
        ) {
            val jsonPayload = api.setMaxResult(MaxResultBody(num = number))
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultWithoutBody>() {}.type)
        }
    }

    override suspend fun setRecognitionFeedback(
        sid: String,
        id: String,
        recognitionList: List<RecognitionItemBody>
    ): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { ResultWithoutBody(ERROR_CODE_TIMEOUT, TIMEOUT_ERROR) }
        ) {
            // The rank becomes the label sent as positionRelevance. Rank 2 gives "top2", and an id
            // that is absent from the list or has a null score gives "top_not_in_top5".
            val top = getRankingById(recognitionList, id)
            val feedback = if (top != null) "top$top" else "top_not_in_top5"
            // Every item is sent, including those left out of the ranking. Each item's id fills its
            // product code, and its name is left blank.
            val actualTop = recognitionList.map { item ->
                RecognitionItemTopBody(
                    code = item.id,
                    name = "",
                    rate = item.score
                )
            }
            // The selected id also fills product_code, the label goes to position_relevance, and
            // score is fixed at 0.0.
            val request = RecognitionItemBody(
                id = id,
                sid = sid,
                methodOfSelection = "recognition",
                positionRelevance = feedback,
                productCode = id,
                score = 0.0,
                topRecognition = actualTop
            )
            // Any HTTP error returns -1 with the connection-error text, not the HTTP status.
            val jsonPayload = api.resultFeedback(request)
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultWithoutBody>() {}.type)
        }
    }

    /**
     * An HTTP error becomes code -1 with the connection-error text in error and no data, while a
     * timeout gives plain timeoutBody().
     */
    override suspend fun getDeviceInfo(): ResultBody<DeviceInfoBody> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { ResultBody(ERROR_CODE_TIMEOUT, data = null, error = TIMEOUT_ERROR) }
        ) {
            val jsonPayload = api.getDeviceInfo()
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultBody<DeviceInfoBody>>() {}.type)
        }
    }

    /**
     * Same failure mapping as getDeviceInfo, with BoardInfoBody as the data type.
     */
    override suspend fun getBoardInfo(): ResultBody<BoardInfoBody> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { ResultBody(ERROR_CODE_TIMEOUT, data = null, error = TIMEOUT_ERROR) }
        ) {
            val jsonPayload = api.getBoardInfo()
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultBody<BoardInfoBody>>() {}.type)
        }
    }

    override suspend fun getExtraInfo(): ResultBody<DeviceExtraInfoBody> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { ResultBody(ERROR_CODE_TIMEOUT, data = null, error = TIMEOUT_ERROR) }
        ) {
            val jsonPayload = api.getExtraInfo()
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultBody<DeviceExtraInfoBody>>() {}.type)
        }
    }

    /**
     * Each of the three fields may be null and is placed into DeviceExtraInfoBody as given.
     */
    override suspend fun setExtraInfo(
        storeId: String?,
        storeName: String?,
        storeDepartment: String?
    ): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { ResultWithoutBody(ERROR_CODE_TIMEOUT, TIMEOUT_ERROR) }
        ) {
            val jsonPayload = api.setExtraInfo(
                DeviceExtraInfoBody(
                    storeId = storeId,
                    storeName = storeName,
                    storeDepartment = storeDepartment
                )
            )
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultWithoutBody>() {}.type)
        }
    }

    /**
     * Sends no body; an HTTP error yields -1 with the connection-error text, the same code as a
     * timeout.
     */
    override suspend fun resetDevice(): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { ResultWithoutBody(ERROR_CODE_TIMEOUT, TIMEOUT_ERROR) }
        ) {
            val jsonPayload = api.resetDevice()
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultWithoutBody>() {}.type)
        }
    }



    /**
     * On an HTTP error, the status is handed to RebootDeviceResultMapper and its result is
     * returned; a timeout gives the shared -1 result.
     */
    override suspend fun rebootDevice(): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = RebootDeviceResultMapper
        ) {
            val rawResponse = api.reboot().string()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(rawResponse, type)
        }
    }

    override suspend fun enableInternetOnce(): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = EnableInternetOnceCodeResult
        ) {
            val rawResponse = api.enableInternetOnce().string()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(rawResponse, type)
        }
    }

    /**
     * Both values go into TimeBody unchanged and in the order given. An HTTP status goes to
     * SetTimeResultFactory.
     */
    override suspend fun setTime(seconds: Long, microSeconds: Long): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = SetTimeResultFactory
        ) {
            val times = TimeBody(seconds, microSeconds)
            val rawResponse = api.setTime(times).string()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(rawResponse, type)
        }
    }

    override suspend fun getTime(): ResultBody<TimeBody> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = TimeResultMapper
        ) {
            // The raw text is kept as a string because the reply may be either a ResultBody JSON
            // or a bare date string.
            val rawResponse = api.getTime().string()
            return@safeRequest try
            {
                // Сначала пытаемся распарсить новый формат
                val newFormatType = object : TypeToken<ResultBody<TimeBody>>() {}.type
                // Gson throws on a bare date such as 1970-01-01_00:00:10, which sends control to
                // the old-format parser. Any body Gson accepts is returned as is.
                Gson().fromJson(rawResponse, newFormatType)
            }
            catch (newFormatException: Exception)
            {
                // Если не получилось, пытаемся прочитать старый формат
                parseOldTimeFormat(rawResponse)
            }
        }
    }

    /**
     * Reads the old reply as wall-clock time in UTC, whatever the local zone. For example,
     * "2000-01-01_00:00:00" gives 946684800 seconds and 0 microseconds with code 0.
     */
    private fun parseOldTimeFormat(timeString: String): ResultBody<TimeBody> {
        return try {
            // Парсим строку формата "1970-01-01_00:00:10"
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss")
            // trim drops surrounding whitespace and newlines. Anything else that does not match
            // the pattern throws, such as "T" in place of "_".
            val dateTime = LocalDateTime.parse(timeString.trim(), formatter)

            // Конвертируем в epoch seconds (количество секунд с 1970-01-01 00:00:00 UTC)
            val seconds = dateTime.toEpochSecond(ZoneOffset.UTC)
            val microseconds = 0L // Дробная часть секунды в этом формате отсутствует

            ResultBody(
                code = 0, // Успешный код
                data = TimeBody(seconds, microseconds)
            )
        } catch (e: Exception) {
            // When both formats fail, the result is code -2 with no data; this is the only place
            // -2 is produced.
            unknownErrorBody()
        }
    }

    override suspend fun getImage(): ImageBitmap? {
        // Null marks failure (a 0x0 bitmap throws). The same null comes back on timeout and when
        // download or decoding throws, so callers cannot tell the cases apart.
        val timeoutFallback: ImageBitmap? = null
        return safeRequest(
            fallback = timeoutFallback
        ) {
            try {
                val responseBody = api.getImage()
                // Reads the whole image into memory in 1024-byte chunks; use closes the stream
                // even when reading throws.
                val imageBytes = responseBody.byteStream().use { inputStream ->
                    val buffer = ByteArray(1024)
                    val output = ByteArrayOutputStream()
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                    }
                    output.toByteArray()
                }
                // Skia decodes the bytes in whatever encoded format it supports. Bytes it cannot
                // decode throw, and the catch turns that into null.
                val skiaImage = org.jetbrains.skia.Image.makeFromEncoded(imageBytes)
                skiaImage.toComposeImageBitmap()
            } catch (e: Exception) {
                // The failure is only printed to standard output; nothing is recorded in
                // lastMonitoringError or returned to the caller.
                println("Failed to load image: ${e.message}")
                null
            }
        }
    }

    /**
     * The parameters arrive in data. A timeout gives -1 with no data, and an HTTP status goes to
     * GetCalibrationCodeResult.
     */
    override suspend fun getCalibration(): ResultBody<CalibrationParamsBody> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = GetCalibrationCodeResult
        ) {
            val rawResponse = api.getCalibration().string()
            val type = object : TypeToken<ResultBody<CalibrationParamsBody>>() {}.type
            Gson().fromJson(rawResponse, type)
        }
    }

    /**
     * params is sent unchanged as the request body, and the reply is read as ResultWithoutBody.
     */
    override suspend fun setCalibration(params: CalibrationParamsBody): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = SetCalibrationResultMapper
        ) {
            val rawResponse = api.setCalibration(params).string()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(rawResponse, type)
        }
    }

    /**
     * filePath and isAPiV2 are forwarded to offlineUpgradeRequest inside safeRequest, so its
     * timeouts and I/O failures become the shared -1 result.
     */
    override suspend fun startOfflineUpgrade(filePath: String, isAPiV2: Boolean): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = StartOfflineUpgradeResultFactory
        ) {
            offlineUpgradeRequest(filePath, isAPiV2)
        }
    }

    override suspend fun getOfflineUpgradeStatus(isAPiV2: Boolean): StatusBody {
        return safeRequest(
            fallback = StatusBody()
        ) {
            // OfflineUpgradeStatusRequest receives the flag and this repository and is invoked at
            // once. Timeouts and HTTP errors give a default StatusBody().
            OfflineUpgradeStatusRequest(isAPiV2, this)()
        }
    }


    // ==================== Monitoring (safeRequest) ====================

    override suspend fun getMonitoringStoreRegions(): List<MonitoringMinItemBody> {
        val allItems = mutableListOf<MonitoringMinItemBody>()
        var currentPage = 1
        var totalItems = 0
        // Cleared first so that an error left by an earlier call does not block the first page.
        lastMonitoringError.value = ""

        while (true) {
            // Следующая страница запрашивается, только пока нет ошибки мониторинга
            if (lastMonitoringError.value.isEmpty()) {
                // Only page is set; the region UUID, search text and page size are left null.
                val response = getMonitoringStoreRegionsOnPage(page = currentPage)

                // При коде -1 возвращаем то, что уже накопили
                if (response.code == ERROR_CODE_TIMEOUT) break

                // total is taken from the newest page each time, and a reply with no data sets it
                // to 0.
                totalItems = response.data?.total ?: 0
                currentPage += 1

                response.data?.data?.forEach { item ->
                    allItems.add(item)
                }
            }

            // Example: with a total of 45 in pages of 20, the list grows to 20, 40 and then 45,
            // and the loop stops after the third request. If the first reply reports 0 items with
            // no data, the list size 0 equals 0 and the loop stops after one request.
            if (allItems.size == totalItems) break
        }

        return allItems
    }

    private suspend fun getMonitoringStoreRegionsOnPage(
        storeRegionUUID: String? = null,
        searchText: String? = null,
        page: Int? = null,
        pageSize: Int? = null,
    ): ResultBody<MonitoringTableBody<MonitoringMinItemBody>> =
        safeRequest(timeoutBody(), { code -> ResultBody(code = code, message = "Ошибка получения данных: $code", data = null) }) {
            // Empty strings are sent as null, so an empty filter is the same as no filter.
            val safeStoreRegionUUID = storeRegionUUID?.takeIf { it.isNotEmpty() }
            val safeSearchText     = searchText?.takeIf { it.isNotEmpty() }

            val response = api.getMonitoringStoreRegions(
                safeStoreRegionUUID,
                safeSearchText,
                page,
                pageSize
            )
            monitoringDeserializeData<MonitoringTableBody<MonitoringMinItemBody>>(
                response,
                object : TypeToken<ResultBody<MonitoringTableBody<MonitoringMinItemBody>>>() {}.type
            )
        }

    /**
     * This call does not go through monitoringDeserializeData, so it neither clears nor sets
     * lastMonitoringError. An HTTP error gives its status with "Ошибка получения данных: <code>".
     */
    override suspend fun getMonitoringAgentConfig(keys: List<String>): ResultBody<AgentConfigBody> =
        safeRequest(timeoutBody(), { code -> ResultBody(code = code, message = "Ошибка получения данных: $code", data = null) }) {
            val body = AgentConfigRequestedKeysBody(keys)
            val response = api.getMonitoringAgentConfig(body)
            val type = object : TypeToken<ResultBody<AgentConfigBody>>() {}.type
            Gson().fromJson(response.string(), type)
        }

    /**
     * The config object is sent unchanged. An HTTP error gives its status with "Ошибка отправки
     * данных: <code>".
     */
    override suspend fun setMonitoringAgentConfig(data: AgentConfigBody): ResultWithoutBody =
        safeRequest(TIMEOUT_RESULT, { code -> ResultWithoutBody(code = code, message = "Ошибка отправки данных: $code") }) {
            val response = api.setMonitoringAgentConfig(data)
            val type     = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(response.string(), type)
        }

    /**
     * Clears the monitoring error string on the IO dispatcher before contacting the agent; an HTTP
     * error gives its status with "Агент недоступен: <code>".
     */
    override suspend fun checkConnectMonitoringAgent(): ResultWithoutBody =
        safeRequest(TIMEOUT_RESULT, { code -> ResultWithoutBody(code = code, message = "Агент недоступен: $code") }) {
            lastMonitoringError.value = ""
            val response = api.checkConnectMonitoringAgent()
            val type     = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(response.string(), type)
        }

    /**
     * The request body is passed through unchanged, and the reply is read as a list of per-product
     * statistics.
     */
    override suspend fun getRecognitionStatistic(data: AgentRecognitionStatisticRequestBody): ResultBody<List<AgentRecognitionProductStatisticBody>> =
        safeRequest(timeoutBody(), { code -> ResultBody(code = code, message = "Ошибка получения данных: $code", data = null) }) {
            val response = api.getRecognitionStatistic(data)

            val type = object : TypeToken<ResultBody<List<AgentRecognitionProductStatisticBody>>>() {}.type
            Gson().fromJson(response.string(), type)
        }

    /**
     * Uses the same HTTP-error mapping as getRecognitionStatistic, and its reply is read into
     * AgentInternalStateBody.
     */
    override suspend fun getInfo(): ResultBody<AgentInternalStateBody> =
        safeRequest(timeoutBody(), { code -> ResultBody(code = code, message = "Ошибка получения данных: $code", data = null) }) {
            val response = api.getInfo()
            val type = object : TypeToken<ResultBody<AgentInternalStateBody>>() {}.type
            Gson().fromJson(response.string(), type)
        }


    // Мониторинг
    override suspend fun getMonitoringStoreTypes(): List<MonitoringMinItemBody> {
        // offset starts at 1 and grows by one per request.
        var totalItems = 0
        var offset = 1

        val result = ArrayList<MonitoringMinItemBody>()
        lastMonitoringError.value = ""
        while (true) {
            // New pages are requested only while no monitoring error has been reported
            if (lastMonitoringError.value.isEmpty()) {
                // offset++ passes the current value and then increments, so the requests use 1, 2,
                // 3 and so on. A -1 reply breaks out and returns what was collected.
                val pagedList =
                    getMonitoringStoreTypesOnPage(offset = offset++).takeIf { it.code != ERROR_CODE_TIMEOUT } ?: break
                totalItems = pagedList.data?.total ?: 0
                pagedList.data?.data?.forEach { item ->
                    result.add(item)
                }
            }
            // Stops once the collected count matches the total from the newest page; a first reply
            // reporting 0 ends the loop with an empty list.
            if (result.size == totalItems) break
        }
        return result
    }

    private suspend fun getMonitoringStoreTypesOnPage(
        name: String? = null,
        search: String? = null,
        offset: Int? = null,
        limit: Int? = null
    ): ResultBody<MonitoringTableBody<MonitoringMinItemBody>> {
        return safeRequest(
            timeoutBody(),
            { code -> ResultBody(code = code) }
        ) {
            // takeIf with isNullOrEmpty turns both null and "" into null before the call.
            val response =
                api.getMonitoringStoreTypes(name.takeIf { it.isNullOrEmpty() != true }, search.takeIf { it.isNullOrEmpty() != true }, offset, limit)
            val type: Type = object : TypeToken<ResultBody<MonitoringTableBody<MonitoringMinItemBody>>>() {}.type
            monitoringDeserializeData(response, type)
        }
    }

    /**
     * region and type are sent with every page request, so all pages use the same filter.
     */
    override suspend fun getMonitoringStores(
        region: String,
        type: String
    ): List<MonitoringStoreItemBody> {
        var totalItems = 0
        var offset = 1

        val result = ArrayList<MonitoringStoreItemBody>()
        lastMonitoringError.value = ""
        while (true) {
            // New pages are requested only while no monitoring error has been reported
            if (lastMonitoringError.value.isEmpty()) {
                // A -1 reply ends paging at once, and the stores already collected are returned.
                val pagedList =
                    getMonitoringStoresOnPage(region = region, type = type, offset = offset++).takeIf { it.code != ERROR_CODE_TIMEOUT } ?: break
                totalItems = pagedList.data?.total ?: 0
                pagedList.data?.data?.forEach { item ->
                    result.add(item)
                }
            }
            if (result.size == totalItems) break
        }
        return result
    }

    private suspend fun getMonitoringStoresOnPage(
        region: String? = null,
        type: String? = null,
        name: String? = null,
        address: String? = null,
        storeId: String? = null,
        search: String? = null,
        offset: Int? = null,
        limit: Int? = null
    ): ResultBody<MonitoringTableBody<MonitoringStoreItemBody>> {
        return safeRequest(
            timeoutBody(),
            { code -> ResultBody(code = code) }
        ) {
            // Arguments are positional, so their order must match api.getMonitoringStores: name,
            // search, offset, limit, address, region, type, storeId. Swapping two String arguments
            // would still compile and filter by the wrong field.
            val response =
                api.getMonitoringStores(
                    name.takeIf { it.isNullOrEmpty() != true },
                    search.takeIf { it.isNullOrEmpty() != true },
                    offset,
                    limit,
                    address.takeIf { it.isNullOrEmpty() != true },
                    region.takeIf { it.isNullOrEmpty() != true },
                    type.takeIf { it.isNullOrEmpty() != true },
                    storeId.takeIf { it.isNullOrEmpty() != true })
            val resultType: Type = object : TypeToken<ResultBody<MonitoringTableBody<MonitoringStoreItemBody>>>() {}.type
            monitoringDeserializeData(response, resultType)
        }
    }



    // Requests pages one by one until all reported items are collected or a request fails
    override suspend fun getMonitoringStoreDepartments(): List<MonitoringMinItemBody> {
        val list = ArrayList<MonitoringMinItemBody>()
        var offset: Int? = 1
        var total: Int? = 0
        var resultBody: ResultBody<MonitoringTableBody<MonitoringMinItemBody>>? = null

        lastMonitoringError.value = ""

        // Each pass does one of two steps. With no pending reply, it fetches the next page (if no
        // error is set) and loops again; with a pending reply, it stores the items, updates total
        // and offset, and drops the reply. Example: a total of 30 in pages of 20 runs fetch 1,
        // store 20, fetch 2, store 30, stop.
        while(true){
            when{
                resultBody != null -> {

                    if (resultBody.code == ERROR_CODE_TIMEOUT)
                        break

                    total = resultBody.data?.total ?: 0
                    offset = offset!! + 1

                    resultBody.data?.data?.let {
                        list.addAll(it)
                    }
                    // Dropping the pending reply makes the next pass fetch a new page instead of
                    // storing the same one again.
                    resultBody = null
                }
                // When an error is set and no reply is pending, neither branch runs, and only the
                // size check below decides whether to stop.
                lastMonitoringError.value.isEmpty() -> {
                    resultBody = getMonitoringStoreDepartmentsOnPage(
                        offset = offset!!
                    )
                    // Skipping the size check here keeps the initial total of 0 from ending the
                    // loop before the first reply is stored.
                    continue
                }
            }

            if(list.size == total)
                break
        }

        return list
    }

    private suspend fun getMonitoringStoreDepartmentsOnPage(
        name: String? = null,
        search: String? = null,
        offset: Int? = null,
        limit: Int? = null
    ) = safeRequest(
        fallback = timeoutBody(),
        httpErrorFallback = MonitoringStoreDepartmentsErrorResult
    ) {
        // Empty name and search are sent as null; the error body, if any, is turned into
        // lastMonitoringError by monitoringDeserializeData.
        monitoringDeserializeData(
            response = api.getMonitoringStoreDepartments(
                name = name?.takeIf { it.isNotEmpty() },
                search = search?.takeIf { it.isNotEmpty() },
                offset = offset,
                limit = limit
            ),
            type = object : TypeToken<ResultBody<MonitoringTableBody<MonitoringMinItemBody>>>() {}.type
        )
    }

    // Requests pages one by one until all reported items are collected or a request fails
    override suspend fun getMonitoringDeviceModels(
        name: String?
    ): List<MonitoringModelBody> {
        val list = ArrayList<MonitoringModelBody>()
        var offset: Int? = 1
        var total: Int? = 0
        var resultBody: ResultBody<MonitoringTableBody<MonitoringModelBody>>? = null

        lastMonitoringError.value = ""

        while(true){
            when{
                resultBody != null -> {

                    if (resultBody.code == ERROR_CODE_TIMEOUT)
                        break

                    total = resultBody.data?.total ?: 0
                    offset = offset!! + 1

                    resultBody.data?.data?.let {
                        list.addAll(it)
                    }
                    resultBody = null
                }
                lastMonitoringError.value.isEmpty() -> {
                    // The name filter is passed unchanged with every page, while offset advances
                    // by one after each stored page.
                    resultBody = getDeviceModelsOnPage(
                        name = name,
                        offset = offset!!
                    )
                    continue
                }
            }

            if(list.size == total)
                break
        }

        return list
    }

    private suspend fun getDeviceModelsOnPage(
        name: String? = null,
        search: String? = null,
        offset: Int? = null,
        limit: Int? = null
    ) = safeRequest(
        fallback = timeoutBody(),
        httpErrorFallback = GetDeviceModelsOnPageCodeResult
    ) {
        // type is always deviceType, so only models of that type are requested.
        monitoringDeserializeData(
            response = api.getMonitoringDeviceModels(
                search = search?.takeIf { it.isNotEmpty() },
                name = name?.takeIf { it.isNotEmpty() },
                offset = offset,
                limit = limit,
                type = deviceType
            ),
            type = object : TypeToken<ResultBody<MonitoringTableBody<MonitoringModelBody>>>() {}.type
        )
    }

    /**
     * The new model is sent with deviceType; the reply is read as a request status holding a
     * MonitoringMinItemBody.
     */
    override suspend fun createMonitoringDeviceModel(name: String) = safeRequest(
        fallback = timeoutBody(),
        httpErrorFallback = CreateMonitoringDeviceModelCodeResult
    ) {
        monitoringDeserializeData(
            response = api.createMonitoringDeviceModel(
                MonitoringModelBody(name = name, type = deviceType)
            ),
            type = object : TypeToken<ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>>() {}.type
        )
    }


    // ========== Device API Methods ==========

    override suspend fun getMonitoringDevicesOnPage(
        store: String,
        department: String,
        page: Int,
        itemsCountOnPage: Int,
    ): ResultBody<MonitoringTableBody<MonitoringDeviceBody>> {
        // page is sent as offset and itemsCountOnPage as limit; the caller drives paging itself.
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { code -> ResultBody(code, null) },
        ) {
            // Empty filters are sent as null so the server does not filter by them
            val storeParam = store.takeIf { it.isNotEmpty() }
            val departmentParam = department.takeIf { it.isNotEmpty() }
            val response = api.getMonitoringDevices(
                offset = page,
                limit = itemsCountOnPage,
                type = deviceType,
                store = storeParam,
                department = departmentParam,
            )
            val resultType: Type =
                object : TypeToken<ResultBody<MonitoringTableBody<MonitoringDeviceBody>>>() {}.type
            monitoringDeserializeData(response, resultType)
        }
    }

    override suspend fun createMonitoringDevice(
        serialNumber: String,
        modelId: String,
        storeId: String,
        departmentId: String,
    ): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { code -> ResultBody(code, null) },
        ) {
            // Only the department is optional: an empty department id is sent as null, while the
            // other ids are sent exactly as given, even when empty.
            val departmentValue = departmentId.takeIf { it.isNotEmpty() }
            val body = MonitoringDeviceSimpleBody(
                serialNumber = serialNumber,
                modelId = modelId,
                storeId = storeId,
                departmentId = departmentValue,
            )
            val response = api.createMonitoringDevice(body)
            val resultType: Type =
                object : TypeToken<ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>>() {}.type
            monitoringDeserializeData(response, resultType)
        }
    }

    override suspend fun updateMonitoringDevice(
        deviceId: String,
        serialNumber: String,
        modelId: String,
        storeId: String,
        departmentId: String,
    ): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { code -> ResultBody(code, null) },
        ) {
            val departmentValue = departmentId.takeIf { it.isNotEmpty() }
            val body = MonitoringDeviceSimpleBody(
                serialNumber = serialNumber,
                modelId = modelId,
                storeId = storeId,
                departmentId = departmentValue,
            )
            // deviceId is passed separately from the body, which holds only the new field values.
            val response = api.updateMonitoringDevice(deviceId, body)
            val resultType: Type =
                object : TypeToken<ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>>() {}.type
            monitoringDeserializeData(response, resultType)
        }
    }

    override suspend fun deleteMonitoringDevice(
        deviceId: String,
    ): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>> {
        // Only the id is sent, and the reply is read the same way as for create and update.
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { code -> ResultBody(code, null) },
        ) {
            val response = api.deleteMonitoringDevice(deviceId)
            val resultType: Type =
                object : TypeToken<ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>>() {}.type
            monitoringDeserializeData(response, resultType)
        }
    }
}
