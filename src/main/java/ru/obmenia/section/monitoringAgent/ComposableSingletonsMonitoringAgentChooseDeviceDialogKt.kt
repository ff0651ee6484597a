package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit
import kotlin.jvm.functions.Function3

/**
 * Holds the single shared header-row lambda so every composition reuses one instance instead of
 * building a new one.
 */
@Suppress("FunctionName")
object `ComposableSingletons$MonitoringAgentChooseDeviceDialogKt` {
  /**
   * The key 2056852137 must stay equal to the one passed to traceEventStart in the lambda body.
   */
  @JvmField
  var lambda_1: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(2056852137,
      false, ComposableSingletonsMonitoringAgentChooseDeviceDialogKt1) as Function3<RowScope, Composer?, Int, Unit>

  internal fun getLambda_1(): Function3<RowScope, Composer?, Int, Unit> = lambda_1
}
