package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState

/**
 * Runs after the item's templates are loaded: opens the template dialog for the item.
 */
internal class LoadItemDataAction(
    private val result: MutableState<String>,
    private val data: RecognizableData,
    private val selectedItem: MutableState<RecognizableItemData?>,
    private val rItem: RecognizableItemData,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Шаблоны показываются только после успешного ответа устройства
        if (result.value == "0") {
            data.templateDialog.value = true
            selectedItem.value = rItem
        }
    }
}
