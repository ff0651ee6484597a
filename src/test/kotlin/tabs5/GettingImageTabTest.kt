/*
 * Checks GettingImageTab's single shot and video mode against the DeviceStub: one image arrives
 * 640 pixels wide, then video keeps replacing the image object until it is stopped.
 */
package tabs5

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.onNodeWithText
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNotSame
import org.junit.Before
import org.junit.Test
import ru.obmenia.section.gettingImage.GettingImageData
import ru.obmenia.section.gettingImage.GettingImageTab

class GettingImageTabTest : TabTest() {
    private val data = GettingImageData()

    @Before
    fun show() = rule.setContent {
        Column { GettingImageTab(rememberCoroutineScope(), data, repository, result, isLoading, isConnected) }
    }

    @Test
    fun takesOneImageThenVideoUntilStopped() {
        click(strings.getImageButton)
        val first = assertNotNull(data.currentCameraImage.value)
        assertEquals(640, first.width)

        // wait = false because video keeps running; the test instead waits for a new image object,
        // compared by identity.
        click(strings.getVideoButton, wait = false)
        rule.waitUntil(10_000) { data.currentCameraImage.value !== first }
        assertNotSame(first, data.currentCameraImage.value)
        click(strings.stopVideoButton)
        // After stopping, Status must read false and the button shows getVideoButton again.
        assertEquals(false, data.Status.value)
        rule.onNodeWithText(strings.getVideoButton).assertExists()
    }
}
