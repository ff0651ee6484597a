/*
 * Declares the suspend contract the app uses to talk to a recognition device and to a monitoring
 * service, grouped into item library, cross-device deletion, template transfer, sync, recognition,
 * system and monitoring calls. Export, import and offline upgrade each pair a start call that
 * returns only an outcome with a separate status call returning StatusBody. Monitoring lookups
 * return plain lists, while device and model writes in monitoring share one status wrapper type.
 */
package ru.obmenia.data.repository

import androidx.compose.ui.graphics.ImageBitmap
import ru.obmenia.data.deviceModels.BoardInfoBody
import ru.obmenia.data.deviceModels.CalibrationParamsBody
import ru.obmenia.data.deviceModels.DeletionAllProgressBody
import ru.obmenia.data.deviceModels.DeviceExtraInfoBody
import ru.obmenia.data.deviceModels.DeviceInfoBody
import ru.obmenia.data.deviceModels.ItemBody
import ru.obmenia.data.deviceModels.ItemTemplateListBody
import ru.obmenia.data.deviceModels.LearnModeBody
import ru.obmenia.data.deviceModels.RecognitionItemBody
import ru.obmenia.data.deviceModels.RecognitionResultBody
import ru.obmenia.data.deviceModels.ResultBody
import ru.obmenia.data.deviceModels.ResultWithoutBody
import ru.obmenia.data.deviceModels.StatusBody
import ru.obmenia.data.deviceModels.SuperiorBody
import ru.obmenia.data.deviceModels.SyncLimitBody
import ru.obmenia.data.deviceModels.SyncStatusResultBody
import ru.obmenia.data.deviceModels.TimeBody
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.monitoringModels.AgentInternalStateBody
import ru.obmenia.data.monitoringModels.AgentRecognitionProductStatisticBody
import ru.obmenia.data.monitoringModels.AgentRecognitionStatisticRequestBody
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.data.monitoringModels.MonitoringMinItemBody
import ru.obmenia.data.monitoringModels.MonitoringModelBody
import ru.obmenia.data.monitoringModels.MonitoringRequestStatusBody
import ru.obmenia.data.monitoringModels.MonitoringStoreItemBody
import ru.obmenia.data.monitoringModels.MonitoringTableBody

/**
 * Contract for device and monitoring calls. Every call returns a non-null result: a failure
 * comes back as a code inside the body. Calls ending in
 * ResultWithoutBody report only an outcome. Calls ending in ResultBody carry a typed payload.
 * getMonitoringLastError is the only non-suspend member; only getImage's result may be
 * null. Optional parameters default to null: startTemplateExport's itemsList, all three
 * setExtraInfo fields, and the device-model name filter. Implementations receive null, not an
 * empty value, when these are omitted. In setSyncSlave, masterIP is required but masterPort may be
 * null. startOfflineUpgrade and getOfflineUpgradeStatus each take their own isAPiV2 flag.
 */
interface Repository {

    // #Region items library
    suspend fun getItemsList(): ResultBody<List<ItemBody>>
    /**
     * Returns ItemTemplateListBody directly rather than inside ResultBody, so its outcome is read
     * from that type itself.
     */
    suspend fun getItemTemplateList(itemId: String): ItemTemplateListBody
    /**
     * The payload is a RecognitionItemBody, the same type setRecognitionFeedback takes in its
     * list.
     */
    suspend fun addItemTemplate(itemId: String): ResultBody<RecognitionItemBody>
    suspend fun setSoldOutStatus(itemId: String, status: Boolean): ResultWithoutBody
    /**
     * A template is addressed by its item id together with its templateSid, so both must match.
     */
    suspend fun deleteItemTemplate(itemId: String, templateSid: String): ResultWithoutBody
    /**
     * Clears the templates of one item; deleteAllTemplates below takes no id and is not limited to
     * one item.
     */
    suspend fun deleteAllItemTemplates(itemId: String): ResultWithoutBody
    suspend fun deleteAllTemplates(): ResultWithoutBody

    // #Region deletion on all devices
    suspend fun deleteItemOnAllDevices(itemId: String): ResultWithoutBody
    /**
     * Takes the same itemId that was given to deleteItemOnAllDevices.
     */
    suspend fun cancelDeletionItemOnAllDevices(itemId: String): ResultWithoutBody
    /**
     * Takes no item filter and reports progress as one list of DeletionAllProgressBody.
     */
    suspend fun getDeletionItemsOnAllDevicesStatus(): ResultBody<List<DeletionAllProgressBody>>

    // #Region templates operations
    suspend fun startTemplateExport(itemsList: List<String>? = null): ResultWithoutBody
    suspend fun getTemplateExportStatus(): StatusBody
    /**
     * Returns a plain String instead of a result wrapper, and the device address is passed
     * explicitly rather than taken from elsewhere in this contract.
     */
    suspend fun downloadExportedTemplateFile(fileName: String, saveFolder: String, connectionAddress: String): String
    /**
     * filePath names a local file to send, and allowShare is forwarded with it.
     */
    suspend fun startTemplateImport(filePath: String, allowShare: Boolean): ResultWithoutBody
    suspend fun getTemplateImportStatus(): StatusBody

    // #Region sync
    suspend fun setSyncNormal(enableUploadData: Boolean, enableDownloadData: Boolean): ResultWithoutBody
    suspend fun setSyncMaster(enableUploadData: Boolean, enableDownloadData: Boolean): ResultWithoutBody
    suspend fun setSyncSlave(
        enableUploadData: Boolean,
        enableDownloadData: Boolean,
        masterIP: String,
        masterPort: String?
    ): ResultWithoutBody

