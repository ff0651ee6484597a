/*
 * Prints command-line arguments, grouping each dash-prefixed key with the tokens after it up to
 * the next dash; tokens outside any group print as "arg".
 */
package ru.obmenia.utils

fun argumentsPrint(args: Array<String>) {
    println("Параметры:")

    var i = 0
    while (i < args.size) {
        if (args[i].startsWith("-")) {
            val key = args[i].removePrefix("-")
            val values = mutableListOf<String>()

            var j = i + 1
            // A value such as "-5" starts with a dash, so it ends this group and opens a new key.
            while (j < args.size && !args[j].startsWith("-")) {
                values.add(args[j])
                j++
            }

            if (values.isEmpty()) {
                println("$key:")
            } else {
                println("$key: ${values.joinToString(" ")}")
            }

            i = j // переносим указатель
        } else {
            println("arg: ${args[i]}")
            i++
        }
    }
}
