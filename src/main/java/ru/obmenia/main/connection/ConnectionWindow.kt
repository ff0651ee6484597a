/*
 * Shows a borderless dialog for managing device connections, with an add/edit form on the left and
 * a table of saved devices, 20 rows per page, on the right. The form's title, address and port
 * states are checked against `ConnectingModelData.devices` on each recomposition.
 * `editingPosition` is shared across the file: -1 means a new device is being added, and any other
 * value is the list index of the row being edited. While a row is being edited, the other rows are
 * locked and the duplicate checks are skipped. The `isLoading` and `isConnected` flags disable
 * both the save button and the rows.
 */
package ru.obmenia.main.connection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.rememberDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.obmenia.enum_.AppButtonsIcon
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo
import ru.obmenia.main.appColors
import ru.obmenia.main.resString
import ru.obmenia.main.components.baseActionButton
import ru.obmenia.main.components.customCheckBoxRow
import ru.obmenia.main.components.smallActionIconButton
import ru.obmenia.main.components.onDigitValueChange
import ru.obmenia.main.components.onTextValueChange
import ru.obmenia.main.components.tableBlock
import ru.obmenia.main.components.columnWithScroll
import ru.obmenia.main.components.tableCell
import ru.obmenia.main.components.tableRow
import ru.obmenia.main.components.filterAndPagesRow
import ru.obmenia.main.components.baseTextField
import ru.obmenia.main.components.calculateWidth
import ru.obmenia.main.components.interfaceComponents.baseColumnWindowArea
import ru.obmenia.utils.isValidIPv4

/**
 * Composes the dialog only while `dialogState` is true, and the custom title bar's close handler
 * comes from `dismissConnectDialog`. The window is undecorated, transparent and fixed at 1000×765
 * dp.
 */
@Composable
fun connectWindow(connectData: MutableState<ConnectingModelData>, scope: CoroutineScope, dialogState: MutableState<Boolean>){
    if(dialogState.value)
    {
        // The `if` branch leaves composition whenever `dialogState` turns false, so this effect
        // runs again on each reopening and clears the previous request result once per opening,
        // not on every recomposition.
        LaunchedEffect(Unit)
        {
            connectData.value.requestsResult.value = ""
        }
        // This close request only hides the dialog, while the title bar's `onClose` goes through
        // `dismissConnectDialog` with the connection data.
        DialogWindow(onCloseRequest = {
            dialogState.value = false
        }, state = rememberDialogState(size = DpSize(1000.dp, 765.dp)),
            undecorated = true, transparent = true, resizable = false
        )
        {
            baseColumnWindowArea(title = resString.value.connectionWindowTitle,
                onClose = dismissConnectDialog(dialogState, connectData),
                content = connectWindowContent(connectData, scope, dialogState))
        }
    }
}

/**
 * The form's header, button label and validation all switch on `editingPosition`, so the same
 * fields serve both adding a device and editing one.
 */
@Composable
internal fun editConnectDataColumn(
    connectData: MutableState<ConnectingModelData>,
    scope: CoroutineScope,
    title: MutableState<String>,
    address: MutableState<String>,
    port: MutableState<String>,
) {
    Column(modifier = Modifier.fillMaxHeight().width(245.dp).padding(end = 5.dp))
    {
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
        )
        {
            Text(
                text = if (connectData.value.editingPosition.value != -1) resString.value.editItem
                    else resString.value.adding,
                modifier = Modifier.padding(top = 5.dp),
                color = appColors.value.primaryText,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Clip,
                softWrap = false
            )
        }

        // Marked as an error when the title is empty or, while adding, when another device already
        // has exactly this title.
        baseTextField(
            height = 45.dp,
            text = title,
            label = resString.value.title,
            onValueChange = { onTextValueChange(title, it, 20) },
            isError = !isValidTitle(title, connectData),
        )

        // Input longer than 15 characters is dropped, which is the length of the longest dotted
        // IPv4 address, 255.255.255.255. The field shows an error when the text is not valid IPv4
        // or, while adding, when the address and port pair is already saved.
        baseTextField(
            height = 45.dp,
            text = address,
            label = resString.value.ip,
            onValueChange = { if (it.length <= 15) onTextValueChange(address, it) },
            isError = !isValidAddress(connectData, address, port, address.value),
            placeholder = "172.22.0.6",
        )

        // Digits are limited to the range 0 to 65535 by `onDigitValueChange`. This field's error
        // flag reflects only a duplicate address and port pair while adding, not an empty value.
        baseTextField(
            height = 45.dp,
            text = port,
            label = resString.value.port,
            onValueChange = { onDigitValueChange(port, it, 0, 65535) },
            isError = addressAlreadyExists(connectData, address, port),
            placeholder = "80",
        )

        // Enabled only when the title and address both pass validation and no connection is active
        // or loading. The save runs on the IO dispatcher, so it does not block composition.
        baseActionButton(
            text = if (connectData.value.editingPosition.value == -1) resString.value.addDeviceButton else
                resString.value.editDeviceButton,
            enabled = isButtonEnabled(address, connectData, port, title)
                && !connectData.value.isConnected.value && !connectData.value.isLoading.value,
            modifier = Modifier.padding(vertical = 5.dp),
            onClick = { scope.launch(Dispatchers.IO) { saveEditedConnectData(title, address, port, connectData) } })

        customCheckBoxRow(
            checked = connectData.value.connectAnyway,
            text = resString.value.connectAnyway,
            horizontalArrangement = Arrangement.Start
        )

        customCheckBoxRow(
            checked = connectData.value.closeDialogAfterConnecting,
            text = resString.value.closeAfterConnection,
            horizontalArrangement = Arrangement.Start
        )
    }
}

