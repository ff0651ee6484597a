/*
 * Body carrying a list of ids, serialized as {"ids": ["a", "b"]}.
 */
package ru.obmenia.data.deviceModels

import com.google.gson.annotations.SerializedName

data class ExportTemplateBody(
    @SerializedName("ids")
    val ids: List<String>
)
