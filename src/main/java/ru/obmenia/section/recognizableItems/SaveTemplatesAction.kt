/*
 * Wraps saveItemTemplatesToFile as a no-argument callback. It binds the item to the screen's
 * current directory and a connection address.
 */
package ru.obmenia.section.recognizableItems

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.data.repository.Repository

/**
 * data.currentDirectory is read on each invoke, not at construction. connectionAddress is fixed
 * when the action is built.
 */
internal class SaveTemplatesAction(
    private val scope: CoroutineScope,
    private val item: RecognizableItemData,
    private val data: RecognizableData,
    private val connectionAddress: String,
    private val repository: Repository,
    private val result: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        saveItemTemplatesToFile(
            scope = scope,
            data = item,
            currentDirectory = data.currentDirectory,
            connectionAddress = connectionAddress,
            repository = repository,
            result = result,
            isLoading = isLoading
        )
    }
}
