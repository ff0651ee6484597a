/*
 * Parses a JSON string and prints it indented through Gson; malformed input prints the stack trace
 * and the raw string instead of throwing.
 */
package ru.obmenia.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

fun prettyPrintJson(jsonString: String) {
    try {
        val gson: Gson = GsonBuilder().setPrettyPrinting().create()
        val jsonElement = JsonParser.parseString(jsonString)
        val prettyJson = gson.toJson(jsonElement)
        println(prettyJson)
    } catch (e: JsonSyntaxException) {
        e.printStackTrace()
        println("Некорректный JSON: $jsonString")
    }
}
