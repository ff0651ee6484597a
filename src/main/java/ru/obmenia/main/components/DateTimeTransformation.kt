/*
 * Inserts '.' before the third and fifth typed characters, a space before the seventh and ':'
 * before the ninth, and maps cursor offsets across those inserted characters.
 */
package ru.obmenia.main.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DateTimeTransformation() : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        var out= ""
        // "1234567890" renders as "12.34.56 78:90"; input shorter than nine characters only gets
        // the separators it reaches.
        text.text.forEachIndexed { i, c ->
            when (i) {
                2 -> out+= ".$c"
                4 -> out+= ".$c"
                6 -> out+= " $c"
                8 -> out+= ":$c"
                else -> out += c
            }
        }
        return TransformedText(
            text = AnnotatedString(out),
            offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    // Offsets past the input's end are clamped to its length.
                    if (offset > text.length) return offset.coerceIn(0, text.length)
                    when {
                        offset <= 2 -> return offset
                        offset <= 4 -> return offset + 1
                        offset <= 6 -> return offset + 2
                        // Each branch adds one for every separator before the offset; e.g.
                        // original 8 becomes 11, just before the ':'.
                        offset <= 8 -> return offset + 3
                        offset <= 10 -> return offset + 4
                        else -> return offset + 5
                    }
                }

                override fun transformedToOriginal(offset: Int): Int {
                    if (offset > out.length) return offset.coerceIn(0, text.length)
                    when {
                        offset <= 2 -> return offset
                        offset <= 5 -> return offset - 1
                        offset <= 8 -> return offset - 2
                        // Transformed 9 to 11 follow three separators; e.g. 9, just after the
                        // space, maps back to 6.
                        offset <= 11 -> return offset - 3
                        offset <= 14 -> return offset - 4
                        else -> return offset - 5
                    }

                }
            }
        )
    }
}
