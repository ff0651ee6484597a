/*
 * Stores the string "true" in data's image-sending flag and sends nothing.
 */
package ru.obmenia.section.monitoringAgent

class MonitoringSendImageEnableAction(
    private val data: MonitoringAgentData
) : () -> Unit {
    override fun invoke() {
        data.enableImageSending.value = "true"
    }

}
