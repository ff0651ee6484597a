package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultWithoutBody

/**
 * Constructor reference used as an HTTP-error fallback: takes only the code, the other
 * parameters keep their defaults.
 */
internal val StartOfflineUpgradeResultFactory: (Int) -> ResultWithoutBody = ::ResultWithoutBody
