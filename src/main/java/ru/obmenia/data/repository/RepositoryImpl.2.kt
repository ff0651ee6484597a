package ru.obmenia.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.deviceModels.DeletionAllProgressBody
import ru.obmenia.data.deviceModels.ExportTemplateBody
import ru.obmenia.data.deviceModels.ItemBody
import ru.obmenia.data.deviceModels.RecognitionItemBody
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.ResultWithoutBody
import ru.obmenia.data.deviceModels.StatusBody

/**
 * Реализация репозитория для работы с API камеры.
 *
 * Каждый запрос обёрнут в [safeRequest], который возвращает заданный результат
 * при таймауте или HTTP-ошибке.
 *
 * @property api Интерфейс API камеры.
 */
class RepositoryImpl(
    private val api: CameraApi
) : Repository {

    /**
     * Удалить шаблоны объекта.
     *
     * @param itemId Уникальный ID объекта.
     * @return [ResultWithoutBody] Результат удаления шаблонов.
     */
    override suspend fun deleteAllItemTemplates(itemId: String): ResultWithoutBody = safeRequest(
        TIMEOUT_RESULT,
        { code -> ResultWithoutBody("Ошибка $code") }
    ) {
        val responseBody = api.deleteItem(RecognitionItemBody(itemId))
        // ResultWithoutBody has no type parameters, so this token stands for the same type as
        // ResultWithoutBody::class.java. The token form matches the generic calls below.
        val type = object : TypeToken<ResultWithoutBody>() {}.type
        // The whole body is read into one string before Gson parses it, so the full response is
        // held in memory at once.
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
        { code -> ResultWithoutBody("Ошибка $code") }
    ) {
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
        { code -> ResultWithoutBody("Ошибка $code") }
    ) {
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
        { code -> ResultWithoutBody("Ошибка $code") }
    ) {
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
        { code -> ResultBody("Ошибка $code", data = null) }
    ) {
        val responseBody = api.getDeletionItemsOnAllDevicesStatus()
        // The anonymous TypeToken subclass keeps the full generic type at runtime. With a plain
        // class literal, Gson would parse the list items as maps rather than as
        // DeletionAllProgressBody.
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
        { code -> ResultWithoutBody("Ошибка $code") }
    ) {
        // A null list is replaced by an empty one, so ExportTemplateBody never gets null and the
        // export request is sent for any input.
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
        val responseBody = api.exportTemplateStatus()
        // StatusBody is not generic, so this token gives the same type as its class literal.
        val type = object : TypeToken<StatusBody>() {}.type
        val json = responseBody.string()
        Gson().fromJson(json, type)
    }
}
