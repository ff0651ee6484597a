package ru.obmenia.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.deviceModels.BoardInfoBody
import ru.obmenia.data.deviceModels.DeviceExtraInfoBody
import ru.obmenia.data.deviceModels.DeviceInfoBody
import ru.obmenia.data.deviceModels.MaxResultBody
import ru.obmenia.data.deviceModels.RecognitionItemBody
import ru.obmenia.data.deviceModels.RecognitionItemTopBody
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.ResultWithoutBody

class RepositoryImpl(
    private val api: CameraApi
) : Repository {

    companion object {
        private const val TIMEOUT_ERROR = "Ошибка подключения к терминалу"
        
        /**
         * One shared instance serves as the plain fallback. The HTTP-error fallback builds a new
         * one with the same message, so callers cannot tell the two failures apart.
         */
        private val TIMEOUT_RESULT = ResultWithoutBody(TIMEOUT_ERROR, null)
        
        /**
         * This is generic so each typed ResultBody call can share the same timeout error.
         */
        fun <T> timeoutBody(): ResultBody<T> = ResultBody(data = null, error = TIMEOUT_ERROR)
    }
    
    // 1-based position of the item with the given id among scored items sorted by score, or null
    private fun getRankingById(recognitionList: List<RecognitionItemBody>, id: String): Int? {
        // Items with a null score or id are dropped before ranking. If ids repeat, toMap keeps the
        // last pair, so the lower rank wins. Example: a=0.9, b=0.5, c=0.7 gives a=1, c=2, b=3.
        return recognitionList
            .filter { it.score != null && it.id != null }
            .sortedByDescending { it.score }
            .mapIndexed { index, item ->
                item.id to (index + 1)
            }
            .toMap()
            .get(id)
    }

    override suspend fun setRecognitionMaxResult(number: Int): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { ResultWithoutBody(TIMEOUT_ERROR, null) }
        ) {
            val jsonPayload = api.setMaxResult(MaxResultBody(maxResult = number))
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
            httpErrorFallback = { ResultWithoutBody(TIMEOUT_ERROR, null) }
        ) {
            val top = getRankingById(recognitionList, id)
            // The top-N label is used whatever the list length. The not-in-top5 label covers any
            // id that is absent or was dropped for a null score.
            val feedback = if (top != null) "top$top" else "top_not_in_top5"
            // Every item is sent, including those left out of the ranking. Each item's id also
            // fills pid, and its name is left blank.
            val actualTop = recognitionList.map { item ->
                RecognitionItemTopBody(
                    id = item.id,
                    pid = item.id,
                    name = "",
                    score = item.score
                )
            }
            // The selected id also fills doc_user_id. sid becomes event_id, and score is fixed at
            // 0.0.
            val request = RecognitionItemBody(
                id = id,
                event_id = sid,
                status = 0,
                source = "recognition",
                feedback = feedback,
                comment = "",
                doc_user_id = id,
                score = 0.0,
                actual4 = actualTop
            )
            val jsonPayload = api.resultFeedback(request)
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultWithoutBody>() {}.type)
        }
    }

    override suspend fun getDeviceInfo(): ResultBody<DeviceInfoBody> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { ResultBody(data = null, error = TIMEOUT_ERROR) }
        ) {
            val jsonPayload = api.getDeviceInfo()
            val jsonString = jsonPayload.string()
            // An anonymous TypeToken keeps the DeviceInfoBody type argument for Gson. With a plain
            // class token, data would not be deserialized as DeviceInfoBody.
            Gson().fromJson(jsonString, object : TypeToken<ResultBody<DeviceInfoBody>>() {}.type)
        }
    }

    override suspend fun getBoardInfo(): ResultBody<BoardInfoBody> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { ResultBody(data = null, error = TIMEOUT_ERROR) }
        ) {
            val jsonPayload = api.getBoardInfo()
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultBody<BoardInfoBody>>() {}.type)
        }
    }

    override suspend fun getExtraInfo(): ResultBody<DeviceExtraInfoBody> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { ResultBody(data = null, error = TIMEOUT_ERROR) }
        ) {
            val jsonPayload = api.getExtraInfo()
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultBody<DeviceExtraInfoBody>>() {}.type)
        }
    }

    override suspend fun setExtraInfo(
        storeId: String?,
        storeName: String?,
        storeDepartment: String?
    ): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { ResultWithoutBody(TIMEOUT_ERROR, null) }
        ) {
            val jsonPayload = api.setExtraInfo(
                DeviceExtraInfoBody(
                    caStoreId = storeId,
                    caStoreName = storeName,
                    caStoreDepartment = storeDepartment
                )
            )
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultWithoutBody>() {}.type)
        }
    }

    override suspend fun resetDevice(): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { ResultWithoutBody(TIMEOUT_ERROR, null) }
        ) {
            val jsonPayload = api.resetDevice()
            val jsonString = jsonPayload.string()
            Gson().fromJson(jsonString, object : TypeToken<ResultWithoutBody>() {}.type)
        }
    }
}
