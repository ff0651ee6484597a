/*
 * Gson TypeToken that keeps ResultBody<List<ItemBody>> intact, so list elements parse as ItemBody
 * despite erasure.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.ItemBody
import ru.obmenia.data.deviceModels.ResultBody

internal class ItemsListResultTypeToken : TypeToken<ResultBody<List<ItemBody>>>()
