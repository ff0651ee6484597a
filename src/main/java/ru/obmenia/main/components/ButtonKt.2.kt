package ru.obmenia.main.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.obmenia.main.resString

// Button whose label depends on the button type; a click runs the action and then closes the dialog.
@Composable
fun confirmTypeButton(
    buttonType: ButtonType,
    click: () -> Unit = {},
    dialogState: MutableState<Boolean>,
    enabled: Boolean = true
) {
    val text = when (buttonType) {
        ButtonType.OK -> "OK"
        ButtonType.CONFIRM -> resString.value.confirmButton
        ButtonType.CANCEL -> resString.value.buttonCancel
        ButtonType.DEFAULT -> resString.value.buttonDefault
    }
    // onClick is remembered on click and dialogState, so recompositions reuse one lambda until
    // either changes.
    baseActionButton(
        text = text,
        enabled = enabled,
        onClick = remember(click, dialogState) {
            {
                // The action runs before the dialog is hidden, so it still sees dialogState as
                // true; if it throws, the dialog stays open.
                click()
                dialogState.value = false
            }
        },
        modifier = Modifier.height(30.dp),
        contentModifier = Modifier.padding(horizontal = 2.5.dp),
        isCancel = buttonType == ButtonType.CANCEL
    )
}
