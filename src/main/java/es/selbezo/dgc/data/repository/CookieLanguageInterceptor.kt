/*
 * Adds a cookie string to the Cookie header of each outgoing OkHttp request, then passes the
 * request on down the chain.
 */
package es.selbezo.dgc.data.repository

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

//Se añade el idioma a la cabecera Cookie
class CookieLanguageInterceptor (private val cookieAcceptLanguage : String?) : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // If a Cookie header already exists, the value is joined after it with "; ". For example,
        // "a=1" and "lang=es" become "a=1; lang=es". header() replaces the old value instead of
        // adding a second header.
        if(request.header("Cookie")!=null){
            val cookie= request.header("Cookie")+ "; " + cookieAcceptLanguage
            request = request.newBuilder()
                .header("Cookie",cookie)
                .build()
        } else{
            // With no existing Cookie header, a null value is sent as an empty string.
            request= request.newBuilder().addHeader("Cookie",cookieAcceptLanguage?:"").build()
        }
        return chain.proceed(request)
    }
}
