/*
 * Defines a no-argument callback that does nothing. Being private, it is visible only within this
 * file.
 */
package ru.obmenia.main.components

private object TableCellNoOp : Function0<Unit> {
    override fun invoke() {
        return
    }
}
