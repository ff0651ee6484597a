/*
 * Tests RecognitionTab against the DeviceStub. Repository calls seed two item templates and a
 * calibration region, then the recognition list, its image, the crop control and the confirm step
 * are checked through the UI. Confirming a chosen row clears sid and is expected to leave the
 * device's nonSendRecognitionCount at 1. With the DeviceStub stopped, a failed request leaves a
 * non-zero result and no items.
 */
package tabs5

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.runBlocking
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue
import org.junit.Before
import org.junit.Test
import ru.obmenia.data.deviceModels.CalibrationParamsBody
import ru.obmenia.section.recognition.RecognitionData
import ru.obmenia.section.recognition.RecognitionTab

class RecognitionTabTest : TabTest() {
    private val data = RecognitionData()

    @Before
    fun show() = rule.setContent {
        Column { RecognitionTab(rememberCoroutineScope(), data, repository, result, isLoading, isConnected) }
    }

    @Test
    fun recognizesPicksARowAndConfirms() {
        // Seeding runs to completion before any click, so the recognition list has both items to
        // return.
        runBlocking {
            listOf("apple", "pear").forEach { repository.addItemTemplate(it) }
            repository.setCalibration(CalibrationParamsBody(height = 50, left = 10, top = 20, width = 100))
        }
        click(strings.getRecognitionList)
        assertEquals("0", result.value)
        assertEquals(setOf("apple", "pear"), data.items.map { it.id }.toSet())
        rule.onNodeWithText("0.95").assertExists()
        rule.onNodeWithText("%").assertExists()
        assertEquals(640, data.imageData.image.value?.width)
        // The crop icon (the one control without a label) reads the region drawn over the image.
        val crop = rule.onNode(hasClickAction() and !hasText("", substring = true))
        // It is drawn in the image's top-right corner, not beside it on the blank tab.
        assertTrue(crop.getBoundsInRoot().right <= (640 / rule.density.density).dp + 5.dp)
        // The click goes through the semantics action; waiting on isLoading lets the region
        // request finish, so the fields then hold the seeded 10, 20, 100, 50.
        crop.performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(10_000) { !isLoading.value }
        assertEquals(listOf("10", "20", "100", "50"), data.imageData.run { listOf(left, top, width, height) }.map { it.value })

        // Clicking the row labelled pear selects it, and the confirm button then sends that
        // choice.
        click("pear")
        assertEquals("pear", data.id.value)
        click(strings.confirmRecognitionResult)
        assertEquals("0", result.value)
        assertEquals("", data.sid.value)
        assertEquals(1, runBlocking { repository.getInfo() }.data?.nonSendRecognitionCount)
    }

    @Test
    fun failedRecognitionKeepsItsCode() {
        // Stopping the DeviceStub makes the list request fail.
        stub.stop()
        click(strings.getRecognitionList)
        assertNotEquals("0", result.value)
        assertTrue(data.items.isEmpty())
    }
}
