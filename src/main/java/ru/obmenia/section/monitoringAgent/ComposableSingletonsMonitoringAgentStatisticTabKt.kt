package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("FunctionName")
object ComposableSingletonsMonitoringAgentStatisticTabKt {
  /**
   * Built once and reused: the header of the all-products table (id column first).
   */
  @JvmField
  var lambda_1: @Composable RowScope.() -> Unit = ComposableSingletonsMonitoringAgentStatisticTabKt1

  /**
   * Second header for the statistics tab: the one-product table (date column first).
   */
  @JvmField
  var lambda_2: @Composable RowScope.() -> Unit = ComposableSingletonsMonitoringAgentStatisticTabKt2

  internal fun getLambda_1(): @Composable RowScope.() -> Unit = lambda_1

  internal fun getLambda_2(): @Composable RowScope.() -> Unit = lambda_2
}
