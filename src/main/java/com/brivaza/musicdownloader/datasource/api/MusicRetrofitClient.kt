/*
 * Lazily created singleton that holds three ApiService proxies sharing one OkHttpClient. The
 * client applies the same connect, read and write timeout. Its interceptors run in the order they
 * are added: the host override, then BaseInterceptor, then BASIC logging, so the logs show the
 * rewritten URL. The three Retrofit instances differ only in base URL; each uses Gson conversion
 * and the RxJava2 call adapter.
 */
package com.brivaza.musicdownloader.datasource.api

import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class MusicRetrofitClient private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy creates a single instance even under concurrent first access; the
         * constructor is private, so this is the only way to get one.
         */
        val instance: MusicRetrofitClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MusicRetrofitClient()

        }
    }

    val BASE_URL = "http://songindex.example/musicdownloader/scmusic/"
    val BASE_URL_SEARCH_AI = "https://trendsearch.example/"
    val BASE_URL_TRACKING = "http://203.0.113.10:3000/"
    val service: ApiService

    val serviceTracking: ApiService

    val serviceSearchAI: ApiService

    init {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        // Milliseconds, so 10000 means 10 seconds for each of the three timeouts.
        val timeOut: Long = 10000
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
            .readTimeout(timeOut, TimeUnit.MILLISECONDS)
            .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
            // The system property "musicdownloader.api" (http://host:port), read at each request, sends
            // every request there instead (the music API stand-in); the addresses above stay the defaults.
            .addInterceptor { chain ->
                val api = System.getProperty("musicdownloader.api")?.let { HttpUrl.get(it) }
                // Only the scheme, host and port are swapped; path and query stay, so a request
                // for ranking with offset 0 keeps that path and query on the new host. A malformed
                // property value makes HttpUrl.get throw, and the request fails.
                val url = chain.request().url().newBuilder()
                chain.proceed(if (api == null) chain.request() else chain.request().newBuilder()
                    .url(url.scheme(api.scheme()).host(api.host()).port(api.port()).build()).build())
            }
            .addInterceptor(BaseInterceptor())
            .addInterceptor(logging)
            .build()

        // All three services share the client and the factories; the base URL alone decides where
        // ApiService's relative paths go.
        service = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build().create(ApiService::class.java)

        serviceTracking = Retrofit.Builder()
            .baseUrl(BASE_URL_TRACKING)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build().create(ApiService::class.java)

        serviceSearchAI = Retrofit.Builder()
            .baseUrl(BASE_URL_SEARCH_AI)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build().create(ApiService::class.java)
    }
}
