/*
 * Loads camera frames from the repository into Compose state, either one frame or repeatedly until
 * toggled off, and sets the result to "0" after each frame.
 */
package ru.obmenia.section.gettingImage

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import ru.obmenia.data.repository.Repository

// Метод для контроллера, получает изображение с камеры аппарата
suspend fun getImageAction(data: MutableState<ImageBitmap?>, repository: Repository,
                           result: MutableState<String>){
    data.value = repository.getImage()
    result.value = "0"
}

suspend fun getVideoAction(data: GettingImageData, repository: Repository, result: MutableState<String>){
    // If streaming is already on, this call only clears the flag and returns, which ends the loop
    // of the earlier call.
    if(data.Status.value){
        data.Status.value = false
        return
    }
    data.Status.value = true
    while(data.Status.value) {
        data.currentCameraImage.value = repository.getImage()
        result.value = "0"
    }
}
