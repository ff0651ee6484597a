package ru.obmenia.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.deviceModels.LearnModeBody
import ru.obmenia.data.deviceModels.PredictSpeedBody
import ru.obmenia.data.deviceModels.RecognitionResultBody
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.ResultWithoutBody
import ru.obmenia.data.deviceModels.SoldOutLimitBody
import ru.obmenia.data.deviceModels.SuperiorBody
import ru.obmenia.data.deviceModels.SyncLimitBody

/**
 * Each call goes through safeRequest, which takes a timeout result, a mapper from an error code to
 * a result, and the request block. Callers get a result object, not an exception.
 */
class RepositoryImpl(private val api: CameraApi) : Repository {

    /**
     * In setters, code -666 maps to success -666 with a server-error message. Any other code maps
     * to -6001, "Unsupported device".
     */
    override suspend fun setSuperior(
        sn: String,
        ip: String
    ): ResultWithoutBody = safeRequest(TIMEOUT_RESULT, { code -> 
        if (code == -666) ResultWithoutBody(
        success = -666,
        body = MessageBody("Error on the server.")
    ) else ResultWithoutBody(
        success = -6001,
        body = MessageBody("Unsupported device")
    ) }) {
        // The raw body is read as text and parsed here, not by the API layer, so Gson controls how
        // it maps to the result type.
        val newString = api.setSuperior(SuperiorBody(sn, ip)).string()
        Gson().fromJson<ResultWithoutBody>(newString, object : TypeToken<ResultWithoutBody>() {}.type)
    }

    /**
     * In getters, code -666 gives the same value as a timeout. Any other code gives -999,
     * "Unsupported device", not the -6001 that setters use.
     */
    override suspend fun getSuperior(): ResultBody<SuperiorBody> = safeRequest(timeoutBody(), { code -> 
        if (code == -666) timeoutBody() else ResultBody(-999, MessageBody("Unsupported device")) }) {
        val newString = api.getSuperior().string()
        // The anonymous TypeToken subclass keeps the SuperiorBody type argument after erasure.
        // Without it, Gson would parse the body as a generic map.
        Gson().fromJson<ResultBody<SuperiorBody>>(newString, object : TypeToken<ResultBody<SuperiorBody>>() {}.type)
    }

    override suspend fun setSyncLimit(limit: Int): ResultWithoutBody = safeRequest(TIMEOUT_RESULT, { code -> 
        if (code == -666) ResultWithoutBody(
        success = -666,
        body = MessageBody("Error on the server.")
    ) else ResultWithoutBody(
        success = -6001,
        body = MessageBody("Unsupported device")
    ) }) {
        val newString = api.setSyncLimit(SyncLimitBody(limit)).string()
        Gson().fromJson<ResultWithoutBody>(newString, object : TypeToken<ResultWithoutBody>() {}.type)
    }

    override suspend fun getSyncLimit(): ResultBody<SyncLimitBody> = safeRequest(timeoutBody(), { code -> 
        if (code == -666) timeoutBody() else ResultBody(-999, MessageBody("Unsupported device")) }) {
        val newString = api.getSyncLimit().string()
        Gson().fromJson<ResultBody<SyncLimitBody>>(newString, object : TypeToken<ResultBody<SyncLimitBody>>() {}.type)
    }

    override suspend fun setSoldOutLimit(day: Int): ResultWithoutBody = safeRequest(TIMEOUT_RESULT, { code -> 
        if (code == -666) ResultWithoutBody(
        success = -666,
        body = MessageBody("Error on the server.")
    ) else ResultWithoutBody(
        success = -6001,
        body = MessageBody("Unsupported device")
    ) }) {
        val newString = api.setSoldOutLimit(SoldOutLimitBody(day)).string()
        Gson().fromJson<ResultWithoutBody>(newString, object : TypeToken<ResultWithoutBody>() {}.type)
    }

    override suspend fun getLearnMode(): ResultBody<LearnModeBody> = safeRequest(timeoutBody(), { code -> 
        if (code == -666) timeoutBody() else ResultBody(-999, MessageBody("Unsupported device")) }) {
        val newString = api.getLearnMode().string()
        Gson().fromJson<ResultBody<LearnModeBody>>(newString, object : TypeToken<ResultBody<LearnModeBody>>() {}.type)
    }

    override suspend fun setLearnMode(mode: Int): ResultWithoutBody = safeRequest(TIMEOUT_RESULT, { code -> 
        if (code == -666) ResultWithoutBody(
        success = -666,
        body = MessageBody("Error on the server.")
    ) else ResultWithoutBody(
        success = -6001,
        body = MessageBody("Unsupported device")
    ) }) {
        val newString = api.setLearnMode(LearnModeBody(mode)).string()
        Gson().fromJson<ResultWithoutBody>(newString, object : TypeToken<ResultWithoutBody>() {}.type)
    }

    override suspend fun setRecognitionSpeed(speed: String): ResultWithoutBody = safeRequest(TIMEOUT_RESULT, { code -> 
        if (code == -666) ResultWithoutBody(
        success = -666,
        body = MessageBody("Error on the server.")
    ) else ResultWithoutBody(
        success = -6001,
        body = MessageBody("Unsupported device")
    ) }) {
        // The speed string goes to setPredictSpeed unchanged.
        val newString = api.setPredictSpeed(PredictSpeedBody(speed)).string()
        Gson().fromJson<ResultWithoutBody>(newString, object : TypeToken<ResultWithoutBody>() {}.type)
    }

    override suspend fun recognizeObject(): ResultBody<RecognitionResultBody> = safeRequest(timeoutBody(), { code -> 
        if (code == -666) timeoutBody() else ResultBody(-999, MessageBody("Unsupported device")) }) {
        val newString = api.getResult().string()
        Gson().fromJson<ResultBody<RecognitionResultBody>>(newString, object : TypeToken<ResultBody<RecognitionResultBody>>() {}.type)
    }

}
