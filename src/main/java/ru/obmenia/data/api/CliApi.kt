package ru.obmenia.data.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Calls for the command-line tool. The path is passed as @Url: a relative one ("get_item_list",
 * "agent/get_config") resolves under the base URL's /api/, one with a leading slash under the
 * server root. Each returns a plain Call, which the caller execute()s.
 */
interface CliApi {
    @GET
    fun get(@Url url: String): Call<ResponseBody>

    @POST
    fun post(@Url url: String, @Body body: Any): Call<ResponseBody>

    @POST
    fun post(@Url url: String): Call<ResponseBody>

    @Multipart
    @POST
    fun postParts(@Url url: String, @Part parts: List<MultipartBody.Part>): Call<ResponseBody>
}
