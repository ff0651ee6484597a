/*
 * Draws two left-menu buttons, each as a full-width row of fixed height, one showing connection
 * state and opening a connection window, the other opening a settings window. Neither click calls
 * a window directly; it only sets a Boolean MutableState to true, and the matching window
 * composable receives that same state. The connect button's flag is local, created with remember,
 * while the settings flag lives in ProgramData and is shared with anything else holding it.
 */
package ru.obmenia.main.components.interfaceComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.ProgramData
import ru.obmenia.main.appColors
import ru.obmenia.main.resString
import ru.obmenia.main.components.customButtonWithInnerLabel
import ru.obmenia.main.connection.connectWindow
import ru.obmenia.main.settings.settingsWindow

@Composable
fun connectButton(connectData: MutableState<ConnectingModelData>, scope: CoroutineScope) {

    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Remembered so it survives recomposition, and it starts false. Only this button and
        // connectWindow see it.
        val windowState = remember { mutableStateOf(false) }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(), // Заполняет кнопку полностью
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Both texts depend on isConnected. When connected, the button shows connectionAddress
            // with inscriptionConnected and the icon uses activeAction. Otherwise the first text
            // is empty, the second is connectionButton and the tint is unselectedText.
            customButtonWithInnerLabel(
                if (connectData.value.isConnected.value) connectData.value.connectionAddress.value else "",
                if (connectData.value.isConnected.value) resString.value.inscriptionConnected else resString.value.connectionButton,
                iconLeft = {
                    Icon(
                        imageVector = AppButtonsIcon.CONNECT.icon,
                        contentDescription = null,
                        tint = if (connectData.value.isConnected.value) appColors.value.activeAction else appColors.value.unselectedText
                    )
                },
                onClick = {
                    windowState.value = true
                }
            )

            // Composed on every pass, inside the Column just after the button, and given
            // windowState, connectData and scope.
            connectWindow(connectData, scope, windowState)

        } // Column

    } // Row

} // connectButton


@Composable
fun configurationButton(programData: MutableState<ProgramData>) {

    // Height is applied before the bottom padding, so of the 55 dp only 45 dp remain for the
    // button.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(), // Заполняет кнопку полностью
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            customButtonWithInnerLabel(
                resString.value.settingButton,
                iconLeft = { Icon(imageVector = AppButtonsIcon.SETTINGS.icon, contentDescription = null, ) },
                onClick = {
                    programData.value.settingsDialogState.value = true
                }
            )

        } // Column

        // Unlike connectWindow, this sits in the Row beside the Column rather than inside it.
        settingsWindow(programData.value.settingsDialogState, programData.value.isServiceVersion)

    } // Row

} // configurationButton
