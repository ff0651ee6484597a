/*
 * Pairs each update-recommendation state with its text and a title looked up from resString only
 * when invoked.
 */
package ru.obmenia.enum_

import ru.obmenia.main.resString

enum class UpdateRecommendationStatus(val text: String, val title: () -> String) {
    NEWEST("Newest", { resString.value.newestVersion }),
    RECOMMENDED("Recommended", { resString.value.recommendedUpdate });

    companion object {
        fun getStatus(text: String?): UpdateRecommendationStatus? {
            UpdateRecommendationStatus.values().forEach {
                if (it.text == text) return it
            }
            // Null or unmatched text gives null.
            return null
        }
    }
}