    suspend fun startSync(): ResultWithoutBody
    suspend fun getSyncStatus(): ResultBody<SyncStatusResultBody>
    /**
     * The pair set here as sn and ip is read back through getSuperior.
     */
    suspend fun setSuperior(sn: String, ip: String): ResultWithoutBody
    suspend fun getSuperior(): ResultBody<SuperiorBody>
    suspend fun setSyncLimit(limit: Int): ResultWithoutBody
    suspend fun getSyncLimit(): ResultBody<SyncLimitBody>
    /**
     * No matching getter for this day count exists among these members.
     */
    suspend fun setSoldOutLimit(day: Int): ResultWithoutBody

    // #Region recognition handlers
    suspend fun recognizeObject(): ResultBody<RecognitionResultBody>
    /**
     * sid and id identify the recognition being corrected, and recognitionList supplies the
     * corrected entries.
     */
    suspend fun setRecognitionFeedback(sid: String, id: String, recognitionList: List<RecognitionItemBody>): ResultWithoutBody
    /**
     * Speed is passed as a String, while the maximum result count below is an Int.
     */
    suspend fun setRecognitionSpeed(speed: String): ResultWithoutBody
    suspend fun setRecognitionMaxResult(number: Int): ResultWithoutBody

    // #Region System handlers
    suspend fun getDeviceInfo(): ResultBody<DeviceInfoBody>
    suspend fun getBoardInfo(): ResultBody<BoardInfoBody>
    suspend fun getExtraInfo(): ResultBody<DeviceExtraInfoBody>
    suspend fun setExtraInfo(storeId: String? = null, storeName: String? = null, storeDepartment: String? = null): ResultWithoutBody
    suspend fun resetDevice(): ResultWithoutBody
    suspend fun rebootDevice(): ResultWithoutBody
    suspend fun enableInternetOnce(): ResultWithoutBody
    /**
     * The time is split into whole seconds and the remaining microseconds, so 12.25 s is sent as
     * seconds 12 and microSeconds 250000.
     */
    suspend fun setTime(seconds: Long, microSeconds: Long): ResultWithoutBody
    suspend fun getTime(): ResultBody<TimeBody>
    suspend fun getLearnMode(): ResultBody<LearnModeBody>
    /**
     * The mode is sent as a bare Int, while getLearnMode returns it inside LearnModeBody.
     */
    suspend fun setLearnMode(mode: Int): ResultWithoutBody
    suspend fun getImage(): ImageBitmap?
    suspend fun getCalibration(): ResultBody<CalibrationParamsBody>
    /**
     * Takes the same CalibrationParamsBody type that getCalibration returns, so a read, edit and
     * write round trip needs no conversion.
     */
    suspend fun setCalibration(params: CalibrationParamsBody): ResultWithoutBody
    suspend fun startOfflineUpgrade(filePath: String, isAPiV2: Boolean): ResultWithoutBody
    suspend fun getOfflineUpgradeStatus(isAPiV2: Boolean): StatusBody

    // #Region monitoring
    suspend fun getMonitoringAgentConfig(keys: List<String>): ResultBody<AgentConfigBody>
    suspend fun setMonitoringAgentConfig(data: AgentConfigBody): ResultWithoutBody
    suspend fun checkConnectMonitoringAgent(): ResultWithoutBody
    suspend fun getRecognitionStatistic(data: AgentRecognitionStatisticRequestBody): ResultBody<List<AgentRecognitionProductStatisticBody>>
    suspend fun getInfo(): ResultBody<AgentInternalStateBody>
    /**
     * The plain-List monitoring calls below carry no status of their own, so this String is the
     * only other error text the contract exposes.
     */
    fun getMonitoringLastError(): String

    suspend fun getMonitoringStoreRegions(): List<MonitoringMinItemBody>
    suspend fun getMonitoringStoreTypes(): List<MonitoringMinItemBody>
    /**
     * region and type are passed as Strings, while each returned store holds them as
     * MonitoringMinItemBody objects.
     */
    suspend fun getMonitoringStores(region: String, type: String): List<MonitoringStoreItemBody>

    /**
     * Takes no store argument, so the departments are not narrowed by store.
     */
    suspend fun getMonitoringStoreDepartments(): List<MonitoringMinItemBody>

    suspend fun getMonitoringDeviceModels(name: String? = null): List<MonitoringModelBody>
    /**
     * Returns the status wrapper also used by the device create, update and delete calls.
     */
    suspend fun createMonitoringDeviceModel(name: String): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>

    /**
     * The returned MonitoringTableBody carries total, so a caller can count pages: a total of 45
     * at 20 items per page needs 3 pages.
     */
    suspend fun getMonitoringDevicesOnPage(
        store: String,
        department: String,
        page: Int,
        itemsCountOnPage: Int
    ): ResultBody<MonitoringTableBody<MonitoringDeviceBody>>

    suspend fun createMonitoringDevice(
        serialNumber: String,
        modelId: String,
        storeId: String,
        departmentId: String
    ): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>

    /**
     * All four fields of createMonitoringDevice are required again beside deviceId, so a caller
     * must supply every field, not only the changed ones.
     */
    suspend fun updateMonitoringDevice(
        deviceId: String,
        serialNumber: String,
        modelId: String,
        storeId: String,
        departmentId: String
    ): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>

    /**
     * Only the deviceId is needed, but the reply uses the same status wrapper as create and
     * update.
     */
    suspend fun deleteMonitoringDevice(
        deviceId: String
    ): ResultBody<MonitoringRequestStatusBody<MonitoringMinItemBody>>
}
