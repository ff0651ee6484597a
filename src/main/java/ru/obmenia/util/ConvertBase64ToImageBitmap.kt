package ru.obmenia.util

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import org.jetbrains.skia.Image
import java.util.Base64

/**
 * Any decoding or image failure is printed and gives an empty 1x1 bitmap (a 0x0 one throws)
 * instead of throwing.
 */
fun convertBase64ToImageBitmap(imageBase64: String): ImageBitmap {
    try {
        val imageBytes = Base64.getDecoder().decode(imageBase64)
        val image = Image.makeFromEncoded(imageBytes)
        return image.toComposeImageBitmap()
    } catch (e: Exception) {
        println("Failed to load image: ${e.message}")
    }
    return ImageBitmap(1, 1)
}
