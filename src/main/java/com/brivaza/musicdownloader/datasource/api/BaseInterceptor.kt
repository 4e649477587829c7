package com.brivaza.musicdownloader.datasource.api

import okhttp3.Interceptor
import okhttp3.Response

class BaseInterceptor : Interceptor {
    private val TAG = "BaseInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        return chain.proceed(origin)
    }
}
