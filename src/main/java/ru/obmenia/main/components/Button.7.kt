package ru.obmenia.main.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Places the cancel and confirm buttons side by side in a row; with onlyOkButton only a full-width OK button is shown.
@Composable
fun confirmTypeButtonRow(
    dialogState: MutableState<Boolean>,
    confirmClick: (() -> Unit) = { },
    cancelClick: (() -> Unit) = { },
    enabledConfirm: Boolean = true,
    onlyOkButton: Boolean = false,
) {
    // The row takes the max intrinsic height of its children, so its height is fixed by the
    // tallest button.
    Row(
        modifier = Modifier.height(intrinsicSize = IntrinsicSize.Max)
    ){
        if (!onlyOkButton) {
            Column(
                modifier = Modifier.weight(weight = 0.5f)
            ){
                confirmTypeButton(
                    buttonType = ButtonType.CANCEL,
                    click = cancelClick,
                    dialogState = dialogState
                )
            }
        }
        // Weight 0.5 shares the row evenly with cancel; alone, weight 1f fills it.
        Column(
            modifier = Modifier.weight(weight = if (!onlyOkButton) 0.5f else 1f)
        ){
            confirmTypeButton(
                buttonType = if (!onlyOkButton) ButtonType.CONFIRM else ButtonType.OK,
                click = remember(onlyOkButton, confirmClick) {
                    {
                        if (!onlyOkButton) confirmClick()
                    }
                },
                dialogState = dialogState,
                enabled = enabledConfirm
            )
        }
    }
}
