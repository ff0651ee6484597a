/*
 * Builds the statistics tab of the monitoring agent section in Compose: a row of request
 * parameters (product code, scale type, date range) with an import button, then two paged tables
 * read from the shared MonitoringAgentData. The button passes the entered parameters, normalised,
 * and both statistic lists to getRecognitionStatisticAction. The tables read those lists and the
 * selected-page states from the same data object on every recomposition. If the per-product list
 * is empty, the all-products table takes the free height and shows its filter and pager; otherwise
 * it is sized to its rows and the per-product table takes the rest.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.PredictionRequestType
import ru.obmenia.main.components.DateOrTimeTransformation
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.baseTextFieldColumn
import ru.obmenia.main.components.columnWithScroll
import ru.obmenia.main.components.customDropdownButtonColumn
import ru.obmenia.main.components.filterAndPagesRow
import ru.obmenia.main.components.largeCustomDropdownMenuItem
import ru.obmenia.main.components.onDateValueChange
import ru.obmenia.main.components.onTextValueChange
import ru.obmenia.main.components.tableBlock
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.components.tableRow
import ru.obmenia.main.resString

/**
 * Declared on ColumnScope because the Modifier.weight used by the two Rows below comes from that
 * receiver. Both tables share rowsCount, so both page 50 rows at a time.
 */
@Composable
fun ColumnScope.MonitoringAgentStatisticTab(
    scope: CoroutineScope,
    data: MonitoringAgentData,
    repository: Repository,
    result: MutableState<String>,
    isLoading: MutableState<Boolean>,
    isConnected: MutableState<Boolean>,
) {
    /**
     * Количество строк на страницу.
     */
    val rowsCount = 50

    // The parameter block is laid out above both tables and does not take a weight, so the tables
    // share whatever height is left below it.
    predictionStatisticParamBlock(
        scope,
        data,
        isLoading,
        repository,
        result,
        isConnected
    )

    // With three product rows the fixed height is 35 * 3 + 35 = 140 dp. The height counts every
    // element of statisticsFromAllProducts, not only the filtered rows or the current page.
    Row(
        modifier = if (data.statisticsFromConcreteProduct.size == 0)
            Modifier.weight(1f)
        else
        // Высота таблицы (35 на заголовок + по 35 на каждую строку товара)
            Modifier
                .fillMaxWidth()
                .height((35 * data.statisticsFromAllProducts.size + 35).dp),
    ) {
        // With no all-products rows the Row is left empty but still holds its weighted or fixed
        // space; with zero rows and per-product data present, that fixed space is 35 dp.
        if (data.statisticsFromAllProducts.size == 0)
            return@Row

        tableFromAllProducts(data, rowsCount)
    }
    // Collapsed to zero height while there is no per-product data, so the first Row's weight gets
    // all the space; once that list has rows, this Row takes the weight instead.
    Row(
        modifier = if (data.statisticsFromConcreteProduct.size == 0)
            Modifier
                .fillMaxWidth()
                .height(0.dp)
        else
            Modifier.weight(1f),
    ) {
        tableFromConcreteProduct(data, rowsCount)
    }
}

/**
 * Lays out the input fields in one row, sized to its tallest child through IntrinsicSize.Max, and
 * puts the import button below them. Every field writes straight into the state held by
 * sectionData.
 */
