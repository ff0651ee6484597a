package ru.obmenia.main.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Composite handler for BaseActionIconButton with menu support.
 * Combines user's click handler with menu expansion logic.
 * 
 * @property click User's custom click handler
 * @property content Menu content composable (if provided)
 * @property expanded Mutable state controlling menu visibility
 */
internal class BaseActionIconButtonMenuClick(
    private val click: () -> Unit,
    private val content: (@Composable ColumnScope.(MutableState<Boolean>) -> Unit)?,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    
    /**
     * Executes user's click handler and toggles menu if it's provided.
     */
    override fun invoke() {
        // The user's handler always runs first, even when no menu content exists.
        click()
        // Without menu content the expanded state is never touched; otherwise each click flips it,
        // so a second click closes the menu.
        if (content != null) {
            expanded.value = !expanded.value
        }
    }
}
