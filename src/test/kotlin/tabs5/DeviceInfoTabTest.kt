/*
 * Exercises DeviceInfoTab through its labelled buttons against the DeviceStub. Each test writes
 * setting states on DeviceInfoData, presses a send button, then blanks or changes the state and
 * presses the matching get button, so a passing check means the value went through the device.
 * Many buttons share the get and send labels, so the index constants pick the n-th such control in
 * drawing order and must follow the tab's layout. Failure paths stop the DeviceStub or send
 * refused values, then check that result holds a non-zero code while the setting state is kept.
 * The factory reset test presses the Swing confirmation dialog through its accessibility tree.
 */
package tabs5

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import java.awt.Dialog
import java.awt.Window
import java.text.SimpleDateFormat
import javax.accessibility.Accessible
import javax.swing.SwingUtilities
import kotlin.math.abs
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import org.junit.Before
import org.junit.Test
import ru.obmenia.enum_.LearnMode
import ru.obmenia.enum_.RecognitionSpeed
import ru.obmenia.enum_.SyncMode
import ru.obmenia.section.deviceInfo.DeviceInfoData
import ru.obmenia.section.deviceInfo.DeviceInfoTab

class DeviceInfoTabTest : TabTest() {
    private val data = DeviceInfoData()

    // Indices of the shared "get" / "send" labels, in the tab's order.
    private val getBoard = 0; private val getSuperior = 1; private val getLimit = 2; private val getLearn = 3
    private val getStore = 4; private val getTime = 5
    private val sendSync = 0; private val sendSuperior = 1; private val sendLimit = 2; private val sendSoldOut = 3
    private val sendMaxResult = 4; private val sendSpeed = 5; private val sendLearn = 6; private val sendStore = 7

    @Before
    fun show() = rule.setContent {
        Column {
            DeviceInfoTab(rememberCoroutineScope(), data, repository, result, isLoading, isConnected, mutableStateOf(false))
        }
    }

    @Test
    fun readsDeviceAndBoardInfo() {
        click(strings.getDeviceInfoButton)
        assertEquals("0", result.value)
        rule.onNodeWithText("stub-app-1.0").assertExists()
        // After one info request the serial text is expected in exactly two nodes.
        rule.onAllNodesWithText("STUB00000001").assertCountEquals(2)
        click(strings.getButton, getBoard)
        rule.onNodeWithText("client-STUB00000001").assertExists()
    }

    @Test
    fun syncSettingsGoToTheDevice() {
        data.syncModeSetting.value = SyncMode.SLAVE_SCALE
        data.enableUploadDataSettings.value = true
        data.masterIPSetting.value = "10.0.0.2"
        data.masterPortSetting.value = "9000"
        click(strings.sendButton, sendSync)
        data.superiorSerialNumberSetting.value = "SUP1"
        data.superiorIPSetting.value = "10.0.0.3"
        click(strings.sendButton, sendSuperior)
        data.templateSyncLimitSetting.value = "4"
        click(strings.sendButton, sendLimit)
        assertEquals("0", result.value)

        // Blanking before the get makes the assertion depend on the device reply, not on the value
        // left over from the send.
        data.superiorSerialNumberSetting.value = ""
        click(strings.getButton, getSuperior)
        assertEquals("SUP1", data.superiorSerialNumberSetting.value)
        data.templateSyncLimitSetting.value = ""
        click(strings.getButton, getLimit)
        assertEquals("4", data.templateSyncLimitSetting.value)

        // The result must begin with the syncTime string; the second argument prints the whole
        // result if it does not.
        click(strings.synchronizeDevice)
        assertTrue(result.value.startsWith(strings.syncTime), result.value)

        data.masterIPSetting.value = ""
        click(strings.getDeviceInfoButton)
        assertEquals(listOf("slave", "10.0.0.2", "9000", "SUP1"),
            listOf(data.syncMode.value, data.masterIP.value, data.masterPort.value, data.masterSN.value))
        rule.onNodeWithText(strings.allowed).assertExists()
        assertEquals("10.0.0.2", data.masterIPSetting.value)
    }

