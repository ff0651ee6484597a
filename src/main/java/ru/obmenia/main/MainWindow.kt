/*
 * Builds the application's one undecorated, transparent window and wires its custom title bar to
 * the window state. Connection settings are read once, wrapped in remembered state and handed to
 * ProgramData, which both tab panels share along with one coroutine scope. A local maximize flag
 * drives both the window placement and whether resizing is allowed.
 */
package ru.obmenia.main

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPlacement
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberWindowState
import java.awt.Dimension
import ru.obmenia.main.components.interfaceComponents.baseWindowArea
import ru.obmenia.main.components.interfaceComponents.mainWindowLeftContent
import ru.obmenia.main.components.interfaceComponents.mainWindowRightContent
import ru.obmenia.main.connection.getConfigData

internal object MainWindow {
    // Content of the application block: the undecorated main window
    // Called by rootPanel(); a plain composable lambda, as the runtime cannot run one wrapped in composableLambdaInstance
    internal val content: @Composable (ApplicationScope) -> Unit = @Composable { it: ApplicationScope ->
        val connectionData = remember { mutableStateOf(getConfigData()) }

        // Remembered, so the centered 850 by 800 dp size applies only at first composition.
        val windowState = rememberWindowState(
            position = WindowPosition(Alignment.Center),
            size = DpSize(850.dp, 800.dp)
        )
        val coroutineScope = rememberCoroutineScope()
        // ProgramData receives the connection state holder itself, not its current value, so later
        // updates to connectionData stay visible through it.
        val programData = remember { mutableStateOf(ProgramData(
            connectionData
        )) }
        // Tracked separately from windowState.placement; only fullscreenClick changes it.
        var isMaximized by remember { mutableStateOf(false) }
        // Keyed on the scope so the same lambda serves both the system close request and the title
        // bar's close button.
        val exitAction = remember(it) { { it.exitApplication() } }
        Window(
            onCloseRequest = exitAction,
            title = resString.value.appTitle,
            state = windowState,
            undecorated = true,
            transparent = true,
            resizable = !isMaximized,
            icon = getWindowIcon()
        ) {
            // Set in AWT pixels, not dp, and reapplied whenever this content recomposes.
            window.minimumSize = Dimension(750, 700)
            MaterialTheme {
                // Both panels read selectedTab from programData.value, so replacing that value
                // recomposes them.
                baseWindowArea(
                    title = resString.value.appTitle,
                    50.dp,
                    onClose = exitAction,
                    minimizeClick = { windowState.isMinimized = !windowState.isMinimized },
                    fullscreenClick = { isMaximized = !isMaximized
                        windowState.placement = if (isMaximized) WindowPlacement.Maximized else WindowPlacement.Floating  },
                    fullscreenState = isMaximized,
                    background = appColors.value.primary,
                    content = {
                        mainWindowLeftContent(programData.value.selectedTab, programData, coroutineScope)
                        mainWindowRightContent(programData.value.selectedTab, programData, coroutineScope)
                    }
                )
            }
        }
    }
}
