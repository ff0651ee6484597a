/*
 * Stores the chosen level's code in the shared data, and nothing reaches the agent until
 * MonitoringLoggingLevelWriteAction runs.
 */
package ru.obmenia.section.monitoringAgent

import ru.obmenia.enum_.LoggingLevel

internal class MonitoringLoggingLevelSelectAction(
    private val data: MonitoringAgentData,
    private val level: LoggingLevel,
) : () -> Unit {
    override fun invoke() {
        data.loggingLevel.value = level.code
    }
}
