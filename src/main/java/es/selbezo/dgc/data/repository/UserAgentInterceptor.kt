/*
 * Adds a User-Agent header with the configured value to every outgoing OkHttp request.
 */
package es.selbezo.dgc.data.repository

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor (private val userAgent: String? ) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestWithUserAgent = originalRequest
            .newBuilder()
            .addHeader("User-Agent",userAgent ?: "")
            .build()

        return chain.proceed(requestWithUserAgent)
    }

}
