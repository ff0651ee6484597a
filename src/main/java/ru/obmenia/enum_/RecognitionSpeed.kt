/*
 * Maps recognition speed codes to constants whose labels are read from resString on each call.
 */
package ru.obmenia.enum_

import ru.obmenia.main.resString

enum class RecognitionSpeed(val code: String, val meaning: () -> String) {
    NORMAL(
        code = "normal",
        meaning = { resString.value.normalSpeed }
    ),
    FAST(
        code = "fast",
        meaning = { resString.value.fastSpeed }
    );

    companion object {
        /**
         * Returns null when no constant's code equals the given string exactly.
         */
        fun getByCode(code: String): RecognitionSpeed? =
            RecognitionSpeed.values().firstOrNull { it.code == code }
    }
}
