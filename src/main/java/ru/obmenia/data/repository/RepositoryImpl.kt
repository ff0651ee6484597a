package ru.obmenia.data.repository

import androidx.compose.runtime.mutableStateOf
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.deviceModels.ItemBody
import ru.obmenia.data.deviceModels.ItemTemplateListBody
import ru.obmenia.data.deviceModels.RecognitionItemBody
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.ResultWithoutBody
import ru.obmenia.enum_.ErrorCode
import ru.obmenia.enum_.MonitoringErrorStatus

class RepositoryImpl(private val api: CameraApi) : Repository {

    companion object {
        /**
         * Ответы-заглушки с отрицательными кодами, которые подставляются
         * при тайм-ауте и прочих сбоях запроса.
         */
        private fun <T> timeoutBody(): ResultBody<T> = ResultBody(-1, null)
        private fun <T> unknownErrorBody(): ResultBody<T> = ResultBody(-2, null)
        private val TIMEOUT_RESULT = ResultWithoutBody(code = -1)
    }

    private val deviceType = "recognition_module"

    private val lastMonitoringError = mutableStateOf("")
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
        withContext(Dispatchers.IO) { block() }
    } catch (e: SocketTimeoutException) {
        // SocketTimeoutException is an IOException, so this catch must stay before the IOException
        // one to be reached. Other exceptions, such as JSON parse errors, are not caught and reach
        // the caller.
        fallback
    } catch (e: IOException) {
        fallback
    } catch (e: HttpException) {
        // Without httpErrorFallback, an HTTP error gives the same fallback as a network failure,
        // so the two cannot be told apart.
        httpErrorFallback?.invoke(e.code()) ?: fallback
    }

    /**
     * The anonymous TypeToken subclass with reified T keeps generic arguments such as
     * List<ItemBody> at runtime. string() consumes the body, so it can be read only once.
     */
    private inline fun <reified T> ResponseBody.parse(): T =
        Gson().fromJson(string(), object : TypeToken<T>() {})

    private fun <T> monitoringDeserializeData(
        response: Response<ResponseBody>,
        type: Type
    ): ResultBody<T> {
        // Reset on every call so the previous request's error does not linger; on 200 it stays
        // empty.
        lastMonitoringError.value = ""
        if (response.code() == 200) {
            // A missing body makes Gson return null, and !! then throws.
            return Gson().fromJson<ResultBody<T>>(response.body()?.string(), type)!!
        } else {
            /* Текст ошибки мониторинга берём из data, остальные коды возвращаем как есть
             */
            return try {
                val jsonObject = JsonParser
                    .parseString(response.errorBody()?.string()).asJsonObject
                // Null when the error JSON has no "code"; the result then carries a null code.
                val topLevelStatusCode = jsonObject["code"]?.asInt
                if (topLevelStatusCode == ErrorCode.MONITORING_ERROR.code) {
                    val data = jsonObject["data"]?.asJsonObject
                    val monitoringErrorCode = data?.get("code")?.asString
                    val monitoringErrorDescription = data?.get("description")?.asString
                    // A known status meaning takes priority, then the server description, then an
                    // empty string.
                    lastMonitoringError.value = MonitoringErrorStatus
                        .getByCode(monitoringErrorCode ?: "")?.meaning?.let { it() }
                        ?: monitoringErrorDescription
                                ?: ""
                }
                ResultBody(topLevelStatusCode, null)
            } catch (e: Exception) {
                // A non-JSON or non-object error body falls back to the HTTP status and the
                // exception message.
                lastMonitoringError.value = e.message ?: "Monitoring error"
                ResultBody(response.code(), null)
            }
        }
    }

    override suspend fun getItemsList() = safeRequest(
        fallback = timeoutBody(),
        httpErrorFallback = { code -> ResultBody(code, null) }
    ) {
        api.getItemList().parse<ResultBody<List<ItemBody>>>()
    }

    /**
     * HTTP errors also yield an empty ItemTemplateListBody here.
     */
    override suspend fun getItemTemplateList(itemId: String) = safeRequest(
        fallback = ItemTemplateListBody()
    ) {
        api.getItemTemplateList(
            RecognitionItemBody(
                itemId = itemId
            )
        ).parse<ItemTemplateListBody>()
    }

    override suspend fun addItemTemplate(itemId: String) = safeRequest(
        fallback = timeoutBody(),
        httpErrorFallback = { code -> ResultBody(code, null) }
    ) {
        api.addItemTemplate(
            RecognitionItemBody(
                itemId = itemId
            )
        ).parse<ResultBody<RecognitionItemBody>>()
    }

    override suspend fun setSoldOutStatus(itemId: String, status: Boolean) = safeRequest(
        fallback = TIMEOUT_RESULT,
        httpErrorFallback = { code -> ResultWithoutBody(code = code) }
    ) {
        api.setSoldOutStatus(
            ItemBody(
                itemId = itemId,
                isSoldOut = status
            )
        ).parse<ResultWithoutBody>()
    }

    override suspend fun deleteItemTemplate(itemId: String, templateSid: String) = safeRequest(
        fallback = TIMEOUT_RESULT,
        httpErrorFallback = { code -> ResultWithoutBody(code = code) }
    ) {
        api.deleteItemTemplate(
            RecognitionItemBody(
                itemId = itemId,
                templateSid = templateSid
            )
        ).parse<ResultWithoutBody>()
    }
}
