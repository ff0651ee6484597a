/*
 * Gson model for one category entry: a string id and a name, each left null when the JSON omits
 * it.
 */
package ru.obmenia.data.model.categoryManagement

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

data class CategoryItem(
    @SerializedName("id")
    @Expose
    @Since(0.1)
    val id: String? = null,

    @SerializedName("name")
    @Expose
    @Since(0.1)
    val name: String? = null
)
