/*
 * Groups the IPData entries with one flag; defaults are an empty list and false.
 */
package ru.obmenia.main.connection

data class ScaleProgramDataJson(
    var ipList: List<IPData> = emptyList(),
    var closeDialogAfterConnecting: Boolean = false
)
