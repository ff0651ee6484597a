/*
 * Shows the stored text with a '#' prepended without adding it to the value, so cursor offsets
 * shift by one.
 */
package ru.obmenia.main.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class ColorHexVisualTransformation() : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val withHash = "#${text.text}"
        return TransformedText(
            text = AnnotatedString(withHash),
            offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    return offset + 1
                }

                override fun transformedToOriginal(offset: Int): Int {
                    // Transformed 0 lies before the '#', so it clamps to original 0 instead of -1;
                    // transformed 5 in "#ff00" maps back to 4.
                    return (offset - 1).coerceAtLeast(0)
                }
            },
        )
    }
}
