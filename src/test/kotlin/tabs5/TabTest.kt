package tabs5

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import org.junit.After
import org.junit.Rule
import ru.obmenia.main.resString
import ru.obmenia.stub.DeviceStub
import ru.obmenia.util.createRepository

/** The tab under test against the in-process stand-in, with the states RightContent hands every tab. */
abstract class TabTest {
    @get:Rule
    val rule = createComposeRule()
    val stub = DeviceStub.start(0)
    val repository = createRepository("127.0.0.1:${stub.port}")
    val result = mutableStateOf("")
    val isLoading = mutableStateOf(false)
    val isConnected = mutableStateOf(true)
    val strings get() = resString.value

    @After
    fun stopStub() = stub.stop()

    /** Clicks the [index]-th control labelled [text] and, unless told not to, waits for its request to end. */
    fun click(text: String, index: Int = 0, wait: Boolean = true) {
        rule.onAllNodesWithText(text)[index].performSemanticsAction(SemanticsActions.OnClick)
        if (wait) rule.waitUntil(10_000) { !isLoading.value }
        rule.waitForIdle()
    }
}
