/*
 * Maps integer learning-mode codes to entries and to localized labels. Each label lambda reads
 * resString when it is called, so the text follows the current strings.
 */
package ru.obmenia.enum_

import ru.obmenia.main.resString

@Suppress("UNUSED")
enum class LearnMode(
    val code: Int,
    val meaning: () -> String
) {
    ONLY_RECOGNITION(0, { resString.value.learningOff }),
    RECOGNITION_WITH_LEARNING(1, { resString.value.learningOn }),
    LIMITED_RECOGNITION_LEARNING(2, { resString.value.learningLimited });

    companion object {
        /**
         * An unknown code, for example 3, yields an empty string rather than null.
         */
        fun getNameByCode(code: Int): String {
            return values().firstOrNull { it.code == code }?.meaning?.invoke() ?: ""
        }

        fun getByCode(code: Int): LearnMode? {
            return values().firstOrNull { it.code == code }
        }
    }
}
