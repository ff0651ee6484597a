/*
 * Drives the monitoring agent section through the Compose test rule against a DeviceStub HTTP
 * server on the loopback address. The tests share MonitoringAgentData and the result and isLoading
 * states with the section. Each test picks the sub-tab in open before composing. It then finds
 * controls by caption, by role with no caption, or by where their bounds sit next to a caption,
 * and taps them through semantics actions. Every tap waits for isLoading to clear, so assertions
 * see finished requests. Sent values are checked by reading them back from the repository, and
 * some input is posted straight to the DeviceStub.
 */
package monitoring

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.net.HttpURLConnection
import java.net.URI
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import ru.obmenia.data.monitoringModels.AgentConfigBody
import ru.obmenia.data.monitoringModels.MonitoringDeviceBody
import ru.obmenia.data.repository.Repository
import ru.obmenia.enum_.ErrorCode
import ru.obmenia.enum_.MonitoringAgentSections
import ru.obmenia.main.components.rowWithScroll
import ru.obmenia.main.resString
import ru.obmenia.section.monitoringAgent.MonitoringAgentData
import ru.obmenia.section.monitoringAgent.MonitoringAgentSection
import ru.obmenia.section.monitoringAgent.getMonitoringDevicesAction
import ru.obmenia.stub.DeviceStub
import ru.obmenia.util.createRepository

/** The monitoring agent tab as RightContent shows it, against the in-process stand-in. */
class MonitoringAgentTest {
    @get:Rule
    val rule = createComposeRule()
    /**
     * JUnit builds a new instance per test, so each test gets its own DeviceStub. It is started
     * with 0, and the port it reports through stub.port is used by the repository and by post.
     */
    private val stub = DeviceStub.start(0)
    private val repository = createRepository("127.0.0.1:${stub.port}")
    private val data = MonitoringAgentData()
    private val result = mutableStateOf("")
    private val isLoading = mutableStateOf(false)
    /**
     * Read on every access, so captions follow whatever resString holds when a step runs.
     */
    private val s get() = resString.value

    @After
    fun stopStub() = stub.stop()

    /**
     * The tab is set before setContent so the first composition already shows it. The statistic
     * tab is laid out without the scroll wrapper, and every other tab with it.
     */
    private fun open(tab: MonitoringAgentSections, repo: Repository = repository) {
        data.selectedTab.value = tab
        rule.setContent {
            val scope = rememberCoroutineScope()
            Column { rowWithScroll(withScroll = tab != MonitoringAgentSections.STATISTIC) { MonitoringAgentSection(scope, data, repo, result, isLoading, mutableStateOf(true)) } }
        }
    }

    /**
     * Clicks through the semantics action instead of a pointer event, then waits up to 10 seconds
     * for isLoading to go false and for Compose to settle. A request started by the click has
     * therefore ended before the next step. A click that starts no request passes the first wait
     * at once.
     */
    private fun SemanticsNodeInteraction.tap() {
        performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(10_000) { !isLoading.value }
        rule.waitForIdle()
    }

