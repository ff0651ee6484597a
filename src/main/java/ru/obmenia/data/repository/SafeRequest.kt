package ru.obmenia.data.repository

import kotlinx.coroutines.coroutineScope

/**
 * Runs block in a child scope: returns only after every coroutine it launches finishes, and
 * failures propagate to the caller uncaught.
 */
private suspend fun <T> safeRequest(block: suspend () -> T): T {
    return coroutineScope { block() }
}
