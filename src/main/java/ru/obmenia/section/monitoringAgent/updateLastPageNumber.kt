package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState

/**
 * Example: 25 rows at 10 per page give 3 pages. Page size must not be zero.
 */
fun updateLastPageNumber(
    lastPageNumber: MutableState<Int>,
    tableSize: MutableState<Int>,
    itemsCountOnPage: MutableState<Int>
) {
    // A partly filled last page counts as a page; an empty table still has one page
    lastPageNumber.value =
        (tableSize.value / itemsCountOnPage.value) + (if (tableSize.value % itemsCountOnPage.value > 0 ||
            tableSize.value == 0) 1 else 0)
}
