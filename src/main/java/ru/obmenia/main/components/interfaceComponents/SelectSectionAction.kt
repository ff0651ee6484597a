package ru.obmenia.main.components.interfaceComponents

import androidx.compose.runtime.MutableState
import ru.obmenia.enum_.TabsList

/**
 * Left-menu row click: makes tab the selected section.
 */
internal class SelectSectionAction(
    private val selectedSection: MutableState<TabsList>,
    private val tab: TabsList,
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = tab
    }
}