@Composable
private fun predictionStatisticParamBlock(
    scope: CoroutineScope,
    sectionData: MonitoringAgentData,
    isLoading: MutableState<Boolean>,
    repository: Repository,
    result: MutableState<String>,
    isConnected: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.padding(10.dp).height(IntrinsicSize.Max),
    ) {
        // An empty product code is sent as null when the button is pressed.
        baseTextFieldColumn(
            value = sectionData.statisticProductCode,
            label = resString.value.id,
            width = 120.dp,
            onValueChange = { sectionData.statisticProductCode.onTextValueChange(it) },
            paddingEnd = 2.5.dp
        )

        // Offers every PredictionRequestType value; choosing one replaces statisticScaleType, and
        // the request carries that value's enum name.
        customDropdownButtonColumn(
            text = sectionData.statisticScaleType.value.title(),
            title = resString.value.predictionStatisticDataType,
            paddingStart = 2.5.dp,
            endPadding = 2.5.dp,
            dropdownItems = { expanded ->
                for (i in PredictionRequestType.values())
                    largeCustomDropdownMenuItem(
                        text = i.title(),
                        onClick = {
                            sectionData.statisticScaleType.value = i
                        },
                        expanded = expanded,
                    )
            },
        )

        // DateOrTimeTransformation is set as the visual transformation, so what is sent is the
        // stored value, regrouped in the click handler below, not the text as displayed.
        baseTextFieldColumn(
            value = sectionData.statisticDateFrom,
            label = resString.value.dateFrom,
            width = 110.dp,
            onValueChange = { sectionData.statisticDateFrom.onDateValueChange(it) },
            paddingStart = 2.5.dp,
            paddingEnd = 2.5.dp,
            visualTransformation = DateOrTimeTransformation()
        )

        baseTextFieldColumn(
            value = sectionData.statisticDateTo,
            label = resString.value.dateTo,
            width = 110.dp,
            onValueChange = { sectionData.statisticDateTo.onDateValueChange(it) },
            paddingStart = 2.5.dp,
            visualTransformation = DateOrTimeTransformation()
        )
    }
    // Enabled only while isConnected is true. Each date is split into two-character chunks joined
    // by "-": "123456" becomes "12-34-56", and an odd length gives "12345" as "12-34-5". An empty
    // date produces no chunks and an empty string, which ifEmpty turns into null.
    baseActionButton(
        text = resString.value.import,
        enabled = isConnected.value,
        onClick = {
            println((sectionData.statisticDateFrom.value))
            println((sectionData.statisticDateTo.value))
            getRecognitionStatisticAction(
                scope,
                repository,
                result,
                isLoading,
                sectionData.statisticsFromConcreteProduct,
                sectionData.statisticsFromAllProducts,
                sectionData.statisticProductCode.value.ifEmpty { null },
                sectionData.statisticScaleType.value.name,
                sectionData.statisticDateFrom.value.chunked(2).joinToString("-").ifEmpty { null },
                sectionData.statisticDateTo.value.chunked(2).joinToString("-").ifEmpty { null }
            )
        },
        modifier = Modifier.padding(horizontal = 10.dp)
    )
}

/**
 * Filters, pages and draws the all-products statistics. The page number is read from sectionData
 * and is corrected when it exceeds the page count.
 */
@Composable
private fun tableFromAllProducts(
    sectionData: MonitoringAgentData,
    rowsCount: Int,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The filter lives only in remember, not in sectionData, so it is reset whenever this
        // Column leaves the composition.
        val filter = remember { mutableStateOf("") }

        // только нужные строки
        val tableDataFromAllProducts = sectionData.statisticsFromAllProducts.filter {
            // A row is kept only if its code equals the filter exactly; an empty filter keeps
            // every row.
            filter.value.isEmpty() || filter.value == it.code
        }

        // общее количество строк
        val tableSize = tableDataFromAllProducts.size

        // общее количество страниц
        val maxPageValue = tableSize / rowsCount + if (tableSize % rowsCount > 0 || tableSize == 0) 1 else 0

        // защита от перехода на пустую страницу
        if (maxPageValue < sectionData.statisticForAllProductsSelectedPage.value)
            // The page count has a minimum of 1 even with no rows: 120 rows give 2 + 1 = 3 pages,
            // 100 rows give 2, and 0 rows give 1. A selected page above that count, for example
            // left at 3 after filtering down to 40 rows, is moved back to the last page.
            sectionData.statisticForAllProductsSelectedPage.value = maxPageValue

        // только нужные строки на текущей странице
        val tablePageFromAllProducts = tableDataFromAllProducts.subList(
            (sectionData.statisticForAllProductsSelectedPage.value - 1) * rowsCount,
            with((sectionData.statisticForAllProductsSelectedPage.value) * rowsCount) { if (this < tableSize) this else tableSize }
        )

        // The filter and pager are shown only when there is no per-product data, so while the
        // per-product table is visible this table shows whatever page and filter were last set.
        if (sectionData.statisticsFromConcreteProduct.size == 0) {
            Spacer(modifier = Modifier.height(10.dp))
            filterAndPagesRow(
                value = filter,
                selectedPage = sectionData.statisticForAllProductsSelectedPage,
                maxPageValue = maxPageValue,
                rowsCount = rowsCount,
                totalRows = tableSize
            )
        }

        // On page 3 of 120 rows the sublist runs from (3 - 1) * 50 = 100 up to min(150, 120) =
        // 120, giving 20 rows drawn inside a scrolling column.
        tableBlock(
            header = StatisticTabHeaders.allProductsTable,
            tableRows = { columnWithScroll {
                tablePageFromAllProducts.forEach { item ->
                    tableRow {
                        // The columns are the code, the five position counts, then the weighings
                        // count, in the order of the header's columns.
                        tableCell(item.code)
                        tableCell(item.statistics.position1Count.toString(), width = 60.dp, textAlign = TextAlign.Center)
                        tableCell(item.statistics.position2Count.toString(), width = 60.dp, textAlign = TextAlign.Center)
                        tableCell(item.statistics.position3Count.toString(), width = 60.dp, textAlign = TextAlign.Center)
                        tableCell(item.statistics.position4Count.toString(), width = 60.dp, textAlign = TextAlign.Center)
                        tableCell(item.statistics.position5Count.toString(), width = 60.dp, textAlign = TextAlign.Center)
                        tableCell(item.statistics.weightingsCount.toString(), width = 60.dp, textAlign = TextAlign.Center)
                    }
                }
            } }
        )
    }
}

