/*
 * Adds a token-exteriores header, taken from the constructor value, to each request this OkHttp
 * interceptor handles.
 */
package es.selbezo.dgc.data.repository

import okhttp3.Interceptor
import okhttp3.Response

class TokenExterioresInterceptor (private val tokenExteriores : String?) : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // addHeader keeps any token-exteriores header already present, and a null token is sent as
        // an empty string.
        request= request.newBuilder().addHeader("token-exteriores",
                tokenExteriores?:"").build()

        return chain.proceed(request)
    }
}
