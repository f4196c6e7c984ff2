/*
 * Adds cookieSgatLanguage, plus token-exteriores when a token is given, to each outgoing request,
 * merging into any Cookie header already present.
 */
package es.selbezo.dgc.data.repository

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CookiesInterceptor (private val cookieTokenExteriores: String?, private val cookieSgatLanguage: String ) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        var requestWithCookies: Request? = null
        if (originalRequest.header("Cookie") != null) {
            // An existing header "a=1" becomes "a=1; L" and, with a token T, "a=1; L;
            // token-exteriores=T"; header() replaces the old value, so one Cookie header remains.
            val newCookie: String = originalRequest.header("Cookie") + "; " + cookieSgatLanguage
            requestWithCookies = originalRequest
                .newBuilder()
                .header("Cookie", if (cookieTokenExteriores != null) {
                    "$newCookie; token-exteriores=$cookieTokenExteriores"
                } else {
                    newCookie
                } )
                .build()
        } else {
            // Without a Cookie header, the value starts with cookieSgatLanguage alone.
            var newCookie: String = cookieSgatLanguage
            if (cookieTokenExteriores != null) {
                newCookie = "$newCookie; token-exteriores=$cookieTokenExteriores"
            }
            requestWithCookies = originalRequest
                .newBuilder()
                .addHeader("Cookie", newCookie)
                .build()
        }
        return chain.proceed(requestWithCookies)
    }
}
