package es.selbezo.dgc.data.repository

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor que entrega al listener las cabeceras Set-Cookie, unidas con ";;",
 * de la respuesta o, tras una redirección doble, de la respuesta original
 */
class RedirectInterceptor (private val listener: (String) -> Unit) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        /// Caso # redirección doble
        if(response.priorResponse?.priorResponse != null){

            if(response.priorResponse!!.priorResponse!!.headers("Set-Cookie").isNotEmpty()){
                var setCookiesStr = ""
                for (cookie in response.priorResponse!!.priorResponse!!.headers("Set-Cookie")){
                    // Joins with ";;": "a=1" and "b=2" give "a=1;;b=2".
                    setCookiesStr += if(setCookiesStr != ""){
                        ";;$cookie"
                    }else{
                        cookie
                    }
                }
                listener(setCookiesStr)
            }
        }else{
            /// Caso # sin doble redireccion
            var setCookiesStr = ""
            for (cookie in response.headers("Set-Cookie")){
                setCookiesStr += if(setCookiesStr != ""){
                    ";;$cookie"
                }else{
                    cookie
                }
            }

            listener(setCookiesStr)
        }

        return response
    }



}
