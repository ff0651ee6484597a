package ru.obmenia.data.repository

import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import ru.obmenia.data.deviceModels.ResultWithoutBody

/**
 * Отправка файла шаблона
 *
 * Если allowShare = true, вместе с файлом передаём параметр allowShare
 *
 * В противном случае вызываем [ru.obmenia.data.api.CameraApi.importTemplate] с одним параметром file
 */
internal suspend fun RepositoryImpl.templateImportRequest(
    filePath: String, allowShare: Boolean
): ResultWithoutBody {
    // Получаем файл шаблона из переданного пути
    val file = File(filePath)

    // Составляем тело запроса
    val requestBody: RequestBody =
        RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)

    // Формируем данные в формате multipart, который принимает сервер
    val filePart: MultipartBody.Part =
        MultipartBody.Part.createFormData("file", file.name, requestBody)

    // Если allowShare = true, формируем тело запроса для параметра allowShare и в этом случае
    // используем метод api с двумя параметрами
    if (allowShare) {
        // Составляем тело запроса с параметром allowShare в виде текста
        val allowShareBody = allowShare.toString()
            .toRequestBody("text/plain".toMediaTypeOrNull())

        // Отправляем запрос
        val body = api.importTemplate(
            filePart, allowShareBody
        )

        // Анализируем ответ, полученный от сервера
        return Gson().fromJson<ResultWithoutBody>(body.string(), TemplateImportWithShareResultType())
    }

    // Если allowShare = false, то отправляем файл шаблона на сервер без данного параметра
    // и выполняем запрос с помощью метода api с одним параметром
    val body = api.importTemplate(filePart)

    // Анализируем ответ, полученный от сервера
    return Gson().fromJson<ResultWithoutBody>(body.string(), TemplateImportResultType())
}
