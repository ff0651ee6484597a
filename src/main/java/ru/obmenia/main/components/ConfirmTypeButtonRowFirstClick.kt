package ru.obmenia.main.components

/**
 * Default empty handler for first button in ConfirmTypeButtonRow.
 */
internal object ConfirmTypeButtonRowFirstClick : () -> Unit {
    /**
     * Does nothing; as an object, every default use shares one instance.
     */
    override fun invoke() {}
}
