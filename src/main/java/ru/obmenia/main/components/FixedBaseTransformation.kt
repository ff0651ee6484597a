package ru.obmenia.main.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class FixedBaseTransformation() : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(
            text = text,
            // This doesn't transform the source string to render it differently,
            // but clamps offsets to the source string length.
            offsetMapping = object : OffsetMapping {

                override fun originalToTransformed(offset: Int): Int {
                    // An offset past the text, e.g. 7 for a 5-char string, becomes 5; negative
                    // offsets become 0.
                    return offset.coerceIn(0, text.length)
                }

                override fun transformedToOriginal(offset: Int): Int {
                    return offset.coerceIn(0, text.length)
                }

            }
        )
    }
};
