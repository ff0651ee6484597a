/*
 * Has the same shape as the progress reply one level down, but with its payload typed as
 * RecognitionData; code and data read their JSON keys through @SerializedName.
 */
package ru.obmenia.data.model.moduleUpgrade

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since

import ru.obmenia.data.model.categoryId.RecognitionData

data class DownloadedProgressParams (
    @Expose
    @SerializedName("code")
    @Since(0.1) val code: Int? = null,
    @Expose
    @SerializedName("data")
    @Since(0.1) val data: RecognitionData = RecognitionData(),
    @Since(0.1) val DownloadedLength: String? = null,
    @Since(0.1) val Status : String? = null,
    @Since(0.1) val TotalLength: String? = null
)
