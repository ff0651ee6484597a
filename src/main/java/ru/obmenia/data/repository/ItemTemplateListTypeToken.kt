/*
 * Gson TypeToken for parsing JSON straight into ItemTemplateListBody, with no ResultBody wrapper.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ItemTemplateListBody

internal class ItemTemplateListTypeToken : TypeToken<ItemTemplateListBody>()
