/*
 * Holds Compose-observable state for pre-training: an ID, a name, registered images,
 * already-registered items and a dialog flag, so composables reading them recompose when they
 * change.
 */
package ru.obmenia.section.pretraining

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import ru.obmenia.data.model.pretraining.RegisteredImageParams
import ru.obmenia.data.model.pretraining.RegisteredItemParams

class PreTrainingData {
    val preTrainingID = mutableStateOf("")
    val preTrainingName = mutableStateOf("")
    val imagesList: MutableList<RegisteredImageParams> = mutableStateListOf()
    val alreadyRegisteredData: MutableList<RegisteredItemParams> = mutableStateListOf()
    val alreadyHaveItemsDialogStatus = mutableStateOf(false)

    /**
     * A plain constant, not observable state; imagesList itself does not check it.
     */
    val imagesListLimit:Int = 9
}
