package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds the single shared header-row lambda so every composition reuses one instance instead of
 * building a new one.
 */
@Suppress("FunctionName")
object ComposableSingletonsMonitoringAgentChooseDeviceDialogKt {
  @JvmField
  var lambda_1: @Composable RowScope.() -> Unit = ComposableSingletonsMonitoringAgentChooseDeviceDialogKt1

  internal fun getLambda_1(): @Composable RowScope.() -> Unit = lambda_1
}
