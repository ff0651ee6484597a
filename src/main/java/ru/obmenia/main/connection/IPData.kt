/*
 * Holds one connection entry as plain strings; inUsing defaults to true, unlike other fields.
 */
package ru.obmenia.main.connection

data class IPData(
    var title: String = "",
    var address: String = "",
    var port: String  = "",
    var inUsing: Boolean = true
)
