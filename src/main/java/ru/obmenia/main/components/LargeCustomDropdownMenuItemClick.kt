package ru.obmenia.main.components

/**
 * Default empty handler object for LargeCustomDropdownMenuItem.
 */
internal object LargeCustomDropdownMenuItemClick : () -> Unit {
    /**
     * Does nothing; as an object, every default use shares one instance.
     */
    override fun invoke() {}
}
