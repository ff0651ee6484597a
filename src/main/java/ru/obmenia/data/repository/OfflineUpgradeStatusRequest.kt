/*
 * Fetches a status response from one of two endpoints, chosen by isAPiV2, and parses its text into
 * StatusBody.
 */
package ru.obmenia.data.repository

import com.google.gson.Gson

import ru.obmenia.data.deviceModels.StatusBody

internal class OfflineUpgradeStatusRequest(
    private val isAPiV2: Boolean,
    private val repository: RepositoryImpl
) {

    suspend operator fun invoke(): StatusBody {
        // Exceptions from either request or from parsing are not caught here and reach the caller.
        val statusString = if (isAPiV2) repository.api.offlineUpgradeStatus().string()
        else repository.api.getRestoreStatus().string()
        return Gson().fromJson(statusString, StatusTypeToken())
    }
}
