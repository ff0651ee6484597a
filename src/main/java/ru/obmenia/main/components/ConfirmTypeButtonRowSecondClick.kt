package ru.obmenia.main.components

/**
 * Default empty handler for second button in ConfirmTypeButtonRow.
 */
internal object ConfirmTypeButtonRowSecondClick : () -> Unit {
    /**
     * Does nothing; as an object, every default use shares one instance.
     */
    override fun invoke() {}
}
