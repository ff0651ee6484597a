/*
 * Inserts the separator before the third and fifth typed characters for display and maps cursor
 * offsets across those inserted separators.
 */
package ru.obmenia.main.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DateOrTimeTransformation(
    private val sep: Char = '.',
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {

        var out = ""
        // With the default separator, "12345678" becomes "12.34.5678"; shorter input gets only the
        // separators it reaches.
        text.text.forEachIndexed {i, c ->
            when (i) {
                2 -> out+= "$sep$c"
                4 -> out+= "$sep$c"
                else -> out += c
            }
        }
        return TransformedText(
            text = AnnotatedString(out),
            offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    if (offset > text.length) return offset.coerceIn(0, text.length)
                    when {
                        offset <= 2 -> return offset
                        // Offsets 3 and 4 follow one separator and shift by one; from 5 on, both
                        // separators precede them.
                        offset <= 4 -> return offset + 1
                        else -> return offset + 2
                    }
                }

                override fun transformedToOriginal(offset: Int): Int {
                    if (offset > out.length) return offset.coerceIn(0, text.length)
                    when {
                        offset <= 2 -> return offset
                        // Transformed 3 to 5 follow only the first separator and lose one; 6
                        // onward lose two, so 6 in "12.34.5678" gives 4.
                        offset <= 5 -> return offset - 1
                        else -> return offset - 2
                    }

                }
            }
        )
    }
}
