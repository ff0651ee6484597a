/*
 * Defines the tabs, each with a localized title and layout flags; every entry keeps withSubRow and
 * onlyServiceVersion false, and only RECOGNIZABLE_ITEMS and TRAINING turn scrolling off.
 */
package ru.obmenia.enum_

import ru.obmenia.main.resString

/**
 * Title is a lambda, so resString.value is read on each call rather than once when the enum
 * initializes.
 */
enum class TabsList(
    val title: () -> String,
    val withSubRow: Boolean = false,
    val onlyServiceVersion: Boolean = false,
    val withScroll: Boolean = true,
) {
    DEVICE_INFO(title = { resString.value.deviceInfoSection }),
    CALIBRATION(title = { resString.value.calibrationSection }),
    ITEM_TEMPLATE(title = { resString.value.backupSection }),
    RECOGNIZABLE_ITEMS(title = { resString.value.recognizableItemsSection }, withScroll = false),
    TRAINING(title = { resString.value.trainingSection }, withScroll = false),
    RECOGNITION(title = { resString.value.recognitionSection }),
    GETTING_IMAGE(title = { resString.value.gettingImageSection }),
    UPGRADE(title = { resString.value.upgradeSection }),
    MONITORING_AGENT(title = { resString.value.monitoringAgentSection },  withScroll = true),
}
