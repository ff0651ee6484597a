/*
 * Maps language abbreviations and integer codes to entries that carry a native title and a
 * translated title.
 */
package ru.obmenia.enum_

import ru.obmenia.main.resString

@Suppress("UNUSED")
enum class Localization(
    val abb: String,
    val title: String,
    val translatedTitle: String,
    val code: Int
) {
    /**
     * translatedTitle reads resString only once, when the enum initializes, so it keeps that early
     * text.
     */
    RUS("rus", "Русский", resString.value.russian, 0),
    ENG("eng", "English", resString.value.english, 1);

    companion object {
        private val types = entries.associateBy { it.abb }

        /**
         * Any unknown abbreviation falls back to RUS instead of returning null.
         */
        fun findByAbb(txt: String) = types[txt] ?: RUS

        fun getByCodeOrNull(code: Int) = entries.firstOrNull { it.code == code }
    }
}
