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
 * Same layout as the id header, but the first column shows the date caption instead of the id.
 */
internal object ComposableSingletonsMonitoringAgentStatisticTabKt2 : Lambda<Unit>(3),
    Function3<RowScope, Composer?, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public override fun invoke(
    `$this$tableBlock`: RowScope,
    `$composer`: Composer?,
    `$changed`: Int,
  ) {
    var `$dirty`: Int = `$changed`
    // Unknown row scope state (zero in bits 1 to 3) is resolved by asking the composer whether it
    // changed.
    if (`$changed` and 0b1110 == 0) {
      // The skip test needs 2 here, meaning unchanged; 4 forces the cells to recompose.
      `$dirty` = `$dirty` or if (`$composer`!!.changed(`$this$tableBlock`)) 4 else 2
    }
    // Nothing changed since the last composition: skip the whole header row
    if (`$dirty` and 0x5b == 18 && `$composer`!!.skipping) {
      `$composer`.skipToGroupEnd()
    } else {
      // The start and end calls use matching guards; 1368544797 is the group key from the
      // singleton.
      if (isTraceInProgress()) {
        traceEventStart(1368544797, `$dirty`, -1,
            "ru.obmenia.section.monitoringAgent.ComposableSingletons\$MonitoringAgentStatisticTabKt.lambda-2.<anonymous> (MonitoringAgentStatisticTab.kt:296)")
      }
      // The date column has no fixed weight and is left aligned; the six columns that follow are
      // 60.dp and centred.
      tableCell(
        rowScope = `$this$tableBlock`,
        text = resString.value.paramDate,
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
      // Ranked columns keep the order and widths of the id header, so both tables show the same
      // column grid.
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
      // Runs after every cell so the traced section covers the full row.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
