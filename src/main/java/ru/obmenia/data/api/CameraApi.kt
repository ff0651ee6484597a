/*
 * Declares the HTTP endpoints of a device and of its monitoring service as a Retrofit interface,
 * where each suspend method becomes one request whose relative path is resolved against the base
 * URL of the Retrofit instance that builds it. Device calls return a bare ResponseBody, so
 * Retrofit throws HttpException on a non-2xx status and callers decode the bytes themselves.
 * Monitoring calls return Response<ResponseBody>, so the status code and error body can be read
 * without an exception. Template export, template import, offline upgrade, restore and deletion
 * across devices each pair a start request with a separate status request that can be polled.
 */
package ru.obmenia.data.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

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
import ru.obmenia.data.monitoringModels.MonitoringDeviceSimpleBody
import ru.obmenia.data.monitoringModels.MonitoringModelBody

/**
 * Retrofit.create generates the implementation at runtime; each method is suspend, so it must run
 * inside a coroutine, and a network failure surfaces as an IOException thrown at the call site.
 */
interface CameraApi {
    @GET("get_item_list")
    suspend fun getItemList(): ResponseBody

    /**
     * Sent as POST because the item to look up travels in the request body, not in the URL.
     */
    @POST("get_item_template_list")
    suspend fun getItemTemplateList(@Body body: RecognitionItemBody): ResponseBody

    @POST("add_item_template")
    suspend fun addItemTemplate(@Body body: RecognitionItemBody): ResponseBody

    @POST("set_sold_out_status")
    suspend fun setSoldOutStatus(@Body body: ItemBody): ResponseBody

    @POST("delete_item_template")
    suspend fun deleteItemTemplate(@Body body: RecognitionItemBody): ResponseBody

    @POST("delete_item")
    suspend fun deleteItem(@Body body: RecognitionItemBody): ResponseBody

    // Удаление всех шаблонов в базе
    @POST("clear_all_template")
    suspend fun clearAllTemplates(): ResponseBody

    /**
     * Sets a flag rather than deleting at once; clear_deletion_all_flag undoes it and
     * get_deletion_all_progress reports how far it has got.
     */
    @POST("set_deletion_all_flag")
    suspend fun deleteItemOnAllDevices(@Body body: ItemBody): ResponseBody

    @POST("clear_deletion_all_flag")
    suspend fun cancelDeletionItemOnAllDevices(@Body body: ItemBody): ResponseBody

    @GET("get_deletion_all_progress")
    suspend fun getDeletionItemsOnAllDevicesStatus(): ResponseBody


    /**
     * Starts an export only; its progress is read from export_template_status and the archive
     * itself is fetched by a separate GET.
     */
    @POST("export_template")
    suspend fun exportTemplate(@Body body: ExportTemplateBody?): ResponseBody

    @GET("export_template_status")
    suspend fun exportTemplateStatus(): ResponseBody

    // Сам файл
    @GET
    suspend fun downloadTemplateFile(@Url fileUrl: String): ResponseBody

    // Импорт архива шаблонов
    @Multipart
    @POST("import_template")
    suspend fun importTemplate(@Part file: MultipartBody.Part, @Part("allowShare") allowShare: RequestBody): ResponseBody

    // Импорт архива шаблонов
    @Multipart
    @POST("import_template")
    suspend fun importTemplate(@Part file: MultipartBody.Part): ResponseBody

    /**
     * Shared status endpoint for both importTemplate overloads, which differ only in whether an
     * allowShare part is sent next to the file.
     */
    @GET("import_template_status")
    suspend fun importTemplateStatus(): ResponseBody


    /**
     * The three sync modes below take the same SyncBody type and differ only in path.
     */
    @POST("set_sync_normal")
    suspend fun setSyncNormal(@Body body: SyncBody): ResponseBody

    @POST("set_sync_master")
    suspend fun setSyncMaster(@Body body: SyncBody): ResponseBody

    @POST("set_sync_slave")
    suspend fun setSyncSlave(@Body body: SyncBody): ResponseBody

    /**
     * Sent with no body; the outcome is read back through get_sync_status.
     */
    @POST("manual_sync")
    suspend fun manualSync(): ResponseBody

    @GET("get_sync_status")
    suspend fun getSyncStatus(): ResponseBody

    @POST("set_superior")
    suspend fun setSuperior(@Body body: SuperiorBody): ResponseBody

    @GET("get_superior")
    suspend fun getSuperior(): ResponseBody

    @POST("set_sync_limit")
    suspend fun setSyncLimit(@Body body: SyncLimitBody): ResponseBody

    /**
     * Reads the limit but is declared as POST with no body, so the request method must stay as it
     * is for the server to match it.
     */
    @POST("get_sync_limit")
    suspend fun getSyncLimit(): ResponseBody


    @POST("set_sold_out_limit")
    suspend fun setSoldOutLimit(@Body body: SoldOutLimitBody): ResponseBody

    @GET("get_result")
    suspend fun getResult(): ResponseBody

    /**
     * Reuses RecognitionItemBody, the same body type as the template calls above.
     */
    @POST("result_feedback")
    suspend fun resultFeedback(@Body body: RecognitionItemBody): ResponseBody

    @POST("set_predict_speed")
    suspend fun setPredictSpeed(@Body body: PredictSpeedBody): ResponseBody

    @POST("set_max_result")
    suspend fun setMaxResult(@Body body: MaxResultBody): ResponseBody




    @GET("get_device_info")
    suspend fun getDeviceInfo(): ResponseBody

