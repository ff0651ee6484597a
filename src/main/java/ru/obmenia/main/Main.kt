/*
 * Starts the desktop Compose application: loads version data, makes sure the exception log file
 * exists, installs a handler that writes uncaught exceptions to it, applies the system look and
 * feel and runs the window tree until it closes. Language, strings and theme are shared top-level
 * states, filled from program parameters when the file's code first loads.
 */
package ru.obmenia.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toPainter
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.application
import java.awt.image.BufferedImage
import java.io.File
import java.io.InputStream
import java.util.Properties
import javax.imageio.ImageIO
import javax.swing.UIManager
import kotlin.system.exitProcess
import ru.obmenia.enum_.ProgramParams
import ru.obmenia.localization.ResStrings
import ru.obmenia.theme.ThemeColors
import ru.obmenia.util.getAppDataLocation
import ru.obmenia.util.getLocalizationStrings
import ru.obmenia.util.getProgramParam
import ru.obmenia.util.getTheme

val language: MutableState<String> = mutableStateOf(getProgramParam(ProgramParams.LANG))
/**
 * Built from the language value held at startup.
 */
var resString: MutableState<ResStrings> = mutableStateOf(getLocalizationStrings(language.value))
var appColors: MutableState<ThemeColors> = mutableStateOf(getTheme(getProgramParam(ProgramParams.THEME)))

val versionProperties = Properties() //данные версии приложения

fun main() {
    ServiceCoroutineScope::class.java.getResourceAsStream("/version.properties").use { versionProperties.load(it) } //загрузка данных версии

    //создание файлов логирования исключений
    if (!File("${getLogLocation()}LastExceptionLog.txt").exists()) {
        // Directories must exist first, or createNewFile fails.
        File(getLogLocation()).mkdirs()
        File("${getLogLocation()}LastExceptionLog.txt").createNewFile()
    }

    //обработчик исключений
    Thread.setDefaultUncaughtExceptionHandler { t, e ->
        File("${getLogLocation()}LastExceptionLog.txt").writeText("${t.name}\n${e!!.stackTraceToString()}")
    }

    UIManager.setLookAndFeel(
        UIManager.getSystemLookAndFeelClassName()
    )

    application {
        rootPanel()
    }

    // Reached only after application returns, once all windows are closed; exitProcess then stops
    // any threads still running.
    exitProcess(0)
}

// Content of the application block; its body is MainWindow.content
@Composable
fun ApplicationScope.rootPanel() = MainWindow.content(this)


//лого программы
fun getWindowIcon(): Painter = try {
    val iconName = "icon.png"
    val file: InputStream? =
        Thread.currentThread().contextClassLoader!!.getResourceAsStream(iconName)
    file.use { ImageIO.read(it) }.toPainter()
} catch (e: Exception) {
    // Any failure loading the icon yields a 1x1 image instead of an exception.
    BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).toPainter() //пустышка
}

fun getLogLocation(): String {
    // Ends with the separator so callers append a file name directly.
    return "${getAppDataLocation()}log${File.separator}"
}
