package ru.obmenia.section.calibration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

/**
 * Лямбды, используемые на экране калибровки.
 */
object CalibrationTabHeaders {

    /** Строка заголовков таблицы: левый край, верх, ширина, высота. */
    internal var calibrationTable: @Composable RowScope.() -> Unit = {
        tableCell(
            text = resString.value.left,
            isHeader = true,
            textAlign = TextAlign.Center
        )
        tableCell(
            text = resString.value.top,
            isHeader = true,
            textAlign = TextAlign.Center
        )
        tableCell(
            text = resString.value.width,
            isHeader = true,
            textAlign = TextAlign.Center
        )
        tableCell(
            text = resString.value.height,
            isHeader = true,
            textAlign = TextAlign.Center
        )
    }
}
