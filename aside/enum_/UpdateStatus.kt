/*
 * Names the update stages, each with its text and a title fetched from resString at call time.
 */
package ru.obmenia.enum_

import ru.obmenia.main.resString

enum class UpdateStatus(val text: String, val title: () -> String) {
    READY("Ready", { resString.value.ready }),
    DOWNLOADING("Downloading", { resString.value.downloading }),
    EXTRACTING("Extracting", { resString.value.extracting }),
    FAIL("Fail", { resString.value.fail }),
    NONE("None", { resString.value.none });

    companion object {
        fun getStatus(text: String): UpdateStatus {
            UpdateStatus.values().forEach {
                if (it.text == text) return it
            }
            // Unmatched text, including "ready" since matching is case-sensitive, falls back to
            // NONE.
            return NONE
        }
    }
}
