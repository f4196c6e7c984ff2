package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.BuildConfig
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.model.ApiResponseServiceModel
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.ErrorHandler
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.NetworkManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConDatosFiscalesModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConReferenciaModel
import es.selbezo.dgc.domain.model.RequestInicial1Model
import es.selbezo.dgc.domain.model.ResponseServiceModel
import java.util.Locale
import retrofit2.Retrofit

class ApiAEATRepository(
    private val networkManager: NetworkManager,
    private val errorHandler: ErrorHandler,
    private val cacheManager: CacheManager,
    private val usuarioTitularManager: UsuarioTitularManager,
    private val securityManager: es.selbezo.dgc.domain.manager.SecurityManager,
    private val dbManager: DbManager,
    private val preferencesManager: PreferencesManager
) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    /**
     * This must be assigned before any service call. Reading it earlier throws
     * UninitializedPropertyAccessException, which the generic catch turns into the xx04 error
     * code.
     */
    private lateinit var apiAEAT: ApiAEAT
    private var cookies = ""
    private var ifModifiedSinceServidor = ""
    /**
     * "en" maps to "en_GB", and every other language gets the ES region, so "ca" becomes "ca_ES".
     */
    private var acceptLanguage =
        "${preferencesManager.getLanguageApp()}${if (preferencesManager.getLanguageApp() == "en") "_GB" else "_ES"}"
    private val tokenExteriores: String = BuildConfig.TOKEN_EXTERIORES
    private val locale = Locale(
        preferencesManager.getLanguageApp(),
        if (preferencesManager.getLanguageApp() == "en") "GB" else "ES"
    )
    private var userAgent: String =  "APPMovil/AEAT/${getVersionAppForUserAgent()}/${getVersionOs()}/Android/${System.getProperty("http.agent")}"
    /**
     * Kotlin runs property initializers and the init block in declaration order, so every property
     * above is already assigned when createRetrofit is called here. Moving this line higher would
     * call it before those properties are set.
     */
    private var retrofit: Retrofit = createRetrofit()

    init {
        setRetrofit(createRetrofit())
    }

    override suspend fun cambiaIdiomaCookie(preferencesManager: PreferencesManager): ResponseServiceModel {
        val languageApp = preferencesManager.getLanguageApp()
        acceptLanguage = if (languageApp == "en") "${languageApp}_GB" else "${languageApp}_ES"
        // The client is rebuilt only after acceptLanguage is updated, so createRetrofit sees the
        // new value.
        setRetrofit(createRetrofit())
        // No request is made here, so the response carries no status or error code.
        return ResponseServiceModel(null, null, null, "", "", null, "")
    }

    override suspend fun inicial1Sv(interfaceLoadingRequest: RequestInicial1Model): ResponseServiceModel {
         try {
            // The cookie chain starts from an empty string, so no www12 cookies are sent.
            // SgatIdUsrSede cookies are added first, then AppMovil ones.
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))
            val remoteResponse: ApiResponseServiceModel = apiAEAT.inicial1SvAsync(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/Inicial1Sv",
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                interfaceLoadingRequest.APP,
                interfaceLoadingRequest.modelo,
                interfaceLoadingRequest.id_app,
                interfaceLoadingRequest.aplicacion,
                interfaceLoadingRequest.firebase_id,
                interfaceLoadingRequest.indicadorNotificacion,
                interfaceLoadingRequest.id_dispositivo,
                interfaceLoadingRequest.password_dispositivo,
            ).await()
            val response = remoteResponse.toDomainModel()
            saveCookiesSgatIdUsrSede()
            saveCookieAppMovil()
            return response
        } catch (ex: TimeoutException) {
            return ResponseServiceModel("KO", "N", null, "20101", ex.message.toString(), null, "")
        } catch (ex: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "20102", ex.message.toString(), null, "")
        } catch (ex: HostException) {
            return ResponseServiceModel("KO", "N", null, "20103", ex.message.toString(), null, "")
        } catch (ex: Exception) {
            return ResponseServiceModel("KO", "N", null, "20104", ex.message.toString(), null, "")
        }
    }
    override suspend fun altaUsuarioConReferenciaSv(altaUsuarioConReferenciaModel: RequestAltaUsuarioConReferenciaModel): ResponseServiceModel {
        try {
            // The chain is seeded with the values extracted from the caller's www12 cookies, since
            // this request goes to www12.
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww12(altaUsuarioConReferenciaModel.cookiesWww12)))
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val remoteResponse: ApiResponseServiceModel = apiAEAT.altaUsuarioConReferenciaSvAsync(
                "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/AltaUsuarioConReferenciaSv",
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                altaUsuarioConReferenciaModel.reference,
                altaUsuarioConReferenciaModel.id_dispositivo,
                altaUsuarioConReferenciaModel.password_dispositivo,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia)
                .await()
            val response = remoteResponse.toDomainModel()
            saveCookiesSgatIdUsrSede()
            return response
        } catch (ex: TimeoutException) {
            return  ResponseServiceModel("KO", "N", null, "20401", ex.message.toString(), null, "")
        } catch (ex: NoInternetException) {
            return  ResponseServiceModel("KO", "N", null, "20402", ex.message.toString(), null, "")
        } catch (ex: HostException) {
            return  ResponseServiceModel("KO", "N", null, "20403", ex.message.toString(), null, "")
        } catch (ex: Exception) {
            return  ResponseServiceModel("KO", "N", null, "20404", ex.message.toString(), null, "")
        }
    }

    override suspend fun altaUsuarioConDatosFiscalesSv(altaUsuarioConDatosFiscalesModel: RequestAltaUsuarioConDatosFiscalesModel): ResponseServiceModel {
        try {
            // Null and empty both become "", so the request never carries a null IBAN or casilla.
            // The !! cannot fail after the isNullOrEmpty check.
            val iban = altaUsuarioConDatosFiscalesModel.iban.let { if (it.isNullOrEmpty()) "" else it!! }
            val casilla = altaUsuarioConDatosFiscalesModel.casilla.let { if (it.isNullOrEmpty()) "" else it!! }
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww12(altaUsuarioConDatosFiscalesModel.cookiesWww12)))
            val remoteResponse: ApiResponseServiceModel =
                apiAEAT.altaUsuarioConDatosFiscalesSvAsync(
                    "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/AltaUsuarioConDatosFiscalesSv",
                    valorCookies,
                    getSoReduced(),
                    getVersionOs(),
                    getVersionApp(),
                    getVersionCompilationCode(),
                    altaUsuarioConDatosFiscalesModel.id_dispositivo,
                    altaUsuarioConDatosFiscalesModel.password_dispositivo,
                    iban,
                    casilla,
                    usuarioTitular.nif,
                    usuarioTitular.hashReferencia
                ).await()
            val response = remoteResponse.toDomainModel()
            saveCookiesSgatIdUsrSede()
            return response
        } catch (ex: TimeoutException) {
            return  ResponseServiceModel("KO", "N", null, "21001", ex.message.toString(), null, "")
        } catch (ex: NoInternetException) {
            return  ResponseServiceModel("KO", "N", null, "21002", ex.message.toString(), null, "")
        } catch (ex: HostException) {
            return  ResponseServiceModel("KO", "N", null, "21003", ex.message.toString(), null, "")
        } catch (ex: Exception) {
            return  ResponseServiceModel("KO", "N", null, "21004", ex.message.toString(), null, "")
        }
    }

}
