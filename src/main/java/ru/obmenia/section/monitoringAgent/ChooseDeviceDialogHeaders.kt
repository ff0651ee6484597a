/*
 * Holds the device table header lambda in a reassignable field; getDeviceTable returns whatever is
 * currently assigned.
 */
package ru.obmenia.section.monitoringAgent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("FunctionName")
object ChooseDeviceDialogHeaders {
  @JvmField
  var deviceTable: @Composable RowScope.() -> Unit = deviceTableHeader

  internal fun getDeviceTable(): @Composable RowScope.() -> Unit = deviceTable
}
