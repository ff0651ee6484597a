/*
 * Renders the device activation tab as one input row for the client ID, followed by an action
 * button. All state is owned by the caller, and the button passes that same state to
 * activateDeviceAction.
 */
package ru.obmenia.section.activation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import ru.obmenia.data.repository.Repository
import ru.obmenia.main.isServiceVersion
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.onDigitValueChange

@Composable
fun ActivationTab(
    scope: CoroutineScope,
    data: MutableState<String>,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>
) {
    // Height IntrinsicSize.Max sizes the row to its tallest child's intrinsic height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Edits go through onDigitValueChange on data itself, with 0 as its second argument,
        // instead of being assigned directly.
        baseTextFieldColumn(
            title = resString.value.clientId,
            isServiceVersion = isServiceVersion,
            value = data,
            onValueChange = { data.onDigitValueChange(it, 0) }
        )
    }

    // Enabled only when the field is non-empty, nothing is loading and isConnected is true. For
    // example, an empty field keeps it disabled even while connected.
    baseActionButton(
        title = resString.value.activateDeviceButton,
        isEnabled = data.value != "" &&
                !isLoading.value &&
                isConnected.value,
        onButtonClicked = {
            activateDeviceAction(
                scope = scope,
                data = data,
                repository = repository,
                isLoading = isLoading,
                result = result
            )
        }
    )
}
