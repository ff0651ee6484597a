/*
 * Tests the upgrade tab. send writes content to a fresh .evo temp file, sets it as the sending
 * path and presses send, and firmware() reads the version the device then reports. Each successful
 * upload is expected to move the reported firmware one step, from 1.0.1 to 1.0.2, and an empty
 * file must end in statusTransferringFail.
 */
package tabs6

import kotlin.io.path.createTempFile
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import ru.obmenia.enum_.TabsList
import ru.obmenia.main.resString

class UpgradeTabTest : TabTest() {
    private val data = program.upgradeData

    private fun send(content: String) {
        data.sendingFilePath.value = createTempFile(suffix = ".evo").toFile().apply { writeText(content) }.path
        clickText(resString.value.sendButton)
        awaitIdle()
    }

    private fun firmware() = runBlocking { repository.getDeviceInfo() }.data!!.firmware

    @Test
    fun sendsTheFileOverApiV2AndV1AndFollowsTheStatusToItsEnd() {
        show(TabsList.UPGRADE)
        send("firmware v2")
        assertEquals("0", result.value)
        assertEquals("1.0.1", firmware())

        // Clicking API v.2 and then API v.1 switches isAPiV2 to false before the second upload.
        clickText("API v.2")
        clickText("API v.1")
        assertFalse(data.isAPiV2.value)
        send("firmware v1")
        // Status 4 comes only from the status call of the API the file went to.
        assertEquals("0", result.value)
        assertEquals("1.0.2", firmware())
    }

    @Test
    fun showsTheTransferFailureOfAnEmptyFile() {
        show(TabsList.UPGRADE)
        send("")
        // The failure status must be followed by a newline.
        assertTrue(result.value.startsWith(resString.value.statusTransferringFail + "\n"), result.value)
    }
}
