package ru.obmenia.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// Coroutine scope for the program's background services; main() also uses its class to load resources
object ServiceCoroutineScope : CoroutineScope by CoroutineScope(Dispatchers.IO)
