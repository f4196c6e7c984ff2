package es.selbezo.dgc.data.repository

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.BuildConfig
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.net.CoroutineCallAdapterFactoryNullSupport
import es.selbezo.dgc.data.net.SecuredHttpClient
import es.selbezo.dgc.domain.exception.BaseException
import es.selbezo.dgc.domain.exception.ErrorHandler
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.NetworkManager
import es.selbezo.dgc.domain.manager.SecurityManager
import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiAEATRepository(
    private val networkManager: NetworkManager,
    private val errorHandler: ErrorHandler,
    private val cacheManager: CacheManager,
    private val usuarioTitularManager: UsuarioTitularManager,
    private val securityManager: SecurityManager,
    private val tokenExteriores: String
) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    private var cookies: String
    private var ifModifiedSinceServidor: String
    private var acceptLanguage: String
    private var userAgent: String

    private fun getApp(): String = "S"

    private fun getVersionApp(): String = "8.20"

    private fun getVersionAppForUserAgent(): String {
        return "v${getVersionApp()}(${getVersionCompilationCode()})"
    }

    private fun getSoReduced(): String = "A"

    private fun getVersionCompilationCode(): String = BuildConfig.VERSION_CODE.toString()

    fun getIdDispositivo() = securityManager.getFromKeychain("id_device_key")

    private fun getPasswordDispositivo(): String = securityManager.getFromKeychain(
        "pasword_device_key")

    fun getUsuarioTitular(): UserWithReferenceModel = usuarioTitularManager.getUsuarioTitular()

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://www2.agenciatributaria.gob.es/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(CoroutineCallAdapterFactoryNullSupport.create())
            .client(createHttpClient())
            .build()
    }

    private fun createRetrofitWithCertificate(
        certificadoSoftware: CertificadoSoftwareModel?,
        certificadoNfc: CertificadoNfcModel?,
        isCertificateSoftware: Boolean
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://www2.agenciatributaria.gob.es/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(CoroutineCallAdapterFactoryNullSupport.create())
            .client(createHttpClientWithCertificate(certificadoSoftware, certificadoNfc, isCertificateSoftware))
            .build()
    }

    private fun createGson(): Gson {
        return GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .serializeNulls()
            .create()
    }

    private fun createHttpClient(): OkHttpClient{
        val interceptors: MutableList<Interceptor> = mutableListOf()

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = BuildConfig.HTTP_LOG_LEVEL

        interceptors.add(createRemoteException())
        interceptors.add(ifModifiedSinceInterceptor())
        interceptors.add(loggingInterceptor)
        interceptors.add(createNoInternetException())
        interceptors.add(AcceptLanguageInterceptor(acceptLanguage))
        interceptors.add(CookiesInterceptor(tokenExteriores,"sgat-language" + "=" + acceptLanguage))
        interceptors.add(JSONInterceptor("application/json"))
        interceptors.add(RedirectInterceptor(this::setCookies))
        interceptors.add(UserAgentInterceptor(userAgent))

        return SecuredHttpClient().getOkHttpClient(*interceptors.toTypedArray())
    }

    private fun createHttpClientWithCertificate(
        certificadoSoftware: CertificadoSoftwareModel?,
        certificadoNfc: CertificadoNfcModel?,
        isCertificateSoftware: Boolean
    ): OkHttpClient{
        val interceptors: MutableList<Interceptor> = mutableListOf()

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = BuildConfig.HTTP_LOG_LEVEL

        interceptors.add(createRemoteException())
        interceptors.add(ifModifiedSinceInterceptor())
        interceptors.add(loggingInterceptor)
        interceptors.add(createNoInternetException())
        interceptors.add(AcceptLanguageInterceptor(acceptLanguage))
        interceptors.add(CookiesInterceptor(tokenExteriores,"sgat-language" + "=" + acceptLanguage))
        interceptors.add(JSONInterceptor("application/json"))
        interceptors.add(RedirectInterceptor(this::setCookies))
        interceptors.add(UserAgentInterceptor(userAgent))

        return SecuredHttpClient().getCustomUnsafeOkHttpClient(
            *interceptors.toTypedArray(),
            certificadoSoftware=certificadoSoftware,
            certificadoNfc=certificadoNfc,
            isCertificateSoftware=isCertificateSoftware)
    }

    private fun setCookies(cookies: String) {
        this.cookies = cookies
    }

    private fun createNoInternetException(): Interceptor {
        return Interceptor{ chain ->
            if(!networkManager.isNetworkAvailable()) {
                throw NoInternetException()
            }
            val request = chain.request()
            chain.proceed(request)
        }
    }

    // Maps network failures and error status codes to domain exceptions
    private fun createRemoteException(): Interceptor {
        return Interceptor { chain ->
            try {
                val response = chain.proceed(chain.request())
                if (response.code > 300) {
                    throw errorHandler.getException(response.code)
                } else {
                    return@Interceptor response
                }
            } catch (e: UnknownHostException) {
                throw HostException()
            } catch (e: SocketTimeoutException) {
                throw TimeoutException()
            } catch (e: HttpException) {
                throw errorHandler.getException(e.code())
            } catch (e: NoInternetException) {
                throw NoInternetException()
            } catch (e: BaseException) {
                throw e
            }
        }
    }

    // Remembers the server's Date header for later If-Modified-Since requests
    private fun ifModifiedSinceInterceptor(): Interceptor {
        return Interceptor { chain ->
            val response: Response = chain.proceed(chain.request())
            val date = response.headers("Date")
            if (date.isNotEmpty()) {
                ifModifiedSinceServidor = date[0]
            }
            return@Interceptor response
        }
    }

    private fun saveCookiesSgatIdUsrSede() {
        if (cookies.contains("sgat_id_usr_sede")) {
            val cookieSgatIdUsrSede = CookiesUtils.extraerCookieCompletaSgatIdUsrSede(cookies.split(";;"))
            if (CookiesUtils.isValueNotEmpty("sgat_id_usr_sede", cookieSgatIdUsrSede)) {
                cacheManager.saveCookiesSgatIdUsrSede(cookieSgatIdUsrSede)
            }
        }
    }

    private fun saveCookieAppMovil() {
        if (cookies.contains("appmovil")) {
            val cookieAppMovil = CookiesUtils.extraerCookieCompletaAppMovil(cookies)
            if (CookiesUtils.isValueNotEmpty("appmovil", cookieAppMovil)) {
                cacheManager.saveCookiesAppMovil(cookieAppMovil)
            }
        }
    }

    private fun addCookiesSgatIdUsrSede(valorCookies: String): String {
        val cookieSgatIdUsrSedeSave = cacheManager.readCookiesSgatIdUsrSede()
        var cookieSgatIdUsrSede = valorCookies
        if (valorCookies.isEmpty()) {
            cookieSgatIdUsrSede = cookieSgatIdUsrSedeSave
        } else if (cookieSgatIdUsrSedeSave!!.isNotEmpty()) {
            cookieSgatIdUsrSede = "$cookieSgatIdUsrSede; $cookieSgatIdUsrSedeSave"
        }
        return cookieSgatIdUsrSede
    }

    private fun addCookiesAppMovil(valorCookies: String): String {
        val cookieAppMovilSave =
            CookiesUtils.extraerValorCookieAppMovil(cacheManager.readCookiesAppMovil())
        var cookieAppMovil = valorCookies
        if (valorCookies.isEmpty()) {
            cookieAppMovil = cookieAppMovilSave
        } else if (cookieAppMovilSave!!.isNotEmpty()) {
            cookieAppMovil = "$cookieAppMovil; $cookieAppMovilSave"
        }
        return cookieAppMovil
    }

    init{
        cookies = ""
        ifModifiedSinceServidor = ""
        acceptLanguage = ""
        userAgent = ""
    }
}
