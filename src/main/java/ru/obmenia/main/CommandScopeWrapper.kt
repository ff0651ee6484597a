package ru.obmenia.main

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs action on the IO dispatcher; an exception's message goes to result, isLoading is held true until done.
fun commandScopeWrapper(scope: CoroutineScope, result: MutableState<String>, isLoading: MutableState<Boolean>, afterAction: (suspend () -> Unit)? = null, action: suspend () -> Unit) {
    // Set before launching, so the flag is already true when this call returns.
    isLoading.value = true
    scope.launch(Dispatchers.IO) {
        try {
            action()
        }
        catch (e: Exception) {
            // A null message is stored as the text "null".
            result.value = e.message.toString()
            e.printStackTrace()
        }
        // Runs after a caught failure too.
        afterAction?.invoke()
        isLoading.value = false
    }
}
