/*
 * Checks the input-filter helpers and two layout components. The onDigitValueChange,
 * onTextValueChange and onDateValueChange helpers are called directly on a MutableState, in both
 * plain and extension form. They are expected to leave the state unchanged when the input is
 * rejected. The Compose rule renders filterAndPagesRow and baseTextField to test paging clicks and
 * measured label bounds.
 */
package components

import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import kotlin.test.assertEquals
import org.junit.Rule
import org.junit.Test
import ru.obmenia.main.components.DateOrTimeTransformation
import ru.obmenia.main.components.DateTimeTransformation
import ru.obmenia.main.components.baseTextField
import ru.obmenia.main.components.filterAndPagesRow
import ru.obmenia.main.components.onDateValueChange
import ru.obmenia.main.components.onDigitValueChange
import ru.obmenia.main.components.onTextValueChange

class ComponentRulesTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun digitFieldTakesOnlyDigitsInRange() {
        val port = mutableStateOf("80")
        // Rejected in turn: a letter, one above the maximum, a negative number, a leading space,
        // and twenty digits, which is beyond Long.MAX_VALUE.
        for (bad in listOf("8a0", "65536", "-1", " 81", "99999999999999999999")) {
            onDigitValueChange(port, bad, 0, 65535)
            assertEquals("80", port.value, bad)
        }
        port.onDigitValueChange("8080", minValue = 0, maxValue = 65535)
        assertEquals("8080", port.value)
        // An empty string is accepted, so a field can be cleared completely.
        onDigitValueChange(port, "", 0, 65535)
        assertEquals("", port.value)
    }

    @Test
    fun textAndDateFieldsKeepTheirLimits() {
        val title = mutableStateOf("ab")
        // Input over the limit is refused as a whole, not cut down to two characters.
        onTextValueChange(title, "abc", 2)
        assertEquals("ab", title.value)
        val date = mutableStateOf("2401")
        // Dates are kept as bare digits. A typed separator and a seventh digit are both refused,
        // while six digits are accepted.
        date.onDateValueChange("24.01")
        date.onDateValueChange("2401311")
        assertEquals("2401", date.value)
        date.onDateValueChange("240131")
        assertEquals("240131", date.value)
        // A cursor placed after the last separator maps back to the digit before it
        assertEquals(5, DateOrTimeTransformation().filter(AnnotatedString("010224")).offsetMapping.transformedToOriginal(7))
        // The same rule for the ten-digit date-time form.
        assertEquals(8, DateTimeTransformation().filter(AnnotatedString("0102241230")).offsetMapping.transformedToOriginal(11))
    }

    @Test
    fun pagesSwitchWithinBounds() {
        val page = mutableStateOf(1)
        // 45 rows at 20 per page give ranges 1-20, 21-40 and 41-45.
        rule.setContent { filterAndPagesRow(selectedPage = page, maxPageValue = 3, totalRows = 45, rowsCount = 20) }
        rule.onNodeWithText("1-20 / 45").assertExists()
        // This assumes the first two clickable nodes are previous and next, in that order.
        val (previous, next) = rule.onAllNodes(hasClickAction()).let { it[0] to it[1] }
        previous.performClick()
        assertEquals(1, page.value)
        // Three clicks from page 1 stop at maxPageValue 3 instead of going to 4.
        repeat(3) { next.performClick() }
        rule.onNodeWithText("41-45 / 45").assertExists()
        assertEquals(3, page.value)
        previous.performClick()
        rule.onNodeWithText("21-40 / 45").assertExists()
    }

    @Test
    fun labelAboveAPaddedFieldIsNotCut() {
        val text = mutableStateOf("")
        rule.setContent {
            Column {
                baseTextField(text = text, label = "Plain")
                baseTextField(text = text, label = "Padded", paddingTop = 10.dp)
            }
        }
        val height = { label: String -> rule.onNodeWithText(label).getBoundsInRoot().run { bottom - top } }
        // Ten dp of top padding must not change the height measured for the label.
        assertEquals(height("Plain"), height("Padded"))
    }
}
