/*
 * Names the monitoring agent sections, each with a title read from resString on every call.
 */
package ru.obmenia.enum_

import ru.obmenia.main.resString

enum class MonitoringAgentSections(val title: () -> String) {
    INFO({ resString.value.deviceInfoSection }),
    SETTINGS({ resString.value.settings }),
    STATISTIC({ resString.value.predictionStatistic });
}
