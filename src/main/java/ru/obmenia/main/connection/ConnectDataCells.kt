/*
 * Builds the cells of one saved connection row for a table: title, address, port and last
 * connection result. Each cell is drawn by tableColumn with a background from backgroundColor and,
 * for the first three cells, a text colour chosen by enabled for this row's position. The title
 * and result cells sit inside tooltips. The result is a RowScope lambda, so it runs inside a Row.
 */
package ru.obmenia.main.connection

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.obmenia.enum_.ErrorCode
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo
import ru.obmenia.main.appColors
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseTooltipArea

/**
 * The lambda reads connectData and item's states while composing, so the row is redrawn when they
 * change.
 */
fun connectDataCells(
    item: DeviceConnectInfo,
    connectData: MutableState<ConnectingModelData>,
    pos: Int
): @Composable RowScope.() -> Unit =  {
    baseTooltipArea(item.title.value) {
        // Only the title gets a tooltip, since its 200dp width can cut off long names.
        tableColumn(value = item.title.value, width = 200.dp,
            backgroundColor = backgroundColor(connectData, pos),
            textColor = if (enabled(connectData, pos))
                appColors.value.primaryText else appColors.value.unselectedText)
    }
    tableColumn(value = item.address.value, width = 120.dp,
        backgroundColor = backgroundColor(connectData, pos),
        textColor = if (enabled(connectData, pos))
            appColors.value.primaryText else appColors.value.unselectedText)
    tableColumn(value = item.port.value, width = 80.dp,
        backgroundColor = backgroundColor(connectData, pos),
        textColor = if (enabled(connectData, pos))
            appColors.value.primaryText else appColors.value.unselectedText)
    // A numeric connection result is an error code and is shown as its description
    val resultText = if(item.connectionResult.value.toIntOrNull() != null)
        ErrorCode.getByCode(item.connectionResult.value.toInt()) else item.connectionResult.value
    // The tooltip's row takes the cell's weight, or the cell would fill the row and leave no room for the buttons
    Row(Modifier.weight(1f)) {
    // The tooltip gets resultText, so a numeric code shows the same description as the cell.
    baseTooltipArea(text = resultText) { errorText ->
        tableColumn(value = errorText,
            backgroundColor = backgroundColor(connectData, pos),
            textColor = if(item.connectionResult.value == resString.value.inscriptionConnected){
                // Success colour only for an exact match with the connected inscription.
                appColors.value.success
            }else{
                // Any other result, including an empty one or an error description, is drawn in
                // the error colour.
                appColors.value.error
            })
    }
    }
}
