/*
 * Gson model for a device board report, carrying six optional strings read from JSON.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so keys missing from the JSON stay null.
 */
data class BoardInfoBody(
    @SerializedName("board")
    val board: String? = null,
    @SerializedName("clientID")
    val clientID: String? = null,
    @SerializedName("engine")
    val engine: String? = null,
    @SerializedName("firmware")
    val firmware: String? = null,
    @SerializedName("sn")
    val sn: String? = null,
    @SerializedName("syncMode")
    val syncMode: String? = null
)
