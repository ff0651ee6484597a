package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("FunctionName")
object StatisticTabHeaders {
  /**
   * Built once and reused: the header of the all-products table (id column first).
   */
  @JvmField
  var allProductsTable: @Composable RowScope.() -> Unit = allProductsTableHeader

  /**
   * Second header for the statistics tab: the one-product table (date column first).
   */
  @JvmField
  var concreteProductTable: @Composable RowScope.() -> Unit = concreteProductTableHeader

  internal fun getAllProductsTable(): @Composable RowScope.() -> Unit = allProductsTable

  internal fun getConcreteProductTable(): @Composable RowScope.() -> Unit = concreteProductTable
}