/**
 * Shows one page of the device list and keeps `selectedPage` within the current page count. Row
 * indices passed to the actions are positions in the whole list, so editing works on any page.
 */
@Composable
internal fun RowScope.connectDataTabletColumn(
    connectData: MutableState<ConnectingModelData>,
    scope: CoroutineScope,
    title: MutableState<String>,
    address: MutableState<String>,
    port: MutableState<String>,
    windowState: MutableState<Boolean>
) {
    Column(modifier = Modifier.fillMaxHeight().weight(1f).padding(start = 5.dp))
    {
        // Pulls the selected page back when the list shrinks. For example, with 41 devices on page
        // 3, removing one leaves 40 devices and 2 pages, so the page becomes 2. Without this step,
        // the `subList` start index below would pass the list size and throw.
        if (tabletMaxPageValue(connectData) < connectData.value.selectedPage.value)
            connectData.value.selectedPage.value = tabletMaxPageValue(connectData)

        // Takes rows from (page − 1) × 20 up to whichever is smaller, page × 20 or the list size.
        // For example, 45 devices on page 3 give `subList(40, 45)`.
        val pageData = tabletTableData(connectData).subList(
            (connectData.value.selectedPage.value - 1) * tabletRowsCount(),
            (connectData.value.selectedPage.value * tabletRowsCount()).let {
                if (it < tabletTableData(connectData).size) it else tabletTableData(connectData).size
            }
        )

        // The table takes the height above the page switcher; a page's rows scroll under the header
        Box(modifier = Modifier.weight(1f)) {
            tableBlock(
                header =
                {
                    tableCell(text = resString.value.title, width = 200.dp, isHeader = true)
                    tableCell(text = resString.value.ip, width = 120.dp, isHeader = true)
                    tableCell(text = resString.value.port, width = 80.dp, isHeader = true)
                    tableCell(text = resString.value.responseResult, isHeader = true)
                    tableCell(
                        icon = AppButtonsIcon.CONNECT.icon, width = 31.dp, isHeader = true,
                        horizontalPadding = 5.dp, verticalPadding = 1.dp
                    )
                    smallActionIconButton(
                        icon = AppButtonsIcon.SAVE.icon,
                        onClick = SaveConfigAction(connectData, scope),
                        padding = 1.dp
                    )
                },
                tableRows =
                { columnWithScroll {
                    pageData.forEachIndexed { pos, element ->
                        // The device's index in the whole list, not within the page
                        val rowPos = (connectData.value.selectedPage.value - 1) * tabletRowsCount() + pos
                        // Clicking a row toggles edit mode for that device and loads it into the
                        // form's states. A row stays clickable only when nothing is being edited
                        // or when it is the row being edited.
                        tableRow(
                            onClick = ToggleEditingAction(
                                connectData = connectData, pos = rowPos, title = title,
                                item = element, address = address, port = port
                            ),
                            actionBtn = {
                                ConnectRowCell(
                                    this, connectData = connectData, item = element, scope = scope,
                                    windowState = windowState
                                )
                            },
                            enabled = enabled(connectData, rowPos),
                            content = connectDataCells(
                                connectData = connectData, item = element, pos = rowPos
                            )
                        )
                    }
                } }
            )
        }

        // Receives the same total and the same page size as the slicing above, so the pager and
        // the table agree on the page count.
        filterAndPagesRow(
            selectedPage = connectData.value.selectedPage,
            maxPageValue = tabletMaxPageValue(connectData),
            totalRows = tabletTableData(connectData).size, rowsCount = tabletRowsCount(),
        )
    }
}

