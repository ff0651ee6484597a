package ru.obmenia.section.monitoringAgent

import androidx.compose.runtime.MutableState
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody

/**
 * Lambda [SelectDeviceAction] selects [item] through selectDevice,
 * which is given tempDeviceId and the device item.
 */

class SelectDeviceAction(
    private val tempDeviceId: MutableState<String>,
    private val item: MonitoringDeviceBody
) : () -> Unit {

    override fun invoke() {
        // Same call as SelectDeviceIconAction; both write through the shared tempDeviceId state.
        selectDevice(
            tempDeviceId = tempDeviceId,
            item = item
        )
    }
}
