/*
 * Keeps program settings as "name = value" lines in a file under the per-user app data folder. The
 * key is the ProgramParams constant's name in lower case. Reads fall back to the enum default when
 * the file or line is missing. Writes replace the first matching line or append a new one, then
 * rewrite the whole file.
 */
package ru.obmenia.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ru.obmenia.enum_.ProgramAppDataFiles
import ru.obmenia.enum_.ProgramParams
import ru.obmenia.localization.EngStrings
import java.io.BufferedWriter
import java.io.File
import java.util.Locale

/**
 * Returns the value from the first line that contains "key = ". Only the text between the first
 * and second " = " is returned.
 */
fun getProgramParam(params: ProgramParams): String {
    val p = params.name.lowercase()
    val file = getAppDataFilePath(ProgramAppDataFiles.PARAMS)
    if (file.exists()) {
        val fileData = file.readLines()
        fileData.forEach {
            if (it.contains("$p = ")) {
                return it.split(" = ")[1]
            }
        }
    }
    return params.default
}

fun getAppDataLocation(): String {
    val os = System.getProperty("os.name").uppercase(Locale.getDefault())
    // On Windows this is %AppData%\<appTitle>\; elsewhere it is ~/.<appTitle>/. The trailing
    // separator lets a file title be appended directly.
    return if (os.contains("WIN")) System.getenv("AppData") + File.separator + EngStrings.appTitle + File.separator
    else System.getProperty("user.home") + File.separator + '.' + EngStrings.appTitle + File.separator
}

fun getAppDataFilePath(file: ProgramAppDataFiles): File {
    return File(getAppDataLocation() + file.title)
}

fun BufferedWriter.writeLn(line: String) {
    this.write(line)
    this.newLine()
}

fun setProgramParam(params: ProgramParams, value: String) {
    val p = params.name.lowercase()
    val file = getAppDataFilePath(ProgramAppDataFiles.PARAMS)

    // On the first write, missing folders are created and the file gets a single line with no
    // newline at the end.
    if (!file.exists()) {
        file.parentFile.mkdirs()
        file.createNewFile()
        file.writeText("$p = $value")
    } else {
        // The flag makes only the first matching line change; any later duplicates stay as they
        // are.
        var findParam: MutableState<Boolean> = mutableStateOf(false)
        val fileData = file.readLines().toMutableList()
        fileData.forEachIndexed { index, it ->
            if (!findParam.value && it.contains("$p = ")) {
                fileData[index] = "$p = $value"
                findParam.value = true
            }
        }
        if (!findParam.value) {
            fileData.add("$p = $value")
        }
        // Every line is rewritten with a line break after it, so later appends start on a new
        // line.
        file.bufferedWriter().use { out ->
            fileData.forEach {
                out.writeLn(it)
            }
        }
    }
}