/**
 * Pages and draws the statistics for one product with the same arithmetic as the all-products
 * table, but without a filter.
 */
@Composable
private fun tableFromConcreteProduct(
    sectionData: MonitoringAgentData,
    rowsCount: Int,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        // The whole list is paged; no filtering is applied to it.
        val tableDataFromConcreteProduct = sectionData.statisticsFromConcreteProduct

        // общее количество строк
        val tableSize = tableDataFromConcreteProduct.size

        // общее количество страниц
        val maxPageValue = tableSize / rowsCount + if (tableSize % rowsCount > 0 || tableSize == 0) 1 else 0

        // защита от перехода на пустую страницу
        if (maxPageValue < sectionData.statisticForConcreteProductsSelectedPage.value)
            // The same clamp as above keeps the selected page within 1 to maxPageValue from the
            // top, using this table's own selected-page state.
            sectionData.statisticForConcreteProductsSelectedPage.value = maxPageValue

        // только нужные строки на текущей странице
        val tablePageFromConcreteProduct = tableDataFromConcreteProduct.subList(
            (sectionData.statisticForConcreteProductsSelectedPage.value - 1) * rowsCount,
            with((sectionData.statisticForConcreteProductsSelectedPage.value) * rowsCount) { if (this < tableSize) this else tableSize }
        )

        // No filter state is passed, so this pager row only moves between pages.
        filterAndPagesRow(
            selectedPage = sectionData.statisticForConcreteProductsSelectedPage,
            maxPageValue = maxPageValue,
            rowsCount = rowsCount,
            totalRows = tableSize
        )

        tableBlock(
            header = StatisticTabHeaders.concreteProductTable,
            tableRows = { columnWithScroll {
                tablePageFromConcreteProduct.forEach { item ->
                    tableRow {
                        // Each row starts with its date instead of a product code; the count
                        // columns follow in the same order as in the all-products table.
                        tableCell(item.date)
                        tableCell(item.statistics.position1Count.toString(), width = 60.dp, textAlign = TextAlign.Center)
                        tableCell(item.statistics.position2Count.toString(), width = 60.dp, textAlign = TextAlign.Center)
                        tableCell(item.statistics.position3Count.toString(), width = 60.dp, textAlign = TextAlign.Center)
                        tableCell(item.statistics.position4Count.toString(), width = 60.dp, textAlign = TextAlign.Center)
                        tableCell(item.statistics.position5Count.toString(), width = 60.dp, textAlign = TextAlign.Center)
                        tableCell(item.statistics.weightingsCount.toString(), width = 60.dp, textAlign = TextAlign.Center)
                    }
                }
            } }
        )
    }
}
