package ru.obmenia.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.deviceModels.CalibrationParamsBody
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.ResultWithoutBody
import ru.obmenia.data.deviceModels.StatusBody
import ru.obmenia.data.deviceModels.TimeBody
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Suppress("KotlinConstantConditions")
class RepositoryImpl(
    private val api: CameraApi,
) : Repository {

    private companion object {
        /**
         * Codes set locally when no usable device reply exists: -1 on timeout, -2 when a time
         * response cannot be parsed.
         */
        private const val ERROR_CODE_TIMEOUT = -1
        private const val ERROR_CODE_UNKNOWN = -2
        /**
         * One shared instance is handed to every no-body call that times out.
         */
        private val TIMEOUT_RESULT = ResultWithoutBody(code = ERROR_CODE_TIMEOUT, message = null)

        /**
         * These are generic functions rather than constants, so each call site gets a ResultBody
         * with its own type argument.
         */
        private fun <T> timeoutBody(): ResultBody<T> =
            ResultBody(code = ERROR_CODE_TIMEOUT, body = null)

        private fun <T> unknownErrorBody(): ResultBody<T> =
            ResultBody(code = ERROR_CODE_UNKNOWN, body = null)

    }

    override suspend fun rebootDevice(): ResultWithoutBody {
        return safeRequest(
            timeoutFallback = RepositoryImpl.TIMEOUT_RESULT,
            httpErrorFallback = ::rebootDeviceErrorFallback
        ) {
            val rawResponse = api.reboot().string()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(rawResponse, type)
        }
    }

    override suspend fun enableInternetOnce(): ResultWithoutBody {
        return safeRequest(
            timeoutFallback = RepositoryImpl.TIMEOUT_RESULT,
            httpErrorFallback = ::enableInternetOnceErrorFallback
        ) {
            val rawResponse = api.enableInternetOnce().string()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(rawResponse, type)
        }
    }

    override suspend fun setTime(seconds: Long, microSeconds: Long): ResultWithoutBody {
        return safeRequest(
            timeoutFallback = RepositoryImpl.TIMEOUT_RESULT,
            httpErrorFallback = ::setTimeErrorFallback
        ) {
            val times = TimeBody(seconds, microSeconds)
            val rawResponse = api.setTime(times).string()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(rawResponse, type)
        }
    }

    override suspend fun getTime(): ResultBody<TimeBody> {
        return safeRequest(
            timeoutFallback = RepositoryImpl.timeoutBody(),
            httpErrorFallback = ::getTimeErrorFallback
        ) {
            val rawResponse = api.getTime().string()
            // Anything that is not the JSON envelope, such as a bare date string, makes Gson
            // throw. Any such exception falls through to the plain-text parser.
            return@safeRequest try
            {
                // Сначала пытаемся распарсить новый формат
                val newFormatType = object : TypeToken<ResultBody<TimeBody>>() {}.type
                Gson().fromJson(rawResponse, newFormatType)
            }
            catch (newFormatException: Exception)
            {
                // Если не получилось, пытаемся прочитать старый формат
                parseOldTimeFormat(rawResponse)
            }
        }
    }

    private fun parseOldTimeFormat(timeString: String): ResultBody<TimeBody> {
        return try {
            // Парсим строку формата "1970-01-01_00:00:10"
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss")
            // trim() drops surrounding whitespace or a trailing newline before strict pattern
            // matching. For example, "1970-01-01_00:00:10" becomes seconds = 10 and microseconds =
            // 0.
            val dateTime = LocalDateTime.parse(timeString.trim(), formatter)

            // Конвертируем в epoch seconds (количество секунд с 1970-01-01 00:00:00 UTC)
            val seconds = dateTime.toEpochSecond(ZoneOffset.UTC)
            val microseconds = 0L // Дробная часть секунды в этом формате отсутствует

            ResultBody(
                code = 0, // Успешный код
                body = TimeBody(seconds, microseconds)
            )
        } catch (e: Exception) {
            // Text matching neither format yields code -2 instead of an exception reaching the
            // caller.
            RepositoryImpl.unknownErrorBody()
        }
    }

    override suspend fun getImage(): ImageBitmap {
        // A 0x0 bitmap marks failure. The same empty image comes back on timeout and when download
        // or decoding throws, so callers cannot tell the cases apart.
        val timeoutFallback = androidx.compose.ui.graphics.ImageBitmap(0, 0)
        return safeRequest(
            timeoutFallback = timeoutFallback
        ) {
            try {
                val responseBody = api.getImage()
                // The whole body is buffered in memory in 1024-byte reads, and use closes the
                // stream even if a read fails.
                val imageBytes = responseBody.byteStream().use { inputStream ->
                    val buffer = ByteArray(1024)
                    val output = ByteArrayOutputStream()
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                    }
                    output.toByteArray()
                }
                val skiaImage = org.jetbrains.skia.Image.makeFromEncoded(imageBytes)
                skiaImage.toComposeImageBitmap()
            } catch (e: Exception) {
                println("Failed to load image: ${e.message}")
                androidx.compose.ui.graphics.ImageBitmap(0, 0)
            }
        }
    }

    override suspend fun getCalibration(): ResultBody<CalibrationParamsBody> {
        return safeRequest(
            timeoutFallback = RepositoryImpl.timeoutBody(),
            httpErrorFallback = ::getCalibrationErrorFallback
        ) {
            val rawResponse = api.getCalibration().string()
            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
            // builds a CalibrationParamsBody for body rather than a raw map.
            val type = object : TypeToken<ResultBody<CalibrationParamsBody>>() {}.type
            Gson().fromJson(rawResponse, type)
        }
    }

    override suspend fun setCalibration(params: CalibrationParamsBody): ResultWithoutBody {
        return safeRequest(
            timeoutFallback = RepositoryImpl.TIMEOUT_RESULT,
            httpErrorFallback = ::setCalibrationErrorFallback
        ) {
            val rawResponse = api.setCalibration(params).string()
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            Gson().fromJson(rawResponse, type)
        }
    }

    override suspend fun startOfflineUpgrade(filePath: String, isAPiV2: Boolean): ResultWithoutBody {
        return safeRequest(
            timeoutFallback = RepositoryImpl.TIMEOUT_RESULT,
            httpErrorFallback = ::startOfflineUpgradeErrorFallback
        ) {
            startOfflineUpgradeRequest(filePath, isAPiV2, this)
        }
    }

    override suspend fun getOfflineUpgradeStatus(isAPiV2: Boolean): StatusBody {
        return safeRequest(
            timeoutFallback = StatusBody()
        ) {
            getOfflineUpgradeStatusRequest(isAPiV2, this)
        }
    }

}
