/*
 * Lists prediction scales by days, months and years, each with a title function read from
 * resString when called.
 */
package ru.obmenia.enum_

import ru.obmenia.main.resString

enum class PredictionRequestType(val title: () -> String) {
    DAYS(
        title = { resString.value.scaleByDays }
    ),
    MONTHS(
        title = { resString.value.scaleByMonths }
    ),
    YEARS(
        title = { resString.value.scaleByYears }
    )
}
