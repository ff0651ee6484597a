/*
 * Tests the item template tab as rightContentVision shows it. It covers exporting all templates
 * into the chosen folder, importing a file with and without allowShare, and the statuses for an
 * empty export and a refused file. exported() fetches the device's current export with
 * getTemplateFileAction into a fresh temp folder and returns that file's text, so the assertions
 * read device state rather than UI state.
 */
package tabs6

import androidx.compose.runtime.mutableStateOf
import java.io.File
import kotlin.io.path.createTempDirectory
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSibling
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import ru.obmenia.enum_.TabsList
import ru.obmenia.main.resString
import ru.obmenia.section.itemTemplate.getTemplateFileAction

class ItemTemplateTabTest : TabTest() {
    private val data = program.itemTemplateData
    private val folder = createTempDirectory("tabs6").toFile()

    /** What the device exports now, fetched the way the tab does. */
    private fun exported(): String {
        val dir = createTempDirectory("tabs6").toFile()
        runBlocking { getTemplateFileAction(dir.path, null, repository, mutableStateOf(""), address) }
        // single() requires exactly one file in the new folder.
        return dir.listFiles()!!.single().readText()
    }

    /** The check box beside its text. */
    private fun checkAllowShare() = rule.onNodeWithText(resString.value.allowShareImportingTemplate).onSibling().click()

    @Test
    fun exportsAllTemplatesIntoTheChosenFolder() {
        runBlocking { repository.addItemTemplate("apple"); repository.addItemTemplate("pear") }
        data.saveFolder.value = folder.path
        show(TabsList.ITEM_TEMPLATE)
        clickText(resString.value.getButton)
        awaitIdle()
        assertEquals("0", result.value)
        val file = folder.listFiles()!!.single()
        // Ids are checked as quoted JSON strings, so apple and pear must both appear in the one
        // exported file.
        assertTrue(file.readText().contains("\"apple\"") && file.readText().contains("\"pear\""))
    }

    @Test
    fun importsATemplateFileWithAndWithoutAllowShare() {
        runBlocking { repository.addItemTemplate("apple") }
        val file = File(folder, "t.evo").apply { writeText(exported()) }
        // Clearing the device after exporting makes the later import the only source of the
        // template.
        runBlocking { repository.deleteAllTemplates() }
        data.sendingFilePath.value = file.path
        show(TabsList.ITEM_TEMPLATE)
        checkAllowShare()
        assertTrue(data.allowShare.value)
        clickText(resString.value.sendButton)
        awaitIdle()
        assertEquals("0", result.value)
        assertTrue(exported().contains("\"shared\":true"))

        // A second click clears the check box, so the re-import is expected to store shared as
        // false.
        checkAllowShare()
        clickText(resString.value.sendButton)
        awaitIdle()
        assertEquals("0", result.value)
        assertTrue(exported().contains("\"shared\":false"))
    }

    @Test
    fun showsTheDevicesFailureStatus() {
        data.saveFolder.value = folder.path
        // The file carries a different format value, and sending it is expected to fail
        // verification.
        data.sendingFilePath.value = File(folder, "bad.evo").apply { writeText("{\"format\":\"other\"}") }.path
        show(TabsList.ITEM_TEMPLATE)
        clickText(resString.value.getButton)
        awaitIdle()
        // No templates exist on the device here, so the export reports statusEmptyFile.
        assertEquals(resString.value.statusEmptyFile, result.value)
        clickText(resString.value.sendButton)
        awaitIdle()
        assertTrue(result.value.startsWith(resString.value.statusVerificationFail + "\n"), result.value)
    }
}
