package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.RowScope
import kotlin.Unit
import kotlin.jvm.functions.Function3

@Suppress("FunctionName")
object `ComposableSingletons$MonitoringAgentStatisticTabKt` {
  /**
   * Built once and reused; -942180200 must match the key in the first lambda's traceEventStart.
   */
  @JvmField
  var lambda_1: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-942180200,
      false, ComposableSingletonsMonitoringAgentStatisticTabKt1) as Function3<RowScope, Composer?, Int, Unit>

  /**
   * Second header for the statistics tab, keyed 1368544797 to match its own trace call.
   */
  @JvmField
  var lambda_2: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(1368544797,
      false, ComposableSingletonsMonitoringAgentStatisticTabKt2) as Function3<RowScope, Composer?, Int, Unit>

  internal fun getLambda_1(): Function3<RowScope, Composer?, Int, Unit> = lambda_1

  internal fun getLambda_2(): Function3<RowScope, Composer?, Int, Unit> = lambda_2
}
