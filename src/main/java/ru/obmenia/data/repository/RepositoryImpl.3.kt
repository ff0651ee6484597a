package ru.obmenia.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.deviceModels.ImportParamsBody
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.ResultWithoutBody
import ru.obmenia.data.deviceModels.StatusBody
import ru.obmenia.data.deviceModels.SyncBody
import ru.obmenia.data.deviceModels.SyncStatusResultBody

/*
 * Request methods for template download, template import, and sync control.
 * Each method wraps a CameraApi call in safeRequest and parses the response
 * body with Gson.
 */
class RepositoryImpl(
    private val api: CameraApi
): Repository {

    override suspend fun downloadExportedTemplateFile(
        fileName: String,
        saveFolder: String,
        connectionAddress: String
    ): String {
        return safeRequest("-1") {
            // The full URL is built from connectionAddress, so each call can target a different
            // device.
            val body = api.downloadTemplateFile("http://$connectionAddress/download/$fileName")
            var inputStream: InputStream? = null
            try {
                // The stream is opened inside try so the finally block can close it whatever fails
                // after this point.
                inputStream = body.byteStream()
                // The same fileName names the remote file and the local one. FileOutputStream
                // replaces any existing file with that name.
                val file = File("${saveFolder}${File.separator}$fileName")
                FileOutputStream(file).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // read returns -1 only at end of stream; a chunk can be shorter than the
                    // buffer, so only bytesRead bytes of each read are written.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                }
                "0"
            } catch (e: Exception) {
                // A null message becomes the string "null". Callers get a message here and "0"
                // only after a full write, so file errors never reach safeRequest as exceptions.
                e.message.toString()
            } finally {
                inputStream?.close()
            }
        }
    }

    override suspend fun startTemplateImport(filePath: String, allowShare: Boolean): ResultWithoutBody {
        return safeRequest(
            fallback = TIMEOUT_RESULT,
            httpErrorFallback = { TIMEOUT_RESULT }
        ) {
            val body = ImportParamsBody(filePath, allowShare)
            val response = api.importTemplate(body)
            val jsonResponse = response.string()
            val gson = Gson()
            // The TypeToken keeps the parse target explicit, matching the other methods.
            val type = object : TypeToken<ResultWithoutBody>() {}.type
            gson.fromJson(jsonResponse, type)
        }
    }

    override suspend fun getTemplateImportStatus(): StatusBody {
        return safeRequest(StatusBody()) {
            val response = api.importTemplateStatus()
            val jsonResponse = response.string()
            val gson = Gson()
            val type = object : TypeToken<StatusBody>() {}.type
            gson.fromJson(jsonResponse, type)
        }
    }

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

    override suspend fun getSyncStatus(): ResultBody<SyncStatusResultBody> {
        return safeRequest(
            fallback = timeoutBody(),
            httpErrorFallback = { timeoutBody() }
        ) {
            val response = api.getSyncStatus()
            val jsonResponse = response.string()
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic argument, so Gson parses the
            // nested result into SyncStatusResultBody and not into a plain map.
            val type = object : TypeToken<ResultBody<SyncStatusResultBody>>() {}.type
            gson.fromJson(jsonResponse, type)
        }
    }
}
