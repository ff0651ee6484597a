/*
 * Wraps a download-progress reply: an integer code plus a nested payload that defaults to an empty
 * DownloadedProgressParams when built with no arguments.
 */
package ru.obmenia.data.model.moduleUpgrade

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class DownloadedProgressData (
    @Expose
    @SerializedName("code")
    @Since(0.1) val code: Int? = null,
    @Expose
    @SerializedName("data")
    @Since(0.1) val data: DownloadedProgressParams = DownloadedProgressParams(),
    @Since(0.1) val DownloadedLength: String? = null,
    @Since(0.1) val Status : String? = null,
    @Since(0.1) val TotalLength: String? = null
)
