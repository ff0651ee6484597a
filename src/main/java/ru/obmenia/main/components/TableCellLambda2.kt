package ru.obmenia.main.components

/**
 * Ignores its Boolean argument and always returns Unit without any effect.
 */
private object TableCellLambda2 : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        return
    }
}
