package ru.obmenia.data.repository

import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import ru.obmenia.data.deviceModels.ResultWithoutBody

/**
 * Отправка файла для офлайн-обновления
 *
 * Содержит общую логику отправки файла. Затем в зависимости от параметра isApiV2
 * вызываются разные методы API
 *
 * * Если isApiV2 = true, используем метод [ru.obmenia.data.api.CameraApi.offlineUpgrade]
 * * В противном случае используем метод [ru.obmenia.data.api.CameraApi.startRestore]
 */
internal suspend fun RepositoryImpl.offlineUpgradeRequest(
    filePath: String, isApiV2: Boolean
): ResultWithoutBody {
    // Получаем файл из переданного пути
    val file = File(filePath)

    // Составляем тело запроса
    val requestBody: RequestBody =
        RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)

    // Формируем данные в формате multipart, который принимает сервер
    val filePart: MultipartBody.Part =
        MultipartBody.Part.createFormData("file", file.name, requestBody)

    // Отправляем запрос
    val body = if (isApiV2) api.offlineUpgrade(filePart) else api.startRestore(filePart)

    // Анализируем ответ, полученный от сервера
    return Gson().fromJson<ResultWithoutBody>(body.string(), OfflineUpgradeResultType())
}
