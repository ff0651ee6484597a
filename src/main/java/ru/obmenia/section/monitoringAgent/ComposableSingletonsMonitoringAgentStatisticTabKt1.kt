package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.resString

/**
 * Header for the statistics table: an id column, then five ranked columns and a total. Data rows
 * line up with it only if they keep this same column order.
 */
internal object ComposableSingletonsMonitoringAgentStatisticTabKt1 : Lambda<Unit>(3),
    Function3<RowScope, Composer?, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public override fun invoke(
    `$this$tableBlock`: RowScope,
    `$composer`: Composer?,
    `$changed`: Int,
  ) {
    var `$dirty`: Int = `$changed`
    // Zero in bits 1 to 3 means the row scope's state is unknown, so it is compared through the
    // composer.
    if (`$changed` and 0b1110 == 0) {
      // 4 flags a different row scope and 2 the same one; the skip check below reads these bits
      // back.
      `$dirty` = `$dirty` or if (`$composer`!!.changed(`$this$tableBlock`)) 4 else 2
    }
    // Nothing changed since the last composition: skip the whole header row
    if (`$dirty` and 0x5b == 18 && `$composer`!!.skipping) {
      `$composer`.skipToGroupEnd()
    } else {
      // Both trace calls share the same guard, so a trace started here is always ended below.
      if (isTraceInProgress()) {
        traceEventStart(-942180200, `$dirty`, -1,
            "ru.obmenia.section.monitoringAgent.ComposableSingletons\$MonitoringAgentStatisticTabKt.lambda-1.<anonymous> (MonitoringAgentStatisticTab.kt:189)")
      }
      // The id column gets no fixed weight (null) and left alignment, unlike the 60.dp centred
      // columns after it.
      tableCell(
        rowScope = `$this$tableBlock`,
        text = resString.value.id,
        modifier = null,
        fontSize = null,
        weight = null,
        minWeight = 0.dp,
        textAlign = TextAlign.Left,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        composer = `$composer`,
        `$changed` = `$dirty` and 0b1110 or 12582912,
        `$changed1` = 0,
        `$default` = 131006,
      )
      // The ranked and total columns all use weight 60.dp and centred text, so their widths stay
      // equal. Changing one alone misaligns it with the other headers.
      tableCell(
        rowScope = `$this$tableBlock`,
        text = resString.value.top1,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        composer = `$composer`,
        `$changed` = `$dirty` and 0b1110 or 12607488,
        `$changed1` = 0,
        `$default` = 130966,
      )
      tableCell(
        rowScope = `$this$tableBlock`,
        text = resString.value.top2,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        composer = `$composer`,
        `$changed` = `$dirty` and 0b1110 or 12607488,
        `$changed1` = 0,
        `$default` = 130966,
      )
      tableCell(
        rowScope = `$this$tableBlock`,
        text = resString.value.top3,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        composer = `$composer`,
        `$changed` = `$dirty` and 0b1110 or 12607488,
        `$changed1` = 0,
        `$default` = 130966,
      )
      tableCell(
        rowScope = `$this$tableBlock`,
        text = resString.value.top4,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        composer = `$composer`,
        `$changed` = `$dirty` and 0b1110 or 12607488,
        `$changed1` = 0,
        `$default` = 130966,
      )
      tableCell(
        rowScope = `$this$tableBlock`,
        text = resString.value.top5,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        composer = `$composer`,
        `$changed` = `$dirty` and 0b1110 or 12607488,
        `$changed1` = 0,
        `$default` = 130966,
      )
      tableCell(
        rowScope = `$this$tableBlock`,
        text = resString.value.total,
        modifier = null,
        fontSize = null,
        weight = 60.dp,
        minWeight = 0.dp,
        textAlign = TextAlign.Center,
        constrained = true,
        singleLine = false,
        textColor = Color.Transparent,
        textColorBackground = Color.Transparent,
        background = null,
        border = null,
        shape = null,
        isCalculatedWeight = false,
        tableHeight = 0.dp,
        paddingValue = 0.dp,
        clickable = null,
        composer = `$composer`,
        `$changed` = `$dirty` and 0b1110 or 12607488,
        `$changed1` = 0,
        `$default` = 130966,
      )
      // Closes the trace only after all seven cells, keeping the whole row in one section.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
