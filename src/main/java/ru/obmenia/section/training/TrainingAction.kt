/*
 * Suspend helpers that each send one repository request about item templates or sold-out status
 * and reflect the outcome in Compose state. Response code 0 counts as success: the helper then
 * updates the caller's template list or runs an optional afterAction callback. The response code
 * is written as a string into result. addItemTemplateAction writes it only on failure.
 */
package ru.obmenia.section.training

import androidx.compose.runtime.MutableState
import ru.obmenia.data.repository.Repository
import ru.obmenia.section.recognizableItems.TemplateData
import ru.obmenia.util.convertBase64ToImageBitmap

suspend fun addItemTemplateAction(
    repository: Repository,
    result: MutableState<String>,
    id: String,
    templateList: MutableList<TemplateData>
){
    val requestResult = repository.addItemTemplate(id)
    when(requestResult.code){
        0 -> {
            val newTemplate = TemplateData()
            // The sid and the image are set only when present, so a new template can keep
            // TemplateData's defaults for either.
            requestResult.data?.sid?.let {
                newTemplate.templateSid.value = it
            }
            requestResult.data?.let { uploadedImage ->
                uploadedImage.imageBase64?.let { imageString ->
                    newTemplate.templateImage.value = convertBase64ToImageBitmap(imageString)
                }
            }
            // Appended only on code 0, and result keeps its previous value in that case.
            templateList.add(newTemplate)
        }
        else -> result.value = requestResult.code.toString()
    }
}

suspend fun setSoldOutStatusAction(
    repository: Repository,
    result: MutableState<String>,
    id: String,
    status: Boolean,
    afterAction: (suspend () -> Unit)? = null
){
    val requestResult = repository.setSoldOutStatus(id, status)
    when(requestResult.code){
        0 -> {
            // afterAction is awaited before result is written, so observers see the new code only
            // after the callback finishes.
            afterAction?.invoke()
        }
    }
    result.value = requestResult.code.toString()
}

suspend fun deleteItemTemplateAction(
    repository: Repository,
    result: MutableState<String>,
    itemId: String,
    templateSid: String,
    templateList: MutableList<TemplateData>
){
    val requestResult = repository.deleteItemTemplate(itemId, templateSid)
    when(requestResult.code){
        0 -> {
            // Removes every entry with a matching sid, including any duplicates.
            templateList.removeIf { it.templateSid.value == templateSid }
        }
    }
    result.value = requestResult.code.toString()
}

suspend fun deleteItem(
    repository: Repository,
    result: MutableState<String>,
    id: MutableState<String>,
    afterAction: (suspend () -> Unit)? = null
){
    // Reads id at call time and removes all templates of that item. No local list is changed here.
    val requestResult = repository.deleteAllItemTemplates(id.value)
    when(requestResult.code){
        0 -> {
            afterAction?.invoke()
        }
    }
    result.value = requestResult.code.toString()
}

suspend fun deleteAllItem(
    repository: Repository,
    result: MutableState<String>,
    afterAction: (suspend () -> Unit)? = null
){
    // Clears templates across all items. Any refresh of local state is left to afterAction.
    val requestResult = repository.deleteAllTemplates()
    when(requestResult.code){
        0 -> {
            afterAction?.invoke()
        }
    }
    result.value = requestResult.code.toString()
}
