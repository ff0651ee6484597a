/*
 * Gson model for a backup or restore reply: each property reads the JSON key of the same name and
 * stays null when the key is absent.
 */
package ru.obmenia.data.model.categoryManagement

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class BackupAndRestoreStatus(
    @SerializedName("code")
    @Expose
    @Since(0.1)
    val code: Int? = null,

    @SerializedName("msg")
    @Expose
    @Since(0.1)
    val msg: String? = null,

    @SerializedName("status")
    @Expose
    @Since(0.1)
    val status: Int? = null,

    @SerializedName("filename")
    @Expose
    @Since(0.1)
    val filename: String? = null
)
