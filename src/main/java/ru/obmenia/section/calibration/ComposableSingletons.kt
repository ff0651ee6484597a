package ru.obmenia.section.calibration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

/**
 * Лямбды, используемые на экране калибровки.
 */
object `ComposableSingletons$CalibrationTabKt` {

    /** Строка заголовков таблицы: левый край, верх, ширина, высота. */
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        tableCell(
            title = resString.value.left,
            isHeader = true,
            textAlign = TextAlign.Center
        )
        tableCell(
            title = resString.value.top,
            isHeader = true,
            textAlign = TextAlign.Center
        )
        tableCell(
            title = resString.value.width,
            isHeader = true,
            textAlign = TextAlign.Center
        )
        tableCell(
            title = resString.value.height,
            isHeader = true,
            textAlign = TextAlign.Center
        )
    }
}