    @Test
    fun recognitionSettingsGoToTheDevice() {
        // A non-numeric limit ends with errorParameterError in result, and the valid value sent
        // next replaces it.
        data.soldOutLimitSetting.value = "ten"
        click(strings.sendButton, sendSoldOut)
        assertEquals(strings.errorParameterError, result.value)
        data.soldOutLimitSetting.value = "10"
        click(strings.sendButton, sendSoldOut)
        data.recognitionMaxResultCountSetting.value = "3"
        click(strings.sendButton, sendMaxResult)
        data.recognitionSpeedSetting.value = RecognitionSpeed.FAST
        click(strings.sendButton, sendSpeed)
        data.learnModeSetting.value = LearnMode.LIMITED_RECOGNITION_LEARNING
        click(strings.sendButton, sendLearn)
        assertEquals("0", result.value)

        data.learnModeSetting.value = LearnMode.ONLY_RECOGNITION
        click(strings.getButton, getLearn)
        assertEquals(LearnMode.LIMITED_RECOGNITION_LEARNING, data.learnModeSetting.value)
        click(strings.getDeviceInfoButton)
        assertEquals(listOf("10", "3", strings.fastSpeed),
            listOf(data.soldOutLimit.value, data.recognitionMaxResultCount.value, data.recognitionSpeed.value))
    }

    @Test
    fun deviceErrorCodeIsShownAndLeavesTheSetting() {
        // The device refuses 11 here, and its code -6213 becomes the result text.
        data.recognitionMaxResultCountSetting.value = "11"
        click(strings.sendButton, sendMaxResult)
        assertEquals("-6213", result.value)
        // With the DeviceStub stopped the get cannot reach the device, so result must not be 0 and
        // learnModeSetting keeps the value set just before.
        stub.stop()
        data.learnModeSetting.value = LearnMode.ONLY_RECOGNITION
        click(strings.getButton, getLearn)
        assertTrue(result.value != "0")
        assertEquals(LearnMode.ONLY_RECOGNITION, data.learnModeSetting.value)
    }

    @Test
    fun storeDataClockInternetAndReboot() {
        data.storeId.value = "S-1"; data.storeName.value = "Shop"; data.storeDepartment.value = "Fruit"
        click(strings.sendButton, sendStore)
        data.storeName.value = ""
        click(strings.getButton, getStore)
        assertEquals("Shop", data.storeName.value)

        click(strings.setTime)
        click(strings.getButton, getTime)
        // currentTime is parsed with the dd.MM.yyyy HH:mm:ss pattern; a clock set from this
        // machine and read back must land within 5000 ms of now.
        val shown = SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse(data.currentTime.value).time
        assertTrue(abs(shown - System.currentTimeMillis()) < 5_000, data.currentTime.value)

        for (command in listOf(strings.enableInternetOnce, strings.deviceRebootButton)) {
            // Clearing result before each command keeps the 0 left by the previous command from
            // passing this check.
            result.value = ""
            click(command)
            assertEquals("0", result.value, command)
        }
    }

    @Test
    fun factoryResetWaitsForConfirmation() {
        data.storeName.value = "Shop"
        click(strings.sendButton, sendStore)
        // wait = false because the press only opens the confirmation dialog and starts no request
        // to wait on.
        click(strings.deviceResetButton, wait = false)
        assertTrue(data.resetWarningDialogStatus.value)
        // Reading the store before confirming proves that nothing is reset until the dialog is
        // answered.
        click(strings.getButton, getStore)
        assertEquals("Shop", data.storeName.value)
        pressInDialog(strings.confirmButton)
        // Both the dialog flag and isLoading must clear, so the store is read only after the reset
        // request has ended.
        rule.waitUntil(10_000) { !data.resetWarningDialogStatus.value && !isLoading.value }
        click(strings.getButton, getStore)
        assertEquals("", data.storeName.value)
    }

    /** Presses a button of the open dialog window through its accessibility tree. */
    private fun pressInDialog(text: String) {
        // Depth-first search for the first accessible whose name equals text and which offers an
        // action. A node without a context yields null.
        fun find(a: Accessible): Accessible? {
            val c = a.accessibleContext ?: return null
            if (c.accessibleName == text && c.accessibleAction != null) return a
            return (0 until c.accessibleChildrenCount).firstNotNullOfOrNull { c.getAccessibleChild(it)?.let(::find) }
        }
        // Waits for a dialog to show, then finds the button and presses it on the Swing event
        // thread. single() throws if more than one dialog is showing.
        rule.waitUntil(10_000) { Window.getWindows().any { it is Dialog && it.isShowing } }
        SwingUtilities.invokeAndWait {
            val dialog = Window.getWindows().single { it is Dialog && it.isShowing } as Accessible
            find(dialog)!!.accessibleContext.accessibleAction.doAccessibleAction(0)
        }
    }
}
