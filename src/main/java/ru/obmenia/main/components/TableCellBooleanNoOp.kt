/*
 * Defines a Boolean callback that ignores its argument. Being private, it is visible only within
 * this file.
 */
package ru.obmenia.main.components

private object TableCellBooleanNoOp : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        return
    }
}
