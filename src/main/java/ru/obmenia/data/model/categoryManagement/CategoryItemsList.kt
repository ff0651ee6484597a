/*
 * Gson model for a category list reply: a numeric code plus the category entries parsed as
 * CategoryItem objects.
 */
package ru.obmenia.data.model.categoryManagement

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

/**
 * A missing data key leaves an empty list instead of null.
 */
data class CategoryItemsList(
    @SerializedName("code")
    @Expose
    @Since(0.1)
    val code: Int? = null,

    @SerializedName("data")
    @Expose
    @Since(0.1)
    val data: List<CategoryItem> = emptyList()
)
