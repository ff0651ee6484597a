/*
 * Board description, all optional strings; lacking @SerializedName, Gson keys each field by its
 * Kotlin name, such as clientID or syncMode.
 */
package ru.obmenia.data.model.device

import com.google.gson.annotations.Since

data class BoardInfo(
    @Since(0.1)
    val clientID: String? = null,
    @Since(0.1)
    val board: String? = null,
    @Since(0.1)
    val engine: String? = null,
    @Since(0.1)
    val firmware: String? = null,
    @Since(0.1)
    val sn: String? = null,
    @Since(0.1)
    val syncMode: String? = null
)
