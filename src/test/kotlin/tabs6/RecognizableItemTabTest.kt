/*
 * Tests the recognizable items tab. showList seeds the device with ids, opens the tab and waits
 * until the table holds one row per distinct id. Rows are reached through shown and their icon
 * buttons, where index 0 is save and 1 opens the menu; confirm presses the confirm button and then
 * waits for the caller's condition. Each test checks both the device, through repository calls,
 * and data.tableData, covering paging, filtering, sold-out, template deletion and export, deletion
 * from this or all devices, and an item gone from the device.
 */
package tabs6

import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import kotlin.io.path.createTempDirectory
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import ru.obmenia.enum_.TabsList
import ru.obmenia.main.resString

class RecognizableItemTabTest : TabTest() {
    private val data = program.recognizableData

    private fun items() = runBlocking { repository.getItemsList() }.data!!

    private fun showList(vararg ids: String) {
        runBlocking { ids.forEach { repository.addItemTemplate(it) } }
        show(TabsList.RECOGNIZABLE_ITEMS)
        clickText(resString.value.getRecognizableItemListButton)
        // distinct() because repeated ids add templates to one item, so showList("pear", "pear")
        // waits for one row.
        awaitIdle { data.tableData.size == ids.distinct().size }
    }

    /** The save (0) and menu (1) buttons of the row of item [id]. */
    private fun rowButton(id: String, index: Int) = shown(id).onChildren().filter(iconButton)[index]

    private fun menu(id: String, entry: String) {
        rowButton(id, 1).click()
        clickText(entry)
    }

    private fun confirm(until: () -> Boolean) {
        clickText(resString.value.confirmButton)
        awaitIdle { until() && !isLoading.value }
    }

    @Test
    fun listsFiltersPagesAndTogglesSoldOut() {
        // The 51 ids item00 to item50 fill two pages of 50 rows, so item50 is only on the second
        // page.
        showList(*Array(51) { "item%02d".format(it) })
        shown("1-50 / 51").assertExists()
        shown("item50").assertDoesNotExist()
        // The second icon button on screen pages forward; afterwards the label reads 51-51 / 51.
        rule.onAllNodes(iconButton)[1].click()
        shown("51-51 / 51").assertExists()
        shown("item50").assertExists()

        // Typing into the only text field narrows the list to item07 alone.
        rule.onNode(hasSetTextAction()).performTextInput("item07")
        shown("1-1 / 1").assertExists()
        menu("item07", resString.value.setTrueItemSoldOutStatus)
        awaitIdle()
        assertEquals(true, items().single { it.id == "item07" }.soldOut)
        assertEquals(true, data.tableData.single { it.id.value == "item07" }.soldOut.value)
    }

    @Test
    fun opensAnItemsTemplatesDeletesOneAndExportsThem() {
        showList("pear", "pear")
        shown("pear").click()
        awaitIdle { data.templateDialog.value && data.tableData[0].templateList.size == 2 }
        val sids = data.tableData[0].templateList.map { it.templateSid.value }
        // Waiting until the second sid is drawn in the dialog window ensures that the last icon
        // button pressed next belongs to its row.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(sids[1]).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(iconButton).onLast().click()
        // The dialog is a window of its own, recomposed on its own frame clock: wait for the row to go
        awaitIdle { !isLoading.value && rule.onAllNodesWithText(sids[1]).fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf(sids[0]), runBlocking { repository.getItemTemplateList("pear") }.data)
        data.templateDialog.value = false

        val folder = createTempDirectory("tabs6").toFile()
        // The save button of the pear row opens a folder chooser. chooseFolder picks the temp
        // folder, and the export must contain the remaining sid.
        rowButton("pear", 0).click()
        chooseFolder(folder)
        awaitIdle { folder.listFiles()!!.isNotEmpty() && !isLoading.value }
        assertTrue(folder.listFiles()!!.single().readText().contains(sids[0]))
    }

    @Test
    fun deletesFromThisDeviceFromAllDevicesWithStatusAndCancelAndAll() {
        showList("a", "b", "c")
        menu("a", resString.value.deleteFromCurrentDevice)
        confirm { data.tableData.size == 2 }
        assertEquals(listOf("b", "c"), items().map { it.id })
        assertEquals(listOf("b", "c"), data.tableData.map { it.id.value })

        menu("b", resString.value.deleteFromAllDevice)
        // Deleting from all devices keeps the row but marks onDeleting and fills its
        // deletingDeviceList.
        confirm { data.tableData[0].deletingDeviceList.isNotEmpty() }
        assertTrue(data.tableData[0].onDeleting.value)
        assertEquals(listOf("b"), runBlocking { repository.getDeletionItemsOnAllDevicesStatus() }.data!!.map { it.id })
        // Clicking a row being deleted shows where it is deleted; the status can be refreshed, then cancelled.
        shown("b").click()
        awaitIdle { data.deletingStateDialog.value }
        // Waits for the DeviceStub's serial in the status dialog; the last icon button then
        // refreshes the status.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("STUB00000001").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(iconButton).onLast().click()
        awaitIdle()
        assertEquals("0", result.value)
        // Cancelling closes the dialog, clears onDeleting and empties the device's deletion status
        // list.
        clickText(resString.value.cancelDeletingFromAllDevice)
        awaitIdle { !data.deletingStateDialog.value && !isLoading.value }
        assertEquals(false, data.tableData[0].onDeleting.value)
        assertTrue(runBlocking { repository.getDeletionItemsOnAllDevicesStatus() }.data!!.isEmpty())

        clickText(resString.value.deleteAllItemsFromCurrentDevice)
        confirm { data.tableData.isEmpty() }
        assertTrue(items().isEmpty())
        assertTrue(data.tableData.isEmpty())
    }

    @Test
    fun anItemGoneFromTheDeviceShowsTheErrorCodeAndNoTemplates() {
        showList("gone")
        // Deleting on the device after the list is shown leaves a row for an item that no longer
        // exists; opening it must end with -6213 and no template dialog.
        runBlocking { repository.deleteAllTemplates() }
        shown("gone").click()
        awaitIdle { result.value != "0" && !isLoading.value }
        assertEquals("-6213", result.value)
        assertFalse(data.templateDialog.value)
    }
}
