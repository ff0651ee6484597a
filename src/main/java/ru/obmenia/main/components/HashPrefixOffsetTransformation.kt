package ru.obmenia.main.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class HashPrefixOffsetTransformation() : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Empty text takes the built-in identity mapping.
        if (text.text.length == 0)
            return TransformedText(
                text = text,
                offsetMapping = OffsetMapping.Identity
            )
        else {
            val value = text.text
            // Both branches below return offset as is, so with or without a leading '#' positions
            // map one to one.
            val hasHash = value.startsWith("#")

            // Text is shown exactly as typed, so a '#' typed by the user stays in the source and
            // counts in offsets.
            return TransformedText(
                text = AnnotatedString(value), // без изменений
                offsetMapping = object : OffsetMapping {
                    override fun originalToTransformed(offset: Int): Int {
                        // offset = 0 → курсор ПЕРЕД "#" → cursorPos = 0
                        // offset = 1 → курсор ПОСЛЕ "#", перед "4f..." → cursorPos = 1

                        return if (hasHash && offset > 0) {
                            // Для любого offset >= 1 возвращаем offset как был
                            offset
                        } else {
                            // offset = 0 → курсор в начале → позиция 0
                            offset
                        }
                    }

                    override fun transformedToOriginal(offset: Int): Int {
                        // Обратное преобразование: из позиции на экране в позицию в тексте
                        return if (hasHash && offset > 0) {
                            offset
                        } else {
                            offset
                        }
                    }
                }
            )
        }
    }
}
