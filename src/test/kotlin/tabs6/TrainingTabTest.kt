/*
 * Tests the training tab. start types an item id into the only text field, and takePhotos presses
 * the first icon button, the camera, once per photo, each time waiting for one more entry in
 * templateList. Results are checked against the device's templateCount for the item, which reads
 * null once the item is gone. One test deletes a photo and then cancels; the other fills the
 * device's limit of 20 and confirms.
 */
package tabs6

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Test
import ru.obmenia.enum_.TabsList
import ru.obmenia.main.resString

class TrainingTabTest : TabTest() {
    private val data = program.trainingData

    /**
     * null when the item is absent from the device's list.
     */
    private fun templatesOnDevice(id: String) = runBlocking { repository.getItemsList() }.data!!.find { it.id == id }?.templateCount

    private fun takePhotos(count: Int) = repeat(count) {
        val before = data.templateList.size
        rule.onAllNodes(iconButton)[0].click()
        // Recording the size before the click and waiting for before + 1 keeps each press from
        // starting before the previous photo is stored.
        awaitIdle { !isLoading.value && data.templateList.size == before + 1 }
    }

    private fun start(id: String) {
        show(TabsList.TRAINING)
        rule.onNode(hasSetTextAction()).performTextInput(id)
        assertEquals(id, data.id.value)
    }

    @Test
    fun takesPhotosShowsPreviewsDeletesOneAndCancelDeletesThem() {
        start("pear")
        takePhotos(3)
        assertEquals(3, templatesOnDevice("pear"))
        val sids = data.templateList.map { it.templateSid.value }
        // Each photo is shown; clicking one opens its preview window, clicking the preview closes it.
        sids.forEach { rule.onAllNodesWithContentDescription(it).fetchSemanticsNodes().single() }
        rule.onAllNodesWithContentDescription(sids[0]).onFirst().click()
        // A second root node means the preview window is open; a return to one root means it has
        // closed.
        awaitIdle { rule.onAllNodes(isRoot()).fetchSemanticsNodes().size == 2 }
        // The preview is matched as the clickable node whose content description is an empty
        // string.
        rule.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf(""))).click()
        awaitIdle { rule.onAllNodes(isRoot()).fetchSemanticsNodes().size == 1 }
        // The newest photo is drawn first; its close button follows the camera button.
        rule.onAllNodes(iconButton)[1].click()
        awaitIdle()
        // Deleting the newest photo leaves the two oldest sids in their order.
        assertEquals(sids.take(2), data.templateList.map { it.templateSid.value })
        assertEquals(2, templatesOnDevice("pear"))

        // Cancel empties the list and removes the item from the device, so templateCount becomes
        // null.
        clickText(resString.value.buttonCancel)
        awaitIdle()
        assertEquals(0, data.templateList.size)
        assertEquals(null, templatesOnDevice("pear"))
    }

    @Test
    fun takesPhotosUpToTheDevicesLimitAndConfirmKeepsThem() {
        start("plum")
        takePhotos(20)
        // The stand-in holds 20 templates an item: one more is refused, its code shown, nothing added.
        rule.onAllNodes(iconButton)[0].click()
        awaitIdle()
        assertEquals("-6213", result.value)
        assertEquals(20, data.templateList.size)
        // Confirm clears the id and the list but leaves all 20 templates on the device.
        clickText(resString.value.confirmButton)
        awaitIdle()
        assertEquals("", data.id.value)
        assertEquals(0, data.templateList.size)
        assertEquals(20, templatesOnDevice("plum"))
    }
}
