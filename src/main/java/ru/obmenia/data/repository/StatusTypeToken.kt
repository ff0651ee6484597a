/*
 * Gson TypeToken that OfflineUpgradeStatusRequest uses to parse status JSON into StatusBody.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.StatusBody

class StatusTypeToken : TypeToken<StatusBody>()
