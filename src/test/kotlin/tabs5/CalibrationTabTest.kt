/*
 * Drives CalibrationTab against the DeviceStub from TabTest. Typed region fields are sent to the
 * device, blanked, then read back, and the set button is enabled only while all four fields parse
 * as numbers.
 */
package tabs5

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import kotlin.test.assertEquals
import org.junit.Before
import org.junit.Test
import ru.obmenia.section.calibration.CalibrationData
import ru.obmenia.section.calibration.CalibrationTab

class CalibrationTabTest : TabTest() {
    private val data = CalibrationData()
    /**
     * The order is left, top, width, height, so the indexed writes below set left 10, top 20,
     * width 100 and height 50.
     */
    private val fields get() = listOf(data.left, data.top, data.width, data.height)

    @Before
    fun show() = rule.setContent {
        Column { CalibrationTab(rememberCoroutineScope(), data, repository, result, isLoading, isConnected) }
    }

    @Test
    fun setsAndGetsTheRegionWithTheImage() {
        listOf("10", "20", "100", "50").forEachIndexed { i, v -> fields[i].value = v }
        click(strings.setCalibrationParamsButton)
        assertEquals("0", result.value)
        // Blanking the fields first means the later equality proves the values came back from the
        // device and did not just stay in the fields.
        fields.forEach { it.value = "" }
        click(strings.getCalibrationParamsButton)
        assertEquals("0", result.value)
        assertEquals(listOf("10", "20", "100", "50"), fields.map { it.value })
        assertEquals(640, data.image.value?.width)
        rule.onNodeWithText(strings.width).assertExists()
    }

    @Test
    fun setIsEnabledOnlyWhenAllFourAreNumbers() {
        val set = rule.onNodeWithText(strings.setCalibrationParamsButton)
        set.assertIsEnabled()
        data.height.value = "5x"
        set.assertIsNotEnabled()
        data.height.value = "5"
        set.assertIsEnabled()
    }
}
