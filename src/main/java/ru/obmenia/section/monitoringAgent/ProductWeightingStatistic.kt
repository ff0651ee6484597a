/*
 * Immutable set of integer counters, all defaulting to zero: five position counts, total
 * weightings, and processed counts split by prediction status.
 */
package ru.obmenia.section.monitoringAgent

data class ProductWeightingStatistic(
    val position1Count: Int = 0,
    val position2Count: Int = 0,
    val position3Count: Int = 0,
    val position4Count: Int = 0,
    val position5Count: Int = 0,
    val weightingsCount: Int = 0,
    val processedUnknownPredictionCount: Int = 0,
    val processedWithPredictionCount: Int = 0,
    val processedWithoutPredictionCount: Int = 0,
)
