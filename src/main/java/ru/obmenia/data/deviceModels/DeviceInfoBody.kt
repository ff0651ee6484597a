/*
 * Gson-mapped payload describing a device's settings and sync state. Every field is nullable and
 * defaults to null, so a key missing from the JSON leaves that property null instead of failing
 * the parse.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys mix snake_case and camelCase, and mastersyncPort uses a lowercase s, so each
 * property depends on its SerializedName. The download and upload keys map to enableDownload and
 * enableUpload, and masterSyncPort is kept as a String.
 */
data class DeviceInfoBody (
    @SerializedName("app")
    val app: String? = null,

    @SerializedName("board")
    val board: String? = null,

    @SerializedName("engine")
    val engine: String? = null,

    @SerializedName("firmware")
    val firmware: String? = null,

    @SerializedName("item_count")
    val itemCount: Int? = null,

    @SerializedName("learnMode")
    val learnMode: Int? = null,

    @SerializedName("masterIP")
    val masterIP: String? = null,

    @SerializedName("mastersyncPort")
    val masterSyncPort: String? = null,

    @SerializedName("masterSN")
    val masterSN: String? = null,

    @SerializedName("soldOutLimit")
    val soldOutLimit: Int? = null,

    @SerializedName("max_result_num")
    val maxResultNum: Int? = null,

    @SerializedName("predict_speed")
    val predictSpeed: String? = null,

    @SerializedName("sn")
    val sn: String? = null,

    @SerializedName("sync")
    val sync: String? = null,

    @SerializedName("sync_mode")
    val syncMode: String? = null,

    @SerializedName("sync_limit")
    val syncLimit: Int? = null,

    @SerializedName("download")
    val enableDownload: Boolean? = null,

    @SerializedName("upload")
    val enableUpload: Boolean? = null
)
