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
 * Header row for the device table: a blank leading cell followed by the serial number and model
 * captions.
 */
internal object ComposableSingletonsMonitoringAgentChooseDeviceDialogKt1 : Lambda<Unit>(3),
    Function3<RowScope, Composer?, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public override fun invoke(
    `$this$tableBlock`: RowScope,
    `$composer`: Composer?,
    `$changed`: Int,
  ) {
    var `$dirty`: Int = `$changed`
    // Bits 1 to 3 of `$changed` carry the row scope's state; zero means the caller did not know
    // it, so the composer is asked.
    if (`$changed` and 0b1110 == 0) {
      // 4 marks the row scope as different and 2 as the same; the skip test below expects exactly
      // these values.
      `$dirty` = `$dirty` or if (`$composer`!!.changed(`$this$tableBlock`)) 4 else 2
    }
    // Nothing changed since the last composition: skip the whole header row
    if (`$dirty` and 0x5b == 18 && `$composer`!!.skipping) {
      `$composer`.skipToGroupEnd()
    } else {
      // Start and end are guarded by the same check so they always pair; the key matches the group
      // key in the singleton.
      if (isTraceInProgress()) {
        traceEventStart(2056852137, `$dirty`, -1,
            "ru.obmenia.section.monitoringAgent.ComposableSingletons\$MonitoringAgentChooseDeviceDialogKt.lambda-1.<anonymous> (MonitoringAgentChooseDeviceDialog.kt:314)")
      }
      // Only this cell passes a nonzero tableHeight (25.dp) and empty text, so it sets the header
      // height without a caption.
      tableCell(
        rowScope = `$this$tableBlock`,
        text = "",
        modifier = null,
        fontSize = null,
        weight = 0.dp,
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
        tableHeight = 25.dp,
        paddingValue = 0.dp,
        clickable = null,
        composer = `$composer`,
        `$changed` = `$dirty` and 0b1110 or 12607536,
        `$changed1` = 196608,
        `$default` = 114614,
      )
      // Every cell is handed the row scope bits of `$dirty`, so a new scope recomposes all cells,
      // not just the row.
      tableCell(
        rowScope = `$this$tableBlock`,
        text = resString.value.serialNumber,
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
      tableCell(
        rowScope = `$this$tableBlock`,
        text = resString.value.model,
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
      // Must come after the last cell so the trace section spans the whole row.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
