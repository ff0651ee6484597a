/*
 * Stores the chosen MonitoringType item in data; nothing is sent or loaded.
 */
package ru.obmenia.section.monitoringAgent

import ru.obmenia.enum_.MonitoringType

class MonitoringTypeSelectAction(
    private val data: MonitoringAgentData,
    private val item : MonitoringType
) : () -> Unit {
    override fun invoke() {
        data.monitoringType.value = item
    }
}
