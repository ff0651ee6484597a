/*
 * Builds a Repository that calls CameraApi over plain HTTP at the given host, with Gson for
 * bodies. The OkHttp client logs full request and response bodies and makes every request open a
 * fresh connection. It waits 5 s to connect and 30 s for reads and writes.
 */
package ru.obmenia.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.obmenia.data.api.CameraApi
import ru.obmenia.data.repository.Repository
import ru.obmenia.data.repository.RepositoryImpl
import java.util.concurrent.TimeUnit

fun createRepository(connectionAddress: String): Repository {
    // Create Gson instance
    val gson: Gson = GsonBuilder()
        .create()

    // Create logging interceptor
    val loggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    // Create OkHttpClient with a custom connection pool to manage connections

    val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // Adding "Connection: close" to every request, together with a pool that keeps no
                // idle connections and a 1 ms keep-alive, means no socket is reused between calls.
                val request: Request = chain.request().newBuilder()
                    .header("Connection", "close")
                    .build()
                return chain.proceed(request)
            }
        })
        .connectionPool(ConnectionPool(0, 1, TimeUnit.MILLISECONDS))
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    // Create Retrofit instance
    val retrofit = Retrofit.Builder()
        .baseUrl("http://$connectionAddress/api/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()

    // Create Repository
    val api = retrofit.create(CameraApi::class.java)
    return RepositoryImpl(api)
}
