package ru.obmenia.main.components

/**
 * Default empty handler object for SmallActionIconButton.
 */
internal object SmallActionIconButtonClick : () -> Unit {
    /**
     * Does nothing; as an object, every default use shares one instance.
     */
    override fun invoke() {}
}