    @GET("get_board_info")
    suspend fun getBoardInfo(): ResponseBody

    @GET("get_extra_info")
    suspend fun getExtraInfo(): ResponseBody

    @POST("set_extra_info")
    suspend fun setExtraInfo(@Body body: DeviceExtraInfoBody): ResponseBody

    @POST("reset_device")
    suspend fun resetDevice(): ResponseBody

    @POST("reboot")
    suspend fun reboot(): ResponseBody

    @POST("enable_internet_once")
    suspend fun enableInternetOnce(): ResponseBody



    @POST("set_time")
    suspend fun setTime(@Body body: TimeBody): ResponseBody

    @GET("get_time")
    suspend fun getTime(): ResponseBody





    /**
     * A read sent as POST with no body, unlike most getters in this interface.
     */
    @POST("get_learnmode")
    suspend fun getLearnMode(): ResponseBody

    @POST("set_learnmode")
    suspend fun setLearnMode(@Body params: LearnModeBody): ResponseBody




    @GET("get_image")
    suspend fun getImage(): ResponseBody

    @POST("set_calib")
    suspend fun setCalibration(@Body body: CalibrationParamsBody): ResponseBody

    @GET("get_calib")
    suspend fun getCalibration(): ResponseBody


    /**
     * Multipart upload with one file part; the result is polled from offline_upgrade_status.
     */
    @Multipart
    @POST("offline_upgrade")
    suspend fun offlineUpgrade(@Part file: MultipartBody.Part): ResponseBody

    @GET("offline_upgrade_status")
    suspend fun offlineUpgradeStatus(): ResponseBody




    @Multipart
    @POST("start_restore")
    suspend fun startRestore(@Part file: MultipartBody.Part): ResponseBody

    /**
     * Status counterpart of start_restore, sent as POST with no body.
     */
    @POST("get_restore_status")
    suspend fun getRestoreStatus(): ResponseBody


    // API мониторинга
    // ------------------------------------------------

    @POST("agent/get_config")
    suspend fun getMonitoringAgentConfig(@Body body: AgentConfigRequestedKeysBody): ResponseBody

    /**
     * Counterpart of agent/get_config, which takes a body listing the keys to read.
     */
    @POST("agent/set_config")
    suspend fun setMonitoringAgentConfig(@Body body: AgentConfigBody): ResponseBody

    @GET("agent/check_connect")
    suspend fun checkConnectMonitoringAgent(): ResponseBody

    @POST("agent/get_statistic")
    suspend fun getRecognitionStatistic(@Body body: AgentRecognitionStatisticRequestBody): ResponseBody

    @GET("agent/get_info")
    suspend fun getInfo(): ResponseBody

    @GET("monitoring/stores/regions")
    suspend fun getMonitoringStoreRegions(
        @Query("name") name: String? = null,
        @Query("search") search: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ) : Response<ResponseBody>

    @GET("monitoring/stores/types")
    suspend fun getMonitoringStoreTypes(
        @Query("name") name: String? = null,
        @Query("search") search: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ) : Response<ResponseBody>

    @GET("monitoring/stores/departments")
    suspend fun getMonitoringStoreDepartments(
        @Query("name") name: String? = null,
        @Query("search") search: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ) : Response<ResponseBody>

    /**
     * Kotlin names map to the server's query keys through the annotations, for example storeId is
     * sent as store_id.
     */
    @GET("monitoring/stores")
    suspend fun getMonitoringStores(
        @Query("name") name: String? = null,
        @Query("search") search: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("address") address: String? = null,
        @Query("region") region: String? = null,
        @Query("type") type: String? = null,
        @Query("store_id") storeId: String? = null
    ) : Response<ResponseBody>

    /**
     * Same null-omission rule as the store queries; serialNumber is sent as serial_number.
     */
    @GET("monitoring/devices")
    suspend fun getMonitoringDevices(
        @Query("serial_number") serialNumber: String? = null,
        @Query("search") search: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("model") model: String? = null,
        @Query("type") type: String? = null,
        @Query("store") store: String? = null,
        @Query("address") address: String? = null,
        @Query("department") department: String? = null
    ) : Response<ResponseBody>

    @GET("monitoring/devices/models")
    suspend fun getMonitoringDeviceModels(
        @Query("search") search: String? = null,
        @Query("name") name: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("type") type: String? = null
    ) : Response<ResponseBody>

    /**
     * Same path as the GET above; only the HTTP method tells listing and creating apart.
     */
    @POST("monitoring/devices/models")
    suspend fun createMonitoringDeviceModel(@Body body: MonitoringModelBody) : Response<ResponseBody>

    @POST("monitoring/devices")
    suspend fun createMonitoringDevice(@Body body: MonitoringDeviceSimpleBody) : Response<ResponseBody>

    /**
     * device_id is replaced by deviceId with URL encoding, so a "/" inside the id becomes %2F and
     * cannot add a path segment; for example, "42" gives monitoring/devices/42.
     */
    @PATCH("monitoring/devices/{device_id}")
    suspend fun updateMonitoringDevice(
        @Path("device_id") deviceId: String,
        @Body body: MonitoringDeviceSimpleBody
    ) : Response<ResponseBody>

    /**
     * DELETE with no body; the Response wrapper lets the caller read a 404 or other error status
     * without catching HttpException.
     */
    @DELETE("monitoring/devices/{device_id}")
    suspend fun deleteMonitoringDevice(@Path("device_id") deviceId: String) : Response<ResponseBody>
}