/**
 * Draws one single-line table cell in 11 sp text. Its colours and weight come from `isHeader`
 * unless the caller passes colours explicitly.
 */
@Composable
fun RowScope.tableColumn(
    value: String, width: Dp? = null, textAlign: TextAlign = TextAlign.Start,
    isHeader: Boolean = false,
    backgroundColor: Color = if(isHeader) appColors.value.activeAction else appColors.value.primary,
    textColor: Color =
        if(isHeader) appColors.value.abovePrimary else appColors.value.primaryText
)
{
    // The end padding is applied before `background`, so each cell's colour stops 1 dp short and
    // leaves a gap that separates it from the next cell.
    Box(
        modifier = calculateWidth(width).height(IntrinsicSize.Max)
            .padding(end = 1.dp).background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = value,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp).fillMaxWidth(),
            color = textColor,
            fontSize = 11.sp,
            textAlign = textAlign,
            maxLines = 1,
            style = TextStyle(fontWeight = if(isHeader) FontWeight.Bold else FontWeight.Normal)
        )
    }
}

/**
 * Returns true only while adding. The comparison is exact and case-sensitive, so "Router" and
 * "router" count as different titles.
 */
private fun nameAlreadyExists(connectData: MutableState<ConnectingModelData>, title: MutableState<String>): Boolean =
    connectData.value.editingPosition.value == -1 && connectData.value.devices.any { it.title.value == title.value }

/**
 * A title is valid when it is non-empty and, while adding, not already used by a saved device.
 */
private fun isValidTitle(title: MutableState<String>, connectData: MutableState<ConnectingModelData>) =
    title.value != "" && !nameAlreadyExists(connectData, title)

/**
 * Flags a duplicate only while adding, and only when both the address and the port strings match
 * the same saved device. The same address with a different port is allowed.
 */
private fun addressAlreadyExists(
    connectData: MutableState<ConnectingModelData>,
    address: MutableState<String>,
    port: MutableState<String>
) = connectData.value.editingPosition.value == -1 && connectData.value.devices.any {
    it.address.value == address.value && it.port.value == port.value
}

/**
 * The text being checked is passed as `ip` separately from the `address` state, although the
 * callers in this file pass `address.value` for both.
 */
private fun isValidAddress(
    connectData: MutableState<ConnectingModelData>,
    address: MutableState<String>, port: MutableState<String>, ip: String
) = isValidIPv4(ip) && !addressAlreadyExists(connectData, address, port)

/**
 * Combines the address rule and the title rule. The port itself is checked only through the
 * duplicate-pair test inside `isValidAddress`.
 */
private fun isButtonEnabled(
    address: MutableState<String>, connectData: MutableState<ConnectingModelData>,
    port: MutableState<String>, title: MutableState<String>
): Boolean = isValidAddress(connectData, address, port, address.value) && isValidTitle(title, connectData)

/**
 * The page size shared by slicing, row-index offsets, the page count and the pager.
 */
private fun tabletRowsCount(): Int = 20

/**
 * The table uses the device list directly, without filtering or sorting, so a row's position
 * matches its index in `devices`.
 */
private fun tabletTableData(connectData: MutableState<ConnectingModelData>): List<DeviceConnectInfo> =
    connectData.value.devices

// An empty device list still counts as one page
private fun tabletMaxPageValue(connectData: MutableState<ConnectingModelData>): Int =
    (tabletTableData(connectData).size / tabletRowsCount() +
            if (tabletTableData(connectData).size % tabletRowsCount() > 0
                || tabletTableData(connectData).size == 0
            ) 1 else 0)

// The row being edited gets the inactive colour
internal fun backgroundColor(connectData: MutableState<ConnectingModelData>, pos: Int) =
    if (connectData.value.editingPosition.value != pos) appColors.value.primary
    else appColors.value.inactiveAction

/**
 * A row is usable when nothing is being edited or when it is the row being edited, and in both
 * cases only while no connection is loading or established.
 */
internal fun enabled(connectData: MutableState<ConnectingModelData>, pos: Int) =
    (connectData.value.editingPosition.value == -1 || connectData.value.editingPosition.value == pos)
            && !connectData.value.isLoading.value && !connectData.value.isConnected.value
