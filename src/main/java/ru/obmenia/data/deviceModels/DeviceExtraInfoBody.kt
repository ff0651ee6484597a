/*
 * Gson model that maps the snake_case store keys to camelCase properties, each an optional string
 * defaulting to null.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class DeviceExtraInfoBody(
    @SerializedName("store_id")
    val storeId: String? = null,
    @SerializedName("store_name")
    val storeName: String? = null,
    @SerializedName("store_dep")
    val storeDepartment: String? = null
)
