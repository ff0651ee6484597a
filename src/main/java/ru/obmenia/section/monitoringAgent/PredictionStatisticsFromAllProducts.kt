/*
 * Pairs a code with its weighting statistics; both fields have defaults.
 */
package ru.obmenia.section.monitoringAgent

data class PredictionStatisticsFromAllProducts(
    val code: String ="",
    val statistics: ProductWeightingStatistic = ProductWeightingStatistic()
)
