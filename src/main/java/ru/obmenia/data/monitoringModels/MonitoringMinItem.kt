/*
 * Common nullable id-and-name shape, implemented by MonitoringMinItemBody.
 */
package ru.obmenia.data.monitoringModels

interface MonitoringMinItem {
    val id: String?
    val name: String?
}
