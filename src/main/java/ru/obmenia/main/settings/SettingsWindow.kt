/*
 * Shows a fixed-size modal settings dialog while dialogState is true, with the software version
 * read-only and choices for program language and color theme. The choices are held in local draft
 * states seeded from the global language and appColors. Only the confirm button's click copies
 * changed drafts back to the globals, saves them through setProgramParam and, for a new language,
 * reloads resString. The drafts live inside the dialog's composition, so when the window leaves
 * composition they are dropped.
 */
package ru.obmenia.main.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.rememberDialogState
import ru.obmenia.enum_.Localization
import ru.obmenia.enum_.ProgramParams
import ru.obmenia.main.appColors
import ru.obmenia.main.components.ButtonType
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.confirmTypeButton
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.components.interfaceComponents.baseWindowArea
import ru.obmenia.main.language
import ru.obmenia.main.resString
import ru.obmenia.main.versionProperties
import ru.obmenia.theme.DarkTheme
import ru.obmenia.theme.LightTheme
import ru.obmenia.util.getLocalizationStrings
import ru.obmenia.util.setProgramParam

/**
 * The caller owns dialogState: setting it to true composes the window, and setting it to false
 * removes the whole DialogWindow from composition.
 */
@Composable
fun settingsWindow(
    dialogState: MutableState<Boolean>,
    isServiceVersion: MutableState<Boolean>
) {
    if (dialogState.value) {
        // Keyed on dialogState, so recompositions reuse one lambda unless a different state object
        // is passed in.
        val onDismissRequest = remember(dialogState) { { dialogState.value = false } }
        // No system frame or title bar is drawn; the title and close action are handed to
        // baseWindowArea instead.
        DialogWindow(
            onCloseRequest = onDismissRequest,
            state = rememberDialogState(size = DpSize(650.dp, 300.dp)),
            undecorated = true,
            transparent = true,
            resizable = false,
        ) {
            MaterialTheme {
                val isLoading = remember { mutableStateOf(false) }
                baseWindowArea(
                    title = resString.value.settingButton,
                    onClose = remember(isLoading, dialogState) {{
                        // While isLoading is true, this close request is ignored and the dialog
                        // stays open.
                        if (!isLoading.value) { dialogState.value = false }
                    }},
                    isLoading = isLoading.value
                ) {
                    Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
                        // These drafts are seeded once when the dialog content first composes;
                        // reopening after a close composes it again and picks up the current
                        // globals.
                        val lang = remember { mutableStateOf(language.value) }
                        val theme = remember { mutableStateOf(appColors.value) }
                        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp).height(IntrinsicSize.Max)) {
                            // Disabled, so it only displays the value; a missing "version"
                            // property shows "no version".
                            baseTextFieldColumn(
                                enabled = false,
                                label = resString.value.softwareVersion,
                                value = mutableStateOf(versionProperties.getProperty("version") ?: "no version")
                            )
                        }
                        Row(modifier = Modifier.padding(bottom = 10.dp).height(IntrinsicSize.Max)) {
                            // The button text is the title of the Localization found by the
                            // draft's abbreviation; choosing an item changes only the draft abb,
                            // not the global language.
                            customDropdownButtonColumn(
                                endPadding = 2.5.dp,
                                title = resString.value.programLang,
                                text = Localization.findByAbb(lang.value).title
                            ) { expanded ->
                                Localization.entries.forEach {
                                    largeCustomDropdownMenuItem(text = it.title, onClick = { lang.value = it.abb }, expanded = expanded)
                                }
                            }
                            // The label is the runtime class's simple name, so LightTheme shows as
                            // "LightTheme"; the same name is what confirm saves.
                            customDropdownButtonColumn(
                                paddingStart = 2.5.dp,
                                title = resString.value.theme,
                                text = theme.value::class.java.simpleName
                            ) { expanded ->
                                listOf(LightTheme, DarkTheme).forEach {
                                    // Picking an item stores the theme object itself in the draft.
                                    largeCustomDropdownMenuItem(text = it::class.java.simpleName, onClick = { theme.value = it }, expanded = expanded)
                                }
                            }
                        }
                        Row(modifier = Modifier.height(IntrinsicSize.Max)) {

                            Column(modifier = Modifier.weight(0.33f)) {
                                confirmTypeButton(
                                    buttonType = ButtonType.CONFIRM,
                                    click = remember(lang, theme) {{
                                        // Each setting is written only when its draft differs from
                                        // the global, so an unchanged value is neither saved nor
                                        // reloaded.
                                        if (lang.value != language.value) {
                                            language.value = lang.value
                                            setProgramParam(ProgramParams.LANG, language.value)
                                            // Reloading resString makes every text read from
                                            // resString.value recompose in the new language,
                                            // including this dialog's labels.
                                            resString.value = getLocalizationStrings(language.value)
                                        }
                                        if (theme.value != appColors.value) {
                                            appColors.value = theme.value
                                            // The theme is saved as its class simple name, not as
                                            // the object.
                                            setProgramParam(ProgramParams.THEME, appColors.value::class.java.simpleName)
                                        }
                                    }},
                                    dialogState = dialogState
                                )
                            }
                            // No click action is passed here, so the drafts are never applied from
                            // this button.
                            Column(modifier = Modifier.weight(0.33f)) {
                                confirmTypeButton(
                                    buttonType = ButtonType.CANCEL,
                                    dialogState = dialogState
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
