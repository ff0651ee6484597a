/*
 * Stores the string "false" in data's image-sending flag and sends nothing.
 */
package ru.obmenia.section.monitoringAgent

class MonitoringSendImageDisableAction(
    private val data: MonitoringAgentData
) : () -> Unit {
    override fun invoke() {
        data.enableImageSending.value = "false"
    }

}
