package tabs6

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import java.awt.Component
import java.awt.Container
import java.awt.Window
import java.io.File
import javax.swing.JFileChooser
import javax.swing.SwingUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Rule
import ru.obmenia.stub.DeviceStub
import ru.obmenia.enum_.TabsList
import ru.obmenia.main.ConnectingModelData
import ru.obmenia.main.ProgramData
import ru.obmenia.main.components.interfaceComponents.rightContentVision

/** A tab of this area shown as the main window shows it, connected to the in-process stand-in. */
abstract class TabTest {
    @get:Rule
    val rule = createComposeRule()
    val stub = DeviceStub.start(0)
    val address = "127.0.0.1:${stub.port}"
    val scope = CoroutineScope(Dispatchers.Default)
    private val connection = ConnectingModelData(connectionAddress = mutableStateOf(address), isConnected = mutableStateOf(true))
    val program = ProgramData(connectionData = mutableStateOf(connection))
    val repository = connection.repository.value
    val result = connection.requestsResult
    val isLoading = connection.isLoading

    /** Shows [tab] the way the main window does. */
    fun show(tab: TabsList) =
        rule.setContent { Column(Modifier.fillMaxSize()) { rightContentVision(scope, tab, mutableStateOf(program)) } }

    @After
    fun stop() {
        scope.cancel()
        stub.stop()
    }

    /** Icon-only buttons (no text), in the order they are drawn. */
    val iconButton = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher("no text") { it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() }

    /** Clicks through the semantics action: it works in dialog windows too, which get no test input. */
    fun SemanticsNodeInteraction.click(): SemanticsNodeInteraction = performSemanticsAction(SemanticsActions.OnClick)

    fun clickText(text: String) {
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text).click()
    }

    /** The node showing [text] that is not a text field (a row, a label). */
    fun shown(text: String) = rule.onNode(hasText(text) and !hasSetTextAction())

    fun awaitIdle(until: () -> Boolean = { !isLoading.value }) {
        rule.waitUntil(15_000) { until() }
        rule.waitForIdle()
    }

    /** Picks [dir] in the folder chooser the program opens. */
    fun chooseFolder(dir: File) {
        fun find(c: Component): JFileChooser? = c as? JFileChooser ?: (c as? Container)?.components?.firstNotNullOfOrNull { find(it) }
        var chooser: JFileChooser? = null
        rule.waitUntil(15_000) { chooser = Window.getWindows().filter { it.isShowing }.firstNotNullOfOrNull { find(it) }; chooser != null }
        SwingUtilities.invokeAndWait { chooser!!.selectedFile = dir; chooser!!.approveSelection() }
    }
}