    /**
     * Waits up to 5 seconds until at least count nodes carry this text. For example, count 2 must
     * be met before the second match can be indexed.
     */
    private fun waitFor(text: String, count: Int = 1) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().size >= count }

    /**
     * Index 1 waits for two matches, then for the second one to lose its Disabled flag, and only
     * then taps it.
     */
    private fun click(text: String, index: Int = 0) {
        waitFor(text, index + 1)
        rule.waitUntil(5_000) { SemanticsProperties.Disabled !in rule.onAllNodesWithText(text)[index].fetchSemanticsNode().config }
        rule.onAllNodesWithText(text)[index].tap()
    }

    /** Buttons without a caption (menus, choose, radio), in screen order. */
    private fun iconButtons() = rule.onAllNodes(isButton and
        SemanticsMatcher("no text") { it.config.getOrNull(SemanticsProperties.Text).orEmpty().all { t -> t.isBlank() } })

    /**
     * Matches nodes whose role is Button, so plain text and icons are not taken for controls.
     */
    private val isButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /** The button placed [where] (its bounds, the text's bounds) beside the text [text], in the same window. */
    private fun buttonBy(text: String, where: (Rect, Rect) -> Boolean): SemanticsNodeInteraction {
        // The caption must exist first, or the fetch below would fail instead of waiting.
        waitFor(text)
        // onNodeWithText fails if several nodes carry this text, so the caption must be unique on
        // screen.
        val t = rule.onNodeWithText(text).fetchSemanticsNode()
        // Among buttons that pass the bounds test, the first one in tree order is returned.
        return rule.onAllNodes(isButton and SemanticsMatcher(text) { it.root == t.root && where(it.boundsInRoot, t.boundsInRoot) })[0]
    }

    /**
     * True when the two rectangles overlap vertically. A button from 10 to 30 and text from 25 to
     * 40 share a row, but a button ending at 25 does not.
     */
    private fun sameRow(b: Rect, t: Rect) = b.top < t.bottom && b.bottom > t.top

    /** The list button drawn under the caption [label]. */
    private fun listUnder(label: String) =
        buttonBy(label) { b, t -> b.top in t.bottom..t.bottom + 10f && b.left <= t.left && b.right > t.left }

    /**
     * listUnder is looked up again for the enabled check and again for the tap, so a node rebuilt
     * by a recomposition is still found.
     */
    private fun pick(label: String, item: String) {
        rule.waitUntil(5_000) { SemanticsProperties.Disabled !in listUnder(label).fetchSemanticsNode().config }
        listUnder(label).tap()
        click(item)
    }

    /** Opens the [index]-th icon button's menu and picks [item]. */
    private fun menu(index: Int, item: String) {
        // The index counts caption-less buttons in screen order. Adding or removing such a button
        // earlier on the screen shifts every index the tests pass in.
        iconButtons()[index].tap()
        click(item)
    }

    /**
     * Reads the config the agent now holds, passing an empty list. The !! throws if the response
     * carries no data.
     */
    private fun agentConfig() = runBlocking { repository.getMonitoringAgentConfig(listOf()).data!! }

    @Test
    fun infoShowsTheAgentStateAndItsLogFolder() {
        open(MonitoringAgentSections.INFO)
        // The info request writes its result code into result, which must be 0.
        click(s.getAgentInfoButton)
        assertEquals("0", result.value)
        rule.onNodeWithText("stub-agent-1.0").assertExists()
        // The log folder is expected under the JVM temp directory, matched by its absolute path as
        // shown text.
        rule.onNodeWithText(java.io.File(System.getProperty("java.io.tmpdir"), "stub-agent-logs").absolutePath).assertExists()
        // the folder exists, so its open icon is offered
        rule.onAllNodes(hasClickAction() and SemanticsMatcher("no text") { it.config.getOrNull(SemanticsProperties.Text) == null })
            .assertCountEquals(1)
    }

    @Test
    fun settingsRowsReadFromTheAgentAndSendBack() {
        open(MonitoringAgentSections.SETTINGS)
        click(s.checkConnect)
        // The row menus below are used only after checkConnect has set isConnected.
        assertTrue(data.isConnected.value)
        // menus of the rows: address, device id, tasks, frequency, S3, camera address, image folder, image sending, logging
        val rows = listOf(1, 3, 4, 5, 6, 7, 9, 10, 11)
        // Each Get loads one row's value from the agent into data. The steps run one after
        // another, because the menu helper waits for loading to clear.
        rows.forEach { menu(it, s.getButton) }
        // devicePort must equal the DeviceStub's own port.
        assertEquals(listOf("127.0.0.1", "${stub.port}", "60", "false", "/var/lib/obmenia-agent/predictions", "info"),
            listOf(data.address.value, data.devicePort.value, data.frequencyOfRequestsSeconds.value, data.tasksEnable.value,
                data.imageFileFolderPath.value, data.loggingLevel.value))
        // the frequency field takes more than one digit
        rule.onAllNodes(hasSetTextAction())[4].performTextReplacement("")
        // The field was emptied first, so typing 12 leaves exactly 12 and does not merge with the
        // old 60.
        rule.onAllNodes(hasSetTextAction())[4].performTextInput("12")
        assertEquals("12", data.frequencyOfRequestsSeconds.value)
        // These values are set straight in the shared state, so only the Send path is exercised
        // for them.
        data.clientSecret.value = "secret"; data.deviceId.value = "dev-7"; data.tasksEnable.value = "true"
        data.fileStorageData.address.value = "s3.local"; data.fileStorageData.bucket.value = "b"
        data.fileStorageData.login.value = "l"; data.fileStorageData.password.value = "p"
        data.deviceIp.value = "10.0.0.5"; data.imageFileFolderPath.value = "/data/images"
        data.enableImageSending.value = "true"; data.loggingLevel.value = "trace"
        // Send on each row pushes that row's values to the agent. The config read back must then
        // hold all of them.
        rows.forEach { menu(it, s.sendButton) }
        // The 12 typed as frequency comes back as 12000, which is 12 × 1000. The "true" strings
        // come back as booleans, and the DeviceStub port appears again in the last field.
        assertEquals(AgentConfigBody("OBMENIA_MONITORING", "127.0.0.1", "${stub.port}", "secret", "dev-7", true, 12000,
            "/data/images", true, "trace", "s3.local", "b", "l", "p", "10.0.0.5", "${stub.port}"), agentConfig())
        // the camera address is checked before it can be sent
        data.deviceIp.value = "300.1.1.1"
        // Index 7 is the camera address row's menu. A first octet of 300 is above 255, so its Send
        // item must be disabled.
        iconButtons()[7].tap()
        rule.onAllNodesWithText(s.sendButton)[0].assertIsNotEnabled()
    }

    @Test
    fun typeRowImportsAndExportsTheWholeConfig() {
        open(MonitoringAgentSections.SETTINGS)
        // Import loads the whole agent config, so the frequency shows the agent's 60 afterwards.
        menu(0, s.importMonitoringConfig)
        assertEquals("60", data.frequencyOfRequestsSeconds.value)
        data.deviceId.value = "dev-9"; data.loggingLevel.value = "error"
        // Export sends the whole config, so both edited fields reach the agent in one action.
        menu(0, s.exportMonitoringConfig)
        assertEquals("dev-9" to "error", agentConfig().let { it.obmeniaMonitoringDeviceId to it.loggingLevel })
    }

    @Test
    fun deviceSelectionPutsThePickedDeviceIdInTheRow() {
        // 16 more devices in Store 1's first department give its list a second page
        runBlocking { repeat(16) { repository.createMonitoringDevice("SNX$it", "model-01", "store-01", "dep-01") } }
        open(MonitoringAgentSections.SETTINGS)
        click(s.checkConnect)
        // The third caption-less button opens the device selection dialog.
        iconButtons()[2].tap()
        waitFor(s.deviceSelection)
        // Each pick fills the next list: region, store type, store, then department.
        pick(s.region, "Moscow")
        pick(s.storeType, "Hypermarket")
        pick(s.store, "Store 1")
        // The counter expects 19 devices at 15 per page, so page one shows 1-15 and page two
        // 16-19.
        waitFor("1-15 / 19")
        // The next-page button is the one to the right of the counter, on its row.
        buttonBy("1-15 / 19") { b, t -> b.left >= t.right && sameRow(b, t) }.tap()
        waitFor("16-19 / 19")
        // another department starts again from the first page
        pick(s.storeDepartment, "Fruit and vegetables")
        // This department counts 17 devices, so its second page holds only two rows.
        waitFor("1-15 / 17")
        buttonBy("1-15 / 17") { b, t -> b.left >= t.right && sameRow(b, t) }.tap()
        // The expected device is the last row the repository returns for page 2 at 15 per page.
        // The test therefore does not rely on a fixed serial.
        val picked = runBlocking { repository.getMonitoringDevicesOnPage("Store 1", "Fruit and vegetables", 2, 15).data!!.data.last() }
        // the radio button at the start of the device's row
        buttonBy(picked.serialNumber!!) { b, t -> b.left >= t.left && b.right <= t.left + 50f && sameRow(b, t) }.tap()
        click(s.confirmButton)
        // Confirm must store the device's id, not its serial, and close the dialog.
        assertEquals(picked.id, data.deviceId.value)
        assertFalse(data.deviceSelectionDialog.value)
    }

    @Test
    fun statisticsByProductWithTop4AndTop5InTheirColumns() {
        // Posts four feedback records: product A gets one top4 and two top5, and B gets one top1.
        listOf("A" to "top4", "A" to "top5", "A" to "top5", "B" to "top1").forEach { (code, top) -> post("result_feedback",
            """{"id":"$code","product_code":"$code","position_relevance":"$top"}""") }
        // Today is taken in UTC, and the range below spans one day either side, so records posted
        // now fall inside it.
        val today = LocalDate.now(ZoneOffset.UTC)
        open(MonitoringAgentSections.STATISTIC)
        val fields = rule.onAllNodes(hasSetTextAction())
        // The second and third editable fields take the range bounds as ddMMyy text.
        fields[1].performTextInput(today.minusDays(1).format(DateTimeFormatter.ofPattern("ddMMyy")))
        fields[2].performTextInput(today.plusDays(1).format(DateTimeFormatter.ofPattern("ddMMyy")))
        click(s.import)
        // single fails unless all three A records are grouped into one row.
        val a = data.statisticsFromAllProducts.single { it.code == "A" }.statistics
        // From the posts: one top4 and two top5 for A, with three weightings counted in all.
        assertEquals(listOf(0, 0, 0, 1, 2, 3), with(a) { listOf(position1Count, position2Count, position3Count, position4Count, position5Count, weightingsCount) })
        rule.onNodeWithText("B").performScrollTo() // the rows scroll under the header
        // The fourth editable field filters the listed rows, so typing A must hide the B row.
        rule.onAllNodes(hasSetTextAction())[3].performTextInput("A")
        rule.onAllNodesWithText("B").assertCountEquals(0)
        // With A in the first field, the next import must show a row dated today in dd-MM-yy form.
        fields[0].performTextInput("A")
        click(s.import)
        rule.onNodeWithText(today.format(DateTimeFormatter.ofPattern("dd-MM-yy"))).assertExists()
    }

    @Test
    fun unreachableDeviceClearsTheConnectionCheck() {
        data.isConnected.value = true
        // Port 1 on the loopback address serves as an address where no device answers.
        open(MonitoringAgentSections.SETTINGS, createRepository("127.0.0.1:1"))
        click(s.checkConnect)
        // The failed check must leave the timeout code in result. It must also reset isConnected,
        // which was true before composing.
        assertEquals(ErrorCode.TIMEOUT.code.toString(), result.value)
        assertFalse(data.isConnected.value)
    }

    @Test
    fun monitoringErrorBodyShowsItsTextAndKeepsTheRows() {
        val rows = mutableListOf(MonitoringDeviceBody(id = "kept"))
        val size = mutableStateOf(1)
        // Called directly, with no composition. The test expects this request to fail with an
        // error body.
        getMonitoringDevicesAction(MainScope(), repository, result, isLoading, "Store 1", "", 0, 15, size, rows)
        rule.waitUntil(10_000) { !isLoading.value }
        // the service's error text, not its code
        assertEquals(repository.getMonitoringLastError(), result.value)
        assertTrue(result.value.isNotEmpty())
        assertEquals(listOf("kept"), rows.map { it.id })
    }

    /**
     * Sends JSON by POST to the DeviceStub's api path. Reading the response completes the
     * exchange, and HttpURLConnection throws there on an error status.
     */
    private fun post(path: String, body: String) =
        (URI("http://127.0.0.1:${stub.port}/api/$path").toURL().openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
            inputStream.use { it.readBytes() }
        }
}
