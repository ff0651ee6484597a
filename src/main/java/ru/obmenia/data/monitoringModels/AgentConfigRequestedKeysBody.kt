/*
 * Wraps requested configuration key names in a JSON "keys" array, empty by default.
 */
package ru.obmenia.data.monitoringModels

import com.google.gson.annotations.SerializedName

data class AgentConfigRequestedKeysBody(
    @SerializedName("keys")
    val keys: List<String> = emptyList()
)
