package ru.obmenia.main.components

/**
 * Default empty handler object for BaseActionIconButton.
 */
internal object BaseActionIconButtonDefaultClick : () -> Unit {
    /**
     * Does nothing; as an object, every default use shares one instance.
     */
    override fun invoke() {}
}

/**
 * The name the action icon buttons' click default is written under.
 */
internal val mainActionIconButtonDefaultClick: () -> Unit = BaseActionIconButtonDefaultClick
