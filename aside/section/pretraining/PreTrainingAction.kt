/*
 * Wraps repository calls for pre-training: registering an item's photo, listing registered items,
 * deleting an image or item, committing, and decoding base64 images. The repository helpers report
 * status codes or exception messages through a shared MutableState<String>. On code 0 they keep a
 * caller-owned list of image params in step with the server by adding to it, removing from it or
 * clearing it. The action functions run these suspend helpers through commandScopeWrapper with a
 * loading flag.
 */
package ru.obmenia.section.pretraining

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.skia.Image
import ru.obmenia.data.model.pretraining.RegisteredImageParams
import ru.obmenia.data.model.pretraining.RegisteredItemParams
import ru.obmenia.data.repository.Repository
import ru.obmenia.main.commandScopeWrapper

/**
 * On code 0 the returned image params are appended and result is not written, so any earlier
 * message stays visible; other codes and exceptions go to result instead.
 */
suspend fun registerItemForPreTraining(
    repository: Repository,
    result: MutableState<String>,
    id: String,
    name: String,
    itemsList: MutableList<RegisteredImageParams>,
) {
    try {
        val requestResult = repository.registerItem(id, name)
        if(requestResult.code == 0) {
            itemsList.add(requestResult.data)
        } else {
            result.value = requestResult.code.toString()
        }
    } catch (e: Exception) {
        result.value = e.message.toString()
    }
}

/**
 * Writes the code to result even when it is 0; on any exception it returns an empty list, which
 * addItemPhotoAction then treats as having no matching item.
 */
suspend fun getRegisteredItemList(repository: Repository, result: MutableState<String>): List<RegisteredItemParams> {
    return try {
        val requestResult = repository.getRegisteredItemList()
        result.value = requestResult.code.toString()
        requestResult.data
    } catch (e: Exception) {
        result.value = e.message.toString()
        listOf()
    }
}

/**
 * Exceptions are not caught here and pass up to the caller, such as commandScopeWrapper; on code 0
 * every entry with the matching image_id is removed.
 */
suspend fun deleteRegisteredImage(repository: Repository, result: MutableState<String>, id: String, imageId: String, itemsList: MutableList<RegisteredImageParams>) {
    val requestResult = repository.deleteRegisteredImage(id, imageId)
    if(requestResult.code == 0) {
        itemsList.removeIf { it.image_id == imageId }
    }
    result.value = requestResult.code.toString()
}

/**
 * id is read once, at call time, and the local list is cleared only when the server returns code
 * 0, so a refused delete keeps the shown photos.
 */
suspend fun deleteRegisteredItem(repository: Repository, result: MutableState<String>, id: MutableState<String>, itemsList: MutableList<RegisteredImageParams>) {
    val requestResult = repository.deleteRegisteredItem(id.value)
    if(requestResult.code == 0) {
        itemsList.clear()
    }
    result.value = requestResult.code.toString()
}

/**
 * Clearing on success leaves imagesList empty, so the next addItemPhotoAction checks the server
 * for an existing item again.
 */
suspend fun commitRegisteredItem(repository: Repository, result: MutableState<String>,  id: MutableState<String>, itemsList: MutableList<RegisteredImageParams>) {
    val requestResult = repository.commitRegisteredItem(id.value)
    if(requestResult.code == 0) {
        itemsList.clear()
    }
    result.value = requestResult.code.toString()
}

fun base64ToImageBitmap(base64String: String): ImageBitmap {
    return try {
        // Only IllegalArgumentException, which the Base64 decoder throws on invalid input, falls
        // back to a 1×1 image.
        val imageBytes = Base64.getDecoder().decode(base64String)
        val skiaImage = Image.makeFromEncoded(imageBytes)
        skiaImage.toComposeImageBitmap()
    } catch (e: IllegalArgumentException) {
        // Handle base64 decoding error
        e.printStackTrace()
        ImageBitmap(1, 1) // Return a blank image
    }
}

/**
 * Действие для добавления фотографии обучаемого объекта. Перед добавлением проверяет, имеется ли данный объект уже
 * на сервере, по его id.
 * При уже имеющемся объекте на сервере в диалоге предлагает пользователю дополнить уже имеющиеся
 * данные фотографиями или добавить в обучение данный объект как новый. В дополнение в диалоговом окне показываются
 * изображения, уже загруженные на сервер, для данного объекта
 */
fun addItemPhotoAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    data: PreTrainingData,
    isLoading: MutableState<Boolean>
) {
    commandScopeWrapper(scope, result, isLoading) {
        // при добавлении первой фотографии проверяем, не зарегистрирован ли объект уже на сервере
        if(data.imagesList.size == 0) {
            val alreadyRegisteredData = getRegisteredItemList(repository, result)
            // Items are matched by id alone; on a match the whole fetched list replaces the
            // previous dialog data.
            if(alreadyRegisteredData.map { it.id }.contains(data.preTrainingID.value)) {
                data.alreadyRegisteredData.clear()
                data.alreadyRegisteredData.addAll(alreadyRegisteredData)
                data.alreadyHaveItemsDialogStatus.value = true
            }
        }
        // регистрируем объект, если диалог об уже имеющемся объекте не открыт
        if(!data.alreadyHaveItemsDialogStatus.value) {
            registerItemForPreTraining(
                repository = repository,
                result = result,
                id = data.preTrainingID.value,
                name = data.preTrainingName.value,
                itemsList = data.imagesList
            )
        }
    }
}

fun deleteRegisteredImageAction(
    scope: CoroutineScope,
    repository: Repository,
    result: MutableState<String>,
    id: String,
    imageId: String,
    itemsList: MutableList<RegisteredImageParams>,
    isLoading: MutableState<Boolean>
) {
    // Runs the delete under the wrapper, which receives result and isLoading.
    commandScopeWrapper(scope, result, isLoading) {
        deleteRegisteredImage(
            repository = repository,
            result = result,
            id = id,
            imageId = imageId,
            itemsList = itemsList
        )
    }
}
