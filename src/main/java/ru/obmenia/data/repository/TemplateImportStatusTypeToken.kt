/*
 * Gson type token telling the parser to build a StatusBody.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

import ru.obmenia.data.deviceModels.StatusBody

class TemplateImportStatusTypeToken : TypeToken<StatusBody>()
