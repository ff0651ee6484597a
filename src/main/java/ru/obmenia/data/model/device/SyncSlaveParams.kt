/*
 * Holds an optional master IP string, null when not set.
 */
package ru.obmenia.data.model.device

import com.google.gson.annotations.Since

data class SyncSlaveParams(
    @Since(0.1) val masterIP: String? = null
)
