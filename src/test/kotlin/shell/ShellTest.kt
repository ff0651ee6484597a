/*
 * Exercises the main window's parts in Compose against a DeviceStub HTTP server: the frame, the
 * connection dialog, connect and disconnect, settings, tab switching and the status bar. The init
 * block points user.home at a fresh temp folder and stores the DeviceStub's address as the
 * connection parameter. Both happen before the global strings, colours and language are copied,
 * and tearDown restores those copies. Controls in windows are driven on the AWT thread through
 * their semantics actions, retried until the node can be fetched. Waits poll state objects or the
 * semantics tree for up to 10 seconds.
 */
package shell

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.text.AnnotatedString
import java.awt.Robot
import java.awt.event.InputEvent
import javax.swing.SwingUtilities
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.WindowPlacement
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import org.junit.After
import org.junit.Rule
import org.junit.Test
import ru.obmenia.enum_.ErrorCode
import ru.obmenia.enum_.MonitoringAgentSections
import ru.obmenia.enum_.ProgramAppDataFiles
import ru.obmenia.enum_.ProgramParams
import ru.obmenia.enum_.TabsList
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.DeviceConnectInfo
import ru.obmenia.main.ProgramData
import ru.obmenia.main.appColors
import ru.obmenia.main.commandScopeWrapper
import ru.obmenia.main.components.interfaceComponents.commandStatusBar
import ru.obmenia.main.components.interfaceComponents.mainWindowLeftContent
import ru.obmenia.main.components.interfaceComponents.mainWindowRightContent
import ru.obmenia.main.connection.getConfigData
import ru.obmenia.main.language
import ru.obmenia.main.resString
import ru.obmenia.main.rootPanel
import ru.obmenia.main.versionProperties
import ru.obmenia.stub.DeviceStub
import ru.obmenia.theme.DarkTheme
import ru.obmenia.util.createRepository
import ru.obmenia.util.getAppDataFilePath
import ru.obmenia.util.getLocalizationStrings
import ru.obmenia.util.setProgramParam

class ShellTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Each test instance gets its own DeviceStub; the port it reports feeds the stored connection
     * and the device rows.
     */
    private val stub = DeviceStub.start(0)
    init {
        // App-data files go to a temp folder, and the address is the stand-in's
        System.setProperty("user.home", Files.createTempDirectory("shell").toString())
        // Stored as a program parameter, so code reading the saved connection later finds this
        // address.
        setProgramParam(ProgramParams.CONNECTION, "127.0.0.1:${stub.port}")
    }
    /**
     * Copied here, after init, so tearDown can put back global states that tests switch while
     * running.
     */
    private val strings = resString.value
    private val colors = appColors.value
    private val lang = language.value

    // Icon-only buttons: clickable nodes without text
    private val iconButton = hasClickAction() and SemanticsMatcher("no text") {
        // A node counts as icon-only when it has neither Text nor EditableText. Text fields, which
        // are clickable, are therefore excluded too.
        SemanticsProperties.Text !in it.config && SemanticsProperties.EditableText !in it.config
    }

    // Nodes inside a Window/DialogWindow live on the AWT thread: act on them there, through their semantics actions
    // (again while the node is being replaced by a recomposition)
    private fun SemanticsNodeInteraction.act(action: (SemanticsConfiguration) -> Unit) = until {
        // fetchSemanticsNode throws while the node is missing or being replaced, and runCatching
        // turns that into false so until tries again. invokeAndWait also passes on an exception
        // from the action itself, which likewise triggers a retry.
        runCatching { fetchSemanticsNode().config.let { SwingUtilities.invokeAndWait { action(it) } } }.isSuccess
    }
    /**
     * Calls the OnClick lambda directly on the AWT thread. invokeAndWait returns only after the
     * click's own code has run.
     */
    private fun SemanticsNodeInteraction.click() = act { it[SemanticsActions.OnClick].action!!() }
    /**
     * SetText replaces the field's whole content, so typing new over d0 leaves new.
     */
    private fun SemanticsNodeInteraction.type(text: String) = act { it[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
    /**
     * Every wait in this class shares this 10-second limit.
     */
    private fun until(condition: () -> Boolean) = rule.waitUntil(10_000, condition)
    private fun shown(text: String) = until { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Stops the server and puts the global strings, colours and language back for the next test.
     */
    @After fun tearDown() {
        stub.stop()
        resString.value = strings; appColors.value = colors; language.value = lang
    }

    /**
     * The port defaults to the DeviceStub's; the dead-device test passes another one.
     */
    private fun device(title: String, port: Int = stub.port) =
        DeviceConnectInfo(mutableStateOf(title), mutableStateOf("127.0.0.1"), mutableStateOf("$port"), inUsing = mutableStateOf(false))

    // The left menu (and the right side) as the main window lays them out
    private fun showMain(programData: ProgramData, withRight: Boolean = false) {
        // The ProgramData is wrapped in a state because both content functions take the state. The
        // tab is read from it during composition.
        val data = mutableStateOf(programData)
        rule.setContent {
            val scope = rememberCoroutineScope()
            Row {
                mainWindowLeftContent(data.value.selectedTab, data, scope)
                if (withRight) mainWindowRightContent(data.value.selectedTab, data, scope)
            }
        }
    }

    @Test fun mainWindowHasItsOwnFrame() {
        var exited = false
        // exitApplication only sets a flag, so the close button can be checked without ending the
        // JVM.
        val app = object : ApplicationScope { override fun exitApplication() { exited = true } }
        rule.setContent { app.rootPanel() }
        shown(strings.appTitle)
        // The last visible ComposeWindow is taken as the one rootPanel opened.
        val window = java.awt.Window.getWindows().filterIsInstance<ComposeWindow>().last { it.isVisible }
        assertTrue(window.isUndecorated)
        // Dragging the header moves the window
        val start = window.location
        // A real mouse drag, so a display is needed. It presses 200 px in and 30 px down, then
        // moves in ten steps of 5 px, 20 ms apart, ending 45 px right and 45 px down.
        Robot().run {
            mouseMove(start.x + 200, start.y + 30); mousePress(InputEvent.BUTTON1_DOWN_MASK)
            repeat(10) { mouseMove(start.x + 200 + it * 5, start.y + 30 + it * 5); delay(20) }
            mouseRelease(InputEvent.BUTTON1_DOWN_MASK)
        }
        // Any change of location counts; the exact offset is not checked.
        until { window.location != start }
        // Header buttons, in order: minimise, maximise/restore, close
        val frame = rule.onAllNodes(iconButton)
        // Maximised, the window is not resizable (and its placement follows where the system can maximise)
        frame[1].click()
        // Index 1 toggles maximise. The first click must make the window non-resizable, and the
        // second must bring it back floating and resizable.
        until { !window.isResizable }
        frame[1].click()
        until { window.isResizable && window.placement == WindowPlacement.Floating }
        frame[0].click()
        until { window.isMinimized }
        frame[2].click()
        // act runs the click through invokeAndWait, so exitApplication has already run when the
        // flag is read.
        assertTrue(exited)
    }

    @Test fun connectionWindowAddsEditsPagesAndSaves() {
        val data = ConnectingModelData()
        // 21 devices plus the added one make 22, which fills one page of 20 and a second page of
        // 2.
        repeat(21) { data.devices.add(device("d$it")) }
        showMain(ProgramData(mutableStateOf(data)))
        rule.onNodeWithText(strings.connectionButton).performClick()
        shown(strings.connectionWindowTitle)
        // In order: title, IP and port fields of the add form.
        val fields = rule.onAllNodes(hasSetTextAction())
        val add = rule.onNodeWithText(strings.addDeviceButton)
        // Checks: a duplicate title or a bad IP keep the add button off
        fields[0].type("d0"); fields[1].type("127.0.0.1"); fields[2].type("81")
        until { SemanticsProperties.Disabled in add.fetchSemanticsNode().config }
        // 127.0.0 has only three parts, so it fails the IP check.
        fields[0].type("new"); fields[1].type("127.0.0")
        until { SemanticsProperties.Disabled in add.fetchSemanticsNode().config }
        fields[1].type("127.0.0.1")
        until { SemanticsProperties.Disabled !in add.fetchSemanticsNode().config }
        add.click()
        until { data.devices.size == 22 }
        assertEquals("new", data.devices[21].title.value)
        // Page 1's 20 rows (the last one scrolled to) and the page switcher lie inside the window
        shown("1-20 / 22")
        rule.onNodeWithText("1-20 / 22").assertIsDisplayed()
        // d19 is the twentieth device and the last row of page 1.
        rule.onNode(hasClickAction() and hasText("d19")).performScrollTo().assertIsDisplayed()
        // Page 2 holds the 21st and 22nd devices; editing one changes that device, not the first one
        rule.onAllNodes(iconButton).onLast().click()
        // Editable fields are excluded, so a field still showing new is not mistaken for the row.
        val row = hasClickAction() and hasText("new") and !hasSetTextAction()
        until { rule.onAllNodes(row).fetchSemanticsNodes().size == 1 }
        rule.onNode(row).click()
        shown(strings.editDeviceButton)
        // fields is queried again on use, so index 0 is whichever title field is first on screen
        // now.
        fields[0].type("edited")
        rule.onNodeWithText(strings.editDeviceButton).click()
        until { data.devices[21].title.value == "edited" }
        // Editing on page 2 must leave the first device untouched.
        assertEquals("d0", data.devices[0].title.value)
        shown("21-22 / 22")
        // Save (the table header's icon button), then the list comes back as at the next start
        rule.onAllNodes(iconButton)[3].click()
        // The file must exist and read back with 22 devices before the edited title is checked.
        until { getAppDataFilePath(ProgramAppDataFiles.CONNECTION_DATA).exists() && getConfigData().devices.size == 22 }
        assertEquals("edited", getConfigData().devices[21].title.value)
        // A row's delete button on page 2 removes that device
        rule.onAllNodes(iconButton and hasAnyAncestor(hasText("d20")))[1].click()
        until { data.devices.size == 21 }
        // With d20 removed, the edited device moves from index 21 to 20.
        assertEquals("edited", data.devices[20].title.value)
    }

    @Test fun connectsDisconnectsAndShowsAFailedConnect() {
        // A stored address that does not parse as a URL gives no address, not some other device's
        setProgramParam(ProgramParams.CONNECTION, "http://127.0.0.1:port")
        assertEquals("", ConnectingModelData().connectionAddress.value)
        // Started and stopped at once, giving a port where nothing listens.
        val dead = DeviceStub.start(0).also { it.stop() }.port
        val data = ConnectingModelData()
        data.devices.add(device("stub")); data.devices.add(device("dead", dead))
        showMain(ProgramData(mutableStateOf(data)))
        rule.onNodeWithText(strings.connectionButton).performClick()
        shown(strings.connectionWindowTitle)
        // The row's connect button (seen on screen: it has a width)
        fun connect(title: String) = rule.onAllNodes(iconButton and hasAnyAncestor(hasText(title)))[0]
            .also { button -> until { button.fetchSemanticsNode().size.width > 0 } }.click()
        // A failed connect shows the error in the device's row and leaves it disconnected
        connect("dead")
        // Waits for both the row's result and the end of loading, so isConnected is read after the
        // attempt ends.
        until { data.devices[1].connectionResult.value.isNotEmpty() && !data.isLoading.value }
        assertFalse(data.isConnected.value)
        // The row's result is a numeric code, and getByCode gives the text expected on screen.
        shown(ErrorCode.getByCode(data.devices[1].connectionResult.value.toInt()))
        // Connect after the device-info check: the left menu shows the address and the state
        connect("stub")
        until { data.isConnected.value }
        // Exactly one node must carry both the address and the connected caption.
        until { rule.onAllNodes(hasText("127.0.0.1:${stub.port}") and hasText(strings.inscriptionConnected)).fetchSemanticsNodes().size == 1 }
        // The connected state must also reach the saved config.
        until { getConfigData().isConnected.value }
        // Disconnect
        connect("stub")
        until { !data.isConnected.value }
        // "Connect anyway" skips the check, so even the dead device connects
        rule.onAllNodes(iconButton)[1].click()
        until { data.connectAnyway.value }
        connect("dead")
        until { data.isConnected.value && data.connectionAddress.value == "127.0.0.1:$dead" }
    }

    @Test fun settingsShowVersionAndApplyLanguageAndThemeOnConfirmOnly() {
        // Loads the version file from the test classpath, so the settings window has a version to
        // show.
        versionProperties.load(ShellTest::class.java.getResourceAsStream("/version.properties"))
        // Starting in Russian makes the switch to English a visible change. The language button is
        // found by its Russian caption.
        language.value = "rus"; resString.value = getLocalizationStrings("rus")
        showMain(ProgramData())
        fun choose(button: String, item: String) {
            rule.onNodeWithText(button).click(); shown(item); rule.onNodeWithText(item).click()
        }
        rule.onNodeWithText(strings.settingButton).performClick()
        shown(versionProperties.getProperty("version"))
        choose("Русский", "English")
        // Cancel must discard the picked language.
        rule.onNodeWithText(strings.buttonCancel).click()
        until { rule.onAllNodesWithText(strings.buttonCancel).fetchSemanticsNodes().isEmpty() }
        assertEquals("rus", language.value)
        rule.onNodeWithText(strings.settingButton).performClick()
        shown(strings.buttonCancel)
        choose("Русский", "English")
        // The theme button's caption is the simple class name of the current colours object.
        choose(colors::class.java.simpleName, "DarkTheme")
        rule.onNodeWithText(strings.confirmButton).click()
        until { language.value == "eng" }
        // Confirm must apply the English strings and the dark theme together.
        assertEquals(getLocalizationStrings("eng"), resString.value)
        assertEquals(DarkTheme, appColors.value)
        shown(resString.value.settingButton)
        val params = getAppDataFilePath(ProgramAppDataFiles.PARAMS).readText()
        // The params file must hold both choices as key = value lines.
        assertTrue("lang = eng" in params && "theme = DarkTheme" in params, params)
    }

    @Test fun everyTabOpensAndTheAgentHasThreeSubTabs() {
        val programData = ProgramData()
        showMain(programData, withRight = true)
        TabsList.entries.forEach { tab ->
            rule.onAllNodes(hasClickAction() and hasText(tab.title()))[0].performClick()
            rule.waitForIdle()
            assertEquals(tab, programData.selectedTab.value)
        }
        // Sub-rows under the agent's row; INFO's title is also the first tab's, SETTINGS' also the settings button's
        listOf(MonitoringAgentSections.STATISTIC to 0, MonitoringAgentSections.SETTINGS to 0, MonitoringAgentSections.INFO to 1).forEach { (section, i) ->
            rule.onAllNodes(hasClickAction() and hasText(section.title()))[i].performClick()
            rule.waitForIdle()
            // After each click, the agent's own selected sub-tab must follow.
            assertEquals(section, programData.monitoringAgentData.selectedTab.value)
        }
    }

    @Test fun statusBarShowsProgressThenTheTranslatedCode() {
        val programData = mutableStateOf(ProgramData())
        val connection = programData.value.connectionData.value
        // The gate holds the command open, so the indeterminate progress bar can be seen before
        // the command ends.
        val gate = CompletableDeferred<Unit>()
        lateinit var scope: CoroutineScope
        // The scope is captured from the composition so the command below runs in it.
        rule.setContent { scope = rememberCoroutineScope(); commandStatusBar(programData) }
        rule.runOnIdle {
            commandScopeWrapper(scope, connection.requestsResult, connection.isLoading) {
                gate.await()
                // The numeric code of a setSoldOutStatus call to the DeviceStub is stored as text
                // in requestsResult.
                connection.requestsResult.value = "${createRepository("127.0.0.1:${stub.port}").setSoldOutStatus("none", true).code}"
            }
        }
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        gate.complete(Unit)
        // The test expects commandScopeWrapper to clear isLoading once the block ends, which
        // removes the progress bar.
        rule.waitUntil(5_000) { !connection.isLoading.value }
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertDoesNotExist()
        // The status bar must show the text ErrorCode gives for this code, not the number.
        rule.onNodeWithText(ErrorCode.getByCode(-6213)).assertExists()
    }
}
