/*
 * Pairs a date string with its weighting statistics; both fields have defaults.
 */
package ru.obmenia.section.monitoringAgent

data class PredictionStatisticsFromConcreteProduct(
    val date: String ="",
    val statistics: ProductWeightingStatistic = ProductWeightingStatistic()
)
