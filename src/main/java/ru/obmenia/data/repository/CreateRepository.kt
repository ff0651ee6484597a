package ru.obmenia.data.repository

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.obmenia.data.api.CliApi
import java.util.concurrent.TimeUnit

fun createRepository(connectionAddress: String): CliRepository {
    val gson = GsonBuilder()
        .create()
    // Level NONE keeps the interceptor in the chain but prints nothing, so raising the level here
    // is enough to see request traffic.
    val loggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)


    val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    // Retrofit requires the base URL to end with "/", and service paths are resolved relative to
    // the trailing "api/" segment.
    val retrofit = Retrofit.Builder()
        .baseUrl("http://$connectionAddress/api/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()

    val cliApi = retrofit.create(CliApi::class.java)
    return CliRepository(cliApi)
}
