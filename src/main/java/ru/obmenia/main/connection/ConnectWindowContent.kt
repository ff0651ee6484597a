/*
 * Lays out the connection dialog body as one top-aligned row: an editing column followed by a
 * table column. Both share the dialog's connectData, the coroutine scope and three text states
 * created here.
 */
package ru.obmenia.main.connection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import ru.obmenia.main.ConnectingModelData

fun connectWindowContent(
    connectData: MutableState<ConnectingModelData>,
    scope: CoroutineScope,
    dialogState: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // These states belong to this lambda and are passed to both columns, so each column reads
        // and writes the same title, address and port. They are kept across recompositions and
        // reset to empty when this content leaves composition.
        val title = remember { mutableStateOf("") }
        val address = remember { mutableStateOf("") }
        val port = remember { mutableStateOf("") }
        editConnectDataColumn(
            connectData = connectData,
            scope = scope,
            title = title,
            address = address,
            port = port
        )
        // The table also gets the dialog's visibility state.
        connectDataTabletColumn(
            connectData = connectData,
            scope = scope,
            title = title,
            address = address,
            port = port,
            windowState = dialogState
        )
    }
}
