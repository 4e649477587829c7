/*
 * Pass-through OkHttp interceptor: forwards each request unchanged and returns its response as is.
 */
package com.brivaza.musicdownloader.datasource.api

import okhttp3.Interceptor
import okhttp3.Response

class BaseInterceptor : Interceptor {
    private val TAG = "BaseInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
