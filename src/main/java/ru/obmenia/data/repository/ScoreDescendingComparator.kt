package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.RecognitionItemBody

/**
 * Объект сравнения для сортировки товаров по убыванию score
 */
internal class ScoreDescendingComparator : Comparator<RecognitionItemBody> {
    override fun compare(a: RecognitionItemBody, b: RecognitionItemBody): Int {
        // Arguments are swapped for descending order; any null score sorts last.
        return compareValues(b.score, a.score)
    }
}
