/*
 * Renders the text exactly as typed, passing the same AnnotatedString through with an identity
 * offset mapping.
 */
package ru.obmenia.main.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

object ColorOffsetVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {

        // Each offset maps to itself in both directions because no characters are inserted or
        // removed.
        return TransformedText(text, object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return offset
            }

            override fun transformedToOriginal(offset: Int): Int {
                return offset
            }
        })
    }
}
