package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody

/**
 * Lambda [SelectDeviceIconAction] is the click action of the radio icon
 *
 * It selects [item] through selectDevice,
 * which is given tempDeviceId and the device item.
 */

class SelectDeviceIconAction(
    private val tempDeviceId: MutableState<String>,
    private val item: MonitoringDeviceBody
) : () -> Unit {

    override fun invoke() {
        // Same call as SelectDeviceAction, so both actions select a device in the same way.
        selectDevice(
            tempDeviceId = tempDeviceId,
            item = item
        )
    }
}
