/*
 * Stores the string "false" in data's tasks flag and sends nothing.
 */
package ru.obmenia.section.monitoringAgent

class MonitoringTaskEnableFalseAction(
    private val data: MonitoringAgentData
) : () -> Unit {
    override fun invoke() {
        data.tasksEnable.value = "false"
    }
}
