package es.selbezo.dgc.data.repository

import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.BuildConfig
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.model.ApiResponseServiceModel
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.data.net.CoroutineCallAdapterFactoryNullSupport
import es.selbezo.dgc.data.net.SecuredHttpClient
import es.selbezo.dgc.data.serializeAsJson
import es.selbezo.dgc.domain.entities.ServerUserModel
import es.selbezo.dgc.domain.exception.BaseException
import es.selbezo.dgc.domain.exception.ErrorHandler
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.NetworkManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.manager.SecurityManager
import es.selbezo.dgc.domain.model.CarouselModel
import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.ContentMenuModel
import es.selbezo.dgc.domain.model.RequestActualizaAvisoModel
import es.selbezo.dgc.domain.model.RequestAcuseReciboModel
import es.selbezo.dgc.domain.model.RequestAltaNovedadesModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConCertificadoModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConClaveModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConDatosFiscalesModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConReferenciaModel
import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.RequestAutoLoginWww12
import es.selbezo.dgc.domain.model.RequestAutoLoginWww6
import es.selbezo.dgc.domain.model.RequestBajaDispositivoModel
import es.selbezo.dgc.domain.model.RequestBajaNovedadesModel
import es.selbezo.dgc.domain.model.RequestBajaUsuarioModel
import es.selbezo.dgc.domain.model.RequestBorradorAdicionalModel
import es.selbezo.dgc.domain.model.RequestBorradoresRentaModel
import es.selbezo.dgc.domain.model.RequestConfigurarRedireccionExterna
import es.selbezo.dgc.domain.model.RequestConsultaBorradorModel
import es.selbezo.dgc.domain.model.RequestConsultaCasillaModel
import es.selbezo.dgc.domain.model.RequestConsultaDatosIdentidadModel
import es.selbezo.dgc.domain.model.RequestConsultaDispositivosModel
import es.selbezo.dgc.domain.model.RequestConsultaEstadoAvisosModel
import es.selbezo.dgc.domain.model.RequestConsultaPresentacionModel
import es.selbezo.dgc.domain.model.RequestConsultaSuscripcionesModel
import es.selbezo.dgc.domain.model.RequestConsultaTareasPendientesModel
import es.selbezo.dgc.domain.model.RequestCopyFilePdf
import es.selbezo.dgc.domain.model.RequestDatosCertificadoModel
import es.selbezo.dgc.domain.model.RequestDatosFiscalesConyugeOhijoModel
import es.selbezo.dgc.domain.model.RequestDatosFiscalesModel
import es.selbezo.dgc.domain.model.RequestDeclaracionesAnterioresModel
import es.selbezo.dgc.domain.model.RequestDesactivaCarteraLocal
import es.selbezo.dgc.domain.model.RequestDownloadCarouselModel
import es.selbezo.dgc.domain.model.RequestDownloadContentMenu
import es.selbezo.dgc.domain.model.RequestDynamicFormModel
import es.selbezo.dgc.domain.model.RequestEliminarAvisosModel
import es.selbezo.dgc.domain.model.RequestEstadoTramitacionModel
import es.selbezo.dgc.domain.model.RequestExportaCarteraUsuariosModel
import es.selbezo.dgc.domain.model.RequestFirmaBasicaAppModel
import es.selbezo.dgc.domain.model.RequestGetJwtModel
import es.selbezo.dgc.domain.model.RequestGetPdf
import es.selbezo.dgc.domain.model.RequestGetPdfConCertificado
import es.selbezo.dgc.domain.model.RequestInicial1Model
import es.selbezo.dgc.domain.model.RequestInicioSesionDebilModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestModificaBorradorModel
import es.selbezo.dgc.domain.model.RequestModificaDatosBorradorModel
import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilQRModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestPlainDataModel
import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionModel
import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionRentaModel
import es.selbezo.dgc.domain.model.RequestPrevisualizaDeclaracionModel
import es.selbezo.dgc.domain.model.RequestPrevisualizaPdfDeclaracionModel
import es.selbezo.dgc.domain.model.RequestRecuperaAvisosModel
import es.selbezo.dgc.domain.model.RequestRenovacionReferenciaModel
import es.selbezo.dgc.domain.model.RequestSelectorGuiadoModel
import es.selbezo.dgc.domain.model.RequestSincronizaCarteraUsuariosModel
import es.selbezo.dgc.domain.model.RequestSubmenuDinamicoModel
import es.selbezo.dgc.domain.model.RequestSvPortafirmasAppModel
import es.selbezo.dgc.domain.model.RequestTieneSesPrevioModel
import es.selbezo.dgc.domain.model.RequestValidaPinAdicionalesModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilQRModel
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.domain.model.RequestVerificaEstadoWalletModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilioCertificado
import es.selbezo.dgc.domain.model.requests.RequestConsultaExpedientes
import es.selbezo.dgc.domain.model.requests.RequestConsultaUrlRatificacion
import es.selbezo.dgc.domain.model.requests.RequestControlAcceso
import es.selbezo.dgc.domain.model.requests.RequestEliminarVinculacionTitularDispositivo
import es.selbezo.dgc.domain.model.requests.RequestEstadoCivil
import es.selbezo.dgc.domain.model.requests.RequestValidacionReferenciaServletModel
import java.io.File
import java.io.FileOutputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.bouncycastle.tls.TlsFatalAlert
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Collaborators: cacheManager holds the per-host cookie strings (www6, www9, www12,
 * sgat_id_usr_sede and appmovil) that methods read before a call and overwrite after it.
 * securityManager supplies the device id and password from the keychain. usuarioTitularManager
 * supplies the titular's NIF and reference hash sent with most requests. preferencesManager gives
 * the app language, read once at construction, and the active user's idadicionales. networkManager
 * and errorHandler are used only inside the HTTP client's interceptors.
 */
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
     * Host prefixes and service names used to build some endpoint addresses. Names are appended to
     * a prefix with plain string concatenation, so every prefix here ends in '/'. APACHE_URL and
     * URI_AEAT_MOVI_AVISO_PERSONALES hold the same www9 prefix. The non-private URI_ constants are
     * compile-time constants that code outside this class can also read.
     */
    companion object {
        //Endpoints Apache
        private const val APACHE_URL = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/"
        /**
         * The www12 prefix. consultaCasillaSv appends CONSULTA_CASILLA_SV to it to build its
         * endpoint.
         */
        private const val APACHE_URL_WWW_12 =
            "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/"
        /**
         * Service names without a leading slash. consultaDispositivosSv and
         * declaracionesAnterioresSv join them to APACHE_URL as "$APACHE_URL$NAME".
         */
        private const val CONSULTA_DISPOSITIVOS_SV = "ConsultaDispositivosSv"
        private const val CONSULTA_CASILLA_SV = "ConsultaCasillaSv"
        private const val DECLARACIONES_SV = "DeclaracionesSv"

        const val URI_AEAT_MOVI = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/"

        /**
         * Built at compile time from URI_AEAT_MOVI plus the service name. recuperaAvisosNovedades
         * uses it as its endpoint.
         */
        const val URI_RECUPERA_AVISOS_NOVEDADES_SV = URI_AEAT_MOVI + "RecuperaAvisosNovedadesSv"

        const val URI_AEAT_MOVI_PUSH = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/"

        /**
         * The MOVI-PUSH endpoint that actualizaAvisoSv posts notice updates to.
         */
        const val URI_ACTUALIZA_AVISOS_SV = URI_AEAT_MOVI_PUSH + "ActualizaAvisosSv"

        private const val URI_AEAT_MOVI_AVISO_PERSONALES = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/"
        /**
         * The www9 endpoint recuperaAvisosPersonales calls. That method sends the cached www9
         * cookies, matching this host.
         */
        private const val URI_RECUPERA_AVISOS_PERSONALES_SV = URI_AEAT_MOVI_AVISO_PERSONALES + "RecuperaAvisosPersonalesSv"
    }

    /**
     * Assigned only by setRetrofit. The init block calls setRetrofit, so the field is set before
     * any override can run. cambiaIdiomaCookie replaces it with a service built on a fresh client.
     */
    private lateinit var apiAEAT: ApiAEAT
    /**
     * Raw cookie text from the latest response, written only through setCookies by the
     * RedirectInterceptor that receives that callback. Methods read it after await to look for
     * REFRENTA, WWW12, pin24H, sgat_id_usr_sede or appmovil, and saveCookiesSgatIdUsrSede splits
     * it on ";;". A single field serves every call on this repository, so its value belongs to
     * whichever response set it last. It starts as "", so the markers are absent until a first
     * response has been handled.
     */
    private var cookies = ""
    /**
     * Holds the Date header of the last response that ifModifiedSinceInterceptor saw.
     * downloadContentMenu and downloadCarousel copy it into their models as ifModifiedSince. It
     * starts as "" when no response has carried a Date yet.
     */
    private var ifModifiedSinceServidor = ""
    /**
     * Language tag for the Accept-Language interceptor and for the sgat-language cookie. "en"
     * gives "en_GB"; any other language gets "_ES", so "ca" gives "ca_ES" and "gl" gives "gl_ES".
     * Interceptors receive this string by value when a client is built, so changing it needs a new
     * client, which is why cambiaIdiomaCookie rebuilds Retrofit. concatenateCookies reads it at
     * call time instead.
     */
    private var acceptLanguage =
        "${preferencesManager.getLanguageApp()}${if (preferencesManager.getLanguageApp() == "en") "_GB" else "_ES"}"
    /**
     * BuildConfig value passed to CookiesInterceptor each time a client is built, together with
     * the sgat-language cookie text.
     */
    private val tokenExteriores: String? = BuildConfig.TOKEN_EXTERIORES
    /**
     * Fixed at construction from the same language rule as acceptLanguage. It drives uppercase()
     * for NIFs and the SOPORTE value. cambiaIdiomaCookie recomputes acceptLanguage but leaves this
     * locale as it was.
     */
    private val locale = Locale(
        preferencesManager.getLanguageApp(),
        if (preferencesManager.getLanguageApp() == "en") "GB" else "ES"
    )
    /**
     * Example: with VERSION_CODE 120 and Android release "14", this gives
     * "APPMovil/AEAT/v8.20(120)/14/Android/" followed by the JVM's http.agent property. The value
     * is handed to UserAgentInterceptor whenever a client is built.
     */
    private var userAgent: String =  "APPMovil/AEAT/${getVersionAppForUserAgent()}/${getVersionOs()}/Android/${System.getProperty("http.agent")}"
    /**
     * Property initializers and init blocks run in textual order. This line must therefore stay
     * below acceptLanguage, tokenExteriores and userAgent, because createRetrofit reads all three
     * through createHttpClient. This initializer sets only the retrofit field; apiAEAT is created
     * by the init block.
     */
    private var retrofit: Retrofit = createRetrofit()

    init {
        // Builds a second Retrofit and, through setRetrofit, creates the ApiAEAT service that the
        // overrides use. Without this call apiAEAT would stay uninitialised.
        setRetrofit(createRetrofit())
    }

    /**
     * Reads the language from the manager passed in, not the one given at construction. It
     * recomputes acceptLanguage with the same en → "_GB", otherwise "_ES" rule, then rebuilds the
     * client so its interceptors pick up the new value. No network request is made.
     */
    override suspend fun cambiaIdiomaCookie(preferencesManager: PreferencesManager): ResponseServiceModel {
        val languageApp = preferencesManager.getLanguageApp()
        acceptLanguage = if (languageApp == "en") "${languageApp}_GB" else "${languageApp}_ES"
        // Needed because AcceptLanguageInterceptor and CookiesInterceptor captured the old
        // acceptLanguage string when the previous client was built.
        setRetrofit(createRetrofit())
        // Fixed placeholder result: every field is null or empty, so status carries neither "OK"
        // nor "KO".
        return ResponseServiceModel(null, null, null, "", "", null, "")
    }

    /**
     * First call of a session. It sends no host cookies, only the stored sgat_id_usr_sede and
     * appmovil values. After a successful reply it stores both of those cookies again. getJwtSv is
     * the only other method that also calls saveCookieAppMovil.
     */
    override suspend fun inicial1Sv(interfaceLoadingRequest: RequestInicial1Model): ResponseServiceModel {
         try {
            // addCookiesSgatIdUsrSede("") returns the stored sgat value on its own, and
            // addCookiesAppMovil then appends the stored appmovil value after "; ". With both
            // stored the header reads "<sgat>; <appmovil>"; with neither it is empty.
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
            // The appmovil cookie is saved only if the latest response text contains "appmovil"
            // and CookiesUtils reports a non-empty value, so an empty cookie does not overwrite
            // the stored one.
            saveCookieAppMovil()
            return response
        } catch (ex: TimeoutException) {
            // The three domain exceptions come from the client's interceptors:
            // createRemoteException turns SocketTimeoutException into TimeoutException and
            // UnknownHostException into HostException, and createNoInternetException raises
            // NoInternetException. Exception must stay last to catch the rest. Each method's codes
            // share their first three digits and end in 1 for timeout, 2 for no network, 3 for
            // unknown host and 4 for anything else; certificate calls add 5 for TlsFatalAlert. In
            // this method the KO model carries the message text.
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
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww12(altaUsuarioConReferenciaModel.cookiesWww12)))
            // Read inside the try, so any exception thrown while getting the titular becomes code
            // 20404 rather than escaping the method.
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
            // Maps null or "" to "", so iban and casilla are always non-null strings. Example:
            // iban null gives "", and iban "ES00" is passed through unchanged.
            val iban = altaUsuarioConDatosFiscalesModel.iban.let { if (it.isNullOrEmpty()) "" else it!! }
            val casilla = altaUsuarioConDatosFiscalesModel.casilla.let { if (it.isNullOrEmpty()) "" else it!! }
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            // Cookies are built after the titular is read. If building them throws, the error is
            // reported under code 21004.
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

    /**
     * Weak authentication by DNI/NIE contrast. It returns early when both FECHA and SOPORTE are
     * missing. Otherwise it posts to the JDIT endpoint on www2, or on www9 when isWww9Domain is
     * set. A body that Gson cannot read as ApiResponseServiceModel is treated as success.
     */
    override suspend fun autenticaDniNieContraste(autenticaDniNieContrasteModel: RequestAutenticaDniNieContrasteModel): ResponseServiceModel {
        return try {
            // Null values become "", which the check below relies on. uppercase() is later applied
            // to soporte, so it must not be null.
            var fecha = autenticaDniNieContrasteModel.FECHA ?: ""
            var soporte = autenticaDniNieContrasteModel.SOPORTE ?: ""

            // Example: FECHA null and SOPORTE "" skip the network call and return KO 20904, the
            // same code the generic catch uses, without saving any cookie. If either value is
            // non-empty, the request goes ahead.
            if (fecha == "" && soporte == "") {
                return ResponseServiceModel(
                    status = "KO",
                    visible = "N",
                    codigo_error = "20904",
                    mensaje = "",
                    cookies = ""
                )
            }

            // The cached www9 cookies are sent only for the www9 variant. Otherwise the service
            // part is "", so only the stored sgat and appmovil cookies go out.
            var cookiesWww9 = ""
            if (autenticaDniNieContrasteModel.isWww9Domain)
                cookiesWww9 = CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())

            val cookiesPeticion = addCookiesAppMovil(addCookiesSgatIdUsrSede(cookiesWww9))

            // The query string stays fixed; only the host part of the address is swapped for the
            // www9 variant.
            var url =
                "https://www2.agenciatributaria.gob.es/wlpl/BUCV-JDIT/AutenticaDniNieContrasteh?ref=%2Fwlpl%2FMOVI-AEAT%2FAccesoW12Sv&msg=01"
            if (autenticaDniNieContrasteModel.isWww9Domain)
                url = url.replace(
                    "https://www2.agenciatributaria.gob.es/",
                    "https://www9.agenciatributaria.gob.es/"
                )

            // NIF and soporte are uppercased with the locale fixed at construction. AZUL and
            // FECHANIE are sent as "" when null.
            val apiResponseServiceModelObservable = apiAEAT.autenticaDniNieContrasteAsync(
                url,
                cookiesPeticion,
                autenticaDniNieContrasteModel.NIF.uppercase(locale),
                fecha,
                soporte.uppercase(locale),
                autenticaDniNieContrasteModel.botonAutenticacionDebil,
                autenticaDniNieContrasteModel.APP,
                autenticaDniNieContrasteModel.modo,
                autenticaDniNieContrasteModel.AZUL ?: "",
                autenticaDniNieContrasteModel.FECHANIE ?: ""
            ).await()

            // A cónyuge/hijo authentication leaves the stored sgat_id_usr_sede cookie unchanged.
            // Only the titular's own login refreshes it.
            if (!autenticaDniNieContrasteModel.isConyugeHijo)
                saveCookiesSgatIdUsrSede()

            try {
                val apiResponseServiceModel =
                    Gson().fromJson(
                        apiResponseServiceModelObservable.string(),
                        ApiResponseServiceModel::class.java
                    )
                apiResponseServiceModel.toDomainModel()
            } catch (e: Exception) {
                // Carries the cookies field so the caller can keep the session the non-JSON reply
                // set up.
                var responseWww2 = ResponseServiceModel(
                    status = "OK",
                    cookies = cookies
                )
                responseWww2
            }

        } catch (timeoutException: TimeoutException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "20901",
                mensaje = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "20902",
                mensaje = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "20903",
                mensaje = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "20904",
                mensaje = exception.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Prepends the language cookie and keeps the given cookies only if they contain the filter
     * text, compared case-sensitively. Example: with acceptLanguage "es_ES", input "WWW12=a" and
     * filter "WWW12", the result is "sgat-language=es_ES; WWW12=a". With input "X=1" the input is
     * dropped and only "sgat-language=es_ES" remains.
     */
    private fun concatenateCookies(cookies: String, filtro: String): String {
        var cookiesConcatenadas = "sgat-language=$acceptLanguage"
        if (cookies.contains(filtro))
            cookiesConcatenadas = "$cookiesConcatenadas; $cookies"

        return cookiesConcatenadas
    }

    /**
     * Renews an expired reference on www12. It sends the expired hash next to the titular's
     * current NIF and hash. The request's www12 cookies pass through concatenateCookies with the
     * "WWW12" filter before the sgat and appmovil cookies are appended.
     */
    override suspend fun renovacionReferenciaSv(requestRenovacionReferenciaModel: RequestRenovacionReferenciaModel): ResponseServiceModel {
        return try {

            // Example: when the extracted www12 value contains no "WWW12", the service part
            // shrinks to "sgat-language=<tag>", and the stored cookies are appended after it.
            val cookiesPeticion = addCookiesAppMovil(
                addCookiesSgatIdUsrSede(
                    concatenateCookies(
                        CookiesUtils.extraerValorCookiesWww12(requestRenovacionReferenciaModel.cookiesWww12),
                        "WWW12"
                    )
                )
            )

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val apiResponseServiceModelObservable = apiAEAT.renovacionReferenciaSvAsync(
                "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/RenovacionReferenciaSv",
                cookiesPeticion,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestRenovacionReferenciaModel.id_dispositivo,
                requestRenovacionReferenciaModel.password_dispositivo,
                requestRenovacionReferenciaModel.hashReferencia_caducada,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia
            ).await()

            val apiResponseServiceModel = apiResponseServiceModelObservable.run { toDomainModel() }

            saveCookiesSgatIdUsrSede()

            apiResponseServiceModel
        } catch (timeoutException: TimeoutException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21101",
                mensaje = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21102",
                mensaje = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21103",
                mensaje = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21104",
                mensaje = exception.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Lists the expedients of a year from the www9 DASR-CORE servlet using the cached www9
     * cookies. estadoTramitacionSv delegates here. After the reply it reconciles the www9 cache
     * with the REFRENTA cookies, as the borrador methods do.
     */
    override suspend fun listarExpedApp(requestConsultaExpedientes: RequestConsultaExpedientes): ResponseServiceModel {
        return try {
            val cookiesPeticion = addCookiesAppMovil(
                addCookiesSgatIdUsrSede(
                    CookiesUtils.extraerValorCookiesWww9(
                        cacheManager.readCookiesWww9()
                    )
                )
            )

            val apiResponseServiceModelObservable = apiAEAT.listarExpedAppAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/ListarExpedAppVlt",
                cookiesPeticion,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestConsultaExpedientes.ejercicio
            ).await()

            val apiResponseServiceModel = apiResponseServiceModelObservable.run { toDomainModel() }

            // This local cookies holds the cached www9 string and shadows the field, which is why
            // the response cookie text is read below as this.cookies.
            val cookies = cacheManager.readCookiesWww9()

            if (this.cookies.contains("REFRENTA")) {
                val newCookies = CookiesUtils.extraerCookiesCompletasWww9(this.cookies)
                if (cookies != newCookies) {
                    apiResponseServiceModel.cookies = newCookies
                    cacheManager.saveCookiesWww9(newCookies)
                }
            } else {
                apiResponseServiceModel.cookies = cookies
            }

            // Runs only after a successful reply. Every catch branch returns without touching any
            // cookie store.
            saveCookiesSgatIdUsrSede()

            apiResponseServiceModel

        } catch (timeoutException: TimeoutException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "25301",
                mensaje = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "25302",
                mensaje = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "25303",
                mensaje = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "25304",
                mensaje = exception.message.toString(),
                cookies = ""
            )
        }
    }

    //Consulta dispositivos
    override suspend fun consultaDispositivosSv(
        requestConsultaDispositivosModel: RequestConsultaDispositivosModel
    ): ResponseServiceModel {
        // Lists the devices linked to the titular through the www9 APACHE_URL endpoint. The www9
        // cache is refreshed when the reply carries REFRENTA, but unlike listarExpedApp the
        // returned model's cookies are not replaced.
        try {
            // Read once before the call. The same value is later used, under the name
            // cookiesPrevias, for the comparison that decides whether to write the cache.
            val readCookiesWww9 = cacheManager.readCookiesWww9()
            val sgatCookies =
                addCookiesAppMovil(
                    addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(readCookiesWww9))
                )
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val consultaDispositivosSvCallResponseModel =
                apiAEAT.consultaDispositivosSvAsync(
                    service = "$APACHE_URL$CONSULTA_DISPOSITIVOS_SV",
                    cookies = sgatCookies,
                    sistema_operativo = this.getSoReduced(),
                    version_os = getVersionOs(),
                    version_app = getVersionApp(),
                    version_compilation = getVersionCompilationCode(),
                    titular = usuarioTitular.nif,
                    hashReferenciaTitular = usuarioTitular.hashReferencia,
                    id_dispositivo = requestConsultaDispositivosModel.idDispositivo,
                    password_dispositivo = requestConsultaDispositivosModel.passwordDispositivo
                ).await().toDomainModel()

            val cookiesPrevias = readCookiesWww9
            // The comparison stops the cache from being rewritten when the complete www9 cookies
            // extracted from the reply equal the ones already cached.
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas =
                    CookiesUtils.extraerCookiesCompletasWww9(
                        cookies
                    )

                if (cookiesPrevias != cookiesCompletas) {
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            }

            saveCookiesSgatIdUsrSede()

            return consultaDispositivosSvCallResponseModel

        } catch (e: TimeoutException) {
            return ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21701",
                mensaje = e.message.toString(),
                cookies = ""
            )

        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21702",
                mensaje = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            return ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21703",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21704",
                mensaje = e.message.toString(),
                cookies = ""
            )
        }
    }

    //Consulta casilla
    override suspend fun consultaCasillaSv(requestConsultaCasillaModel: RequestConsultaCasillaModel): ResponseServiceModel {
        // Queries the titular's casilla on www12 using the request's www12 cookies. Only the sgat
        // cookie is saved; no www12 cookie is cached here.
        return try {
            val sgatCookies = addCookiesAppMovil(
                addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww12(requestConsultaCasillaModel.cookiesWww12))
            )
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val consultaCasillaSvCallResponseModel = apiAEAT.consultaCasillaSvAsync(
                service = "$APACHE_URL_WWW_12$CONSULTA_CASILLA_SV",
                cookies = sgatCookies,
                sistema_operativo = this.getSoReduced(),
                version_os = getVersionOs(),
                version_app = getVersionApp(),
                app = getVersionCompilationCode(),
                id_dispositivo = requestConsultaCasillaModel.id_dispositivo,
                password_dispositivo = requestConsultaCasillaModel.password,
                titular = usuarioTitular.nif,
                hashReferenciaTitular = usuarioTitular.hashReferencia
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()

            consultaCasillaSvCallResponseModel
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "24301",
                mensaje = e.message.toString(),
                cookies = ""
            )

        } catch (e: NoInternetException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "24302",
                mensaje = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "24303",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "24304",
                mensaje = e.message.toString(),
                cookies = ""
            )
        }
    }

    //Consulta declaraciones anteriores
    override suspend fun declaracionesAnterioresSv(requestDeclaracionesAnterioresModel: RequestDeclaracionesAnterioresModel): ResponseServiceModel {
        // Fetches the declarations of a year through the www9 APACHE_URL endpoint. Device id and
        // password come from the keychain, not from the request. The www9 cache and the result's
        // cookies follow the REFRENTA rule.
        try {
            val readCookiesWww9 = cacheManager.readCookiesWww9()
            val sgatCookies =
                addCookiesAppMovil(
                    addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(readCookiesWww9))
                )
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val declaracionesAnterioresSvCallResponseModel =
                apiAEAT.declaracionesAnterioresSvAsync(
                    service = "${APACHE_URL}$DECLARACIONES_SV",
                    cookies = sgatCookies,
                    sistema_operativo = this.getSoReduced(),
                    version_os = getVersionOs(),
                    version_app = getVersionApp(),
                    version_compilation = getVersionCompilationCode(),
                    ejercicio = requestDeclaracionesAnterioresModel.ejercicio,
                    titular = usuarioTitular.nif,
                    hashReferenciaTitular = usuarioTitular.hashReferencia,
                    id_dispositivo = this.getIdDispositivo(),
                    password_dispositivo = this.getPasswordDispositivo()
                ).await().toDomainModel()

            // The cache is read again after the call, so the comparison is made against the value
            // stored at this point rather than the one read before sending.
            val cookiesGuardadas = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas =
                    CookiesUtils.extraerCookiesCompletasWww9(cookies)

                if (cookiesGuardadas != cookiesCompletas) {
                    declaracionesAnterioresSvCallResponseModel.cookies = cookiesCompletas
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            } else {
                declaracionesAnterioresSvCallResponseModel.cookies = cookiesGuardadas
            }
            saveCookiesSgatIdUsrSede()

            return declaracionesAnterioresSvCallResponseModel

        } catch (e: TimeoutException) {
            return ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22601",
                mensaje = e.message.toString(),
                cookies = ""
            )

        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22602",
                mensaje = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            return ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22603",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22604",
                mensaje = e.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Fiscal data of a year from the www9 DFPA-D182 SvVisDFNet servlet. The year comes from ejf
     * and the literal "S" is passed as the next argument. Results and caching follow the REFRENTA
     * rule.
     */
    override suspend fun datosFiscales(requestDatosFiscalesModel: RequestDatosFiscalesModel): ResponseServiceModel {
        return try {
            val cookiesToSend = addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))
            val deferred = apiAEAT.datosFiscalesAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/DFPA-D182/SvVisDFNet",
                cookiesToSend,
                requestDatosFiscalesModel.ejf, "S")
            val result = deferred
                .await()
                .toDomainModel()

            // Actualiza las cookies de www9
            val cookiesWww9 = cacheManager.readCookiesWww9()
            if(cookies.contains("REFRENTA")){
                val cookiesToSave = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesWww9 != cookiesToSave) {
                    result.cookies = cookiesToSave
                    cacheManager.saveCookiesWww9(cookiesToSave)
                }
            }
            else{
                result.cookies = cookiesWww9
            }
            saveCookiesSgatIdUsrSede()
            result
        } catch (e: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "22701", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "22702", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "22703", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "22704", e.message.toString(), null, "", null)
        }
    }

    /**
     * Same flow as datosFiscales against the SvVisDFUF servlet, adding the cónyuge or child NIF
     * and timeSES. The titular's www9 cache is refreshed from the reply just as for the titular's
     * own data.
     */
    override suspend fun datosFiscalesConyugeOhijo(requestDatosFiscalesConyugeOhijoModel: RequestDatosFiscalesConyugeOhijoModel): ResponseServiceModel {
        return try {
            val cookiesToSend = addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))
            // The call is made in two steps (create the deferred, then await it). Both steps sit
            // inside the try, so failures in either step are caught.
            val deferred = apiAEAT.datosFiscalesConyugeOHijoAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/DFPA-D182/SvVisDFUF",
                cookiesToSend,
                requestDatosFiscalesConyugeOhijoModel.ejf,
                "S",
                requestDatosFiscalesConyugeOhijoModel.nifConyugeOHijo,
                requestDatosFiscalesConyugeOhijoModel.timeSES)
            val result = deferred
                .await()
                .toDomainModel()

            // Actualiza las cookies de www9
            val cookiesWww9 = cacheManager.readCookiesWww9()
            if(cookies.contains("REFRENTA")){
                val cookiesToSave = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesWww9 != cookiesToSave) {
                    result.cookies = cookiesToSave
                    cacheManager.saveCookiesWww9(cookiesToSave)
                }
            }
            else{
                result.cookies = cookiesWww9
            }
            saveCookiesSgatIdUsrSede()
            result
        } catch (e: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "27001", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "27002", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "27003", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "27004", e.message.toString(), null, "", null)
        }
    }

    /**
     * Downloads a PDF from any address. It is not wrapped in a try, so network and file errors
     * reach the caller as exceptions. It returns "" when the server answers with HTML, otherwise
     * the absolute path of the written file.
     */
    override suspend fun getPdf(requestGetPdf: RequestGetPdf): String {
        var cookiesToSend = if (requestGetPdf.urlPdf.startsWith("https://www6.agenciatributaria.gob.es/", ignoreCase = true)) {
            CookiesUtils.extraerValorCookiesWww6(cacheManager.readCookiesWww6())
        } else if (requestGetPdf.urlPdf.startsWith("https://www9.agenciatributaria.gob.es/", ignoreCase = true)) {
            CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
        } else if (requestGetPdf.urlPdf.startsWith("https://www12.agenciatributaria.gob.es/", ignoreCase = true)) {
            CookiesUtils.extraerValorCookiesWww12(cacheManager.readCookiesWww12())
        } else {
            ""
        }
        cookiesToSend = addCookiesAppMovil(addCookiesSgatIdUsrSede(cookiesToSend))
        val deferred = apiAEAT.getPdfAsync(requestGetPdf.urlPdf, cookiesToSend)
        val responseBody = deferred.await()

        val tipoMedia = responseBody.contentType()
        // A null content type is not treated as HTML; such a body is written to disk.
        if(tipoMedia != null && tipoMedia.type.lowercase() == "text" && tipoMedia.subtype.lowercase() == "html") {
            // Si la respuesta es HTML no se guarda ningún fichero
            saveCookiesSgatIdUsrSede()
            return ""
        }

        // The directory is created only when the file is missing. An existing file is truncated by
        // FileOutputStream and overwritten.
        val file = File(requestGetPdf.localPath, requestGetPdf.fileName)
        if (!file.exists()) {
            file.parentFile.mkdirs()
            file.createNewFile()
        }

        // Guardar el archivo
        val writer = FileOutputStream(file)
        // bytes() loads the whole body into memory before writing.
        writer.write(responseBody.bytes())
        saveCookiesSgatIdUsrSede()
        return file.absolutePath
    }

    /**
     * Copies rutaOrigen to rutaDestino, overwriting the target, with an 8192-byte buffer. Kotlin's
     * copyTo creates the target's parent directories. Any failure, such as a missing source,
     * returns "" instead of a path.
     */
    override suspend fun copyFilePdf(requestGetPdf: RequestCopyFilePdf): String {
        return try {
            val targetFile: File = File(requestGetPdf.rutaDestino)
            val sourcefile: File = File(requestGetPdf.rutaOrigen)
            sourcefile.copyTo(targetFile, true,8192)
            return targetFile.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    // Métodos de servicio
    override suspend fun bajaDispositivoSv(requestBajaDispositivoModel: RequestBajaDispositivoModel): ResponseServiceModel {
        // Unregisters this device through the www9 MOVI-AEAT servlet. desactivaCarteraLocalSv
        // delegates here. The www9 cache is read before the call and is what the REFRENTA
        // comparison below checks against.
        try {
            val cookiesWww9 = cacheManager.readCookiesWww9()

            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cookiesWww9)))

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            // Device id and password come from the request, while the titular's NIF and hash come
            // from usuarioTitularManager.
            val result = apiAEAT.bajaDispositivoSvAsync("https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BajaDispositivoSv",
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestBajaDispositivoModel.id_dispositivo,
                requestBajaDispositivoModel.password_dispositivo,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia
            ).await()

            val resultModel = result.toDomainModel()

            // Persist the full www9 cookies only when the session carries REFRENTA and they changed
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesWww9 != cookiesCompletas) {
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            }

            saveCookiesSgatIdUsrSede()

            return resultModel

        } catch (e: TimeoutException) {
            return ResponseServiceModel("KO", "N", null, "21801", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "21802", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "21803", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            return ResponseServiceModel("KO", "N", null, "21804", e.message.toString(), null, "", null)
        }
    }

    /**
     * Registers a user via Cl@ve on www6. The request's www6 cookies go through concatenateCookies
     * with the "pin24" filter, so they are sent only when they contain that text. The target NIF
     * is uppercased, and avisos are sent as JSON, or null when absent.
     */
    override suspend fun altaUsuarioConClaveSv(requestAltaUsuarioConClaveModel: RequestAltaUsuarioConClaveModel): ResponseServiceModel {
        try {
            val cookiesWww6 = requestAltaUsuarioConClaveModel.cookiesWww6

            // Example: when the extracted www6 value lacks "pin24", the service part becomes just
            // "sgat-language=<tag>".
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(concatenateCookies(CookiesUtils.extraerValorCookiesWww6(cookiesWww6), "pin24")))

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()


            val result = apiAEAT.altaUsuarioConClaveSvAsync("https://www6.agenciatributaria.gob.es/wlpl/MOVI-AEAT/AltaUsuarioConClaveSv",
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestAltaUsuarioConClaveModel.id_dispositivo,
                requestAltaUsuarioConClaveModel.password_dispositivo,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia,
                requestAltaUsuarioConClaveModel.nif.uppercase(locale),
                requestAltaUsuarioConClaveModel.altaTitular,
                requestAltaUsuarioConClaveModel.avisos?.serializeAsJson()
            ).await()

            val resultModel = result.toDomainModel()

            saveCookiesSgatIdUsrSede()

            return resultModel

        } catch (e: TimeoutException) {
            return ResponseServiceModel("KO", "N", null, "21201", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "21202", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "21203", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            return ResponseServiceModel("KO", "N", null, "21204", e.message.toString(), null, "", null)
        }
    }

    /**
     * Certificate registration on www1. It builds a client for the given software or NFC
     * certificate for this one call and sends only the stored sgat and appmovil cookies. TLS
     * alerts raised by the certificate handshake get their own code, 26705.
     */
    override suspend fun altaUsuarioConCertificadoSv(requestAltaUsuarioConCertificadoModel: RequestAltaUsuarioConCertificadoModel): ResponseServiceModel {
        try {

            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            // A new Retrofit and OkHttpClient are built on each call. They carry the same
            // interceptors as the shared client, so the cookies field and the exception mapping
            // behave the same way.
            val apiAeat = createRetrofitWithCertificate(requestAltaUsuarioConCertificadoModel.certificadoSoftware, requestAltaUsuarioConCertificadoModel.certificadoNfc, requestAltaUsuarioConCertificadoModel.isCertificadoSoftware).create(
                ApiAEAT::class.java)

            val result = apiAeat.altaUsuarioConCertificadoSvAsync("https://www1.agenciatributaria.gob.es/wlpl/MOVI-AEAT/AltaUsuarioConCertificadoSv", valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestAltaUsuarioConCertificadoModel.id_dispositivo,
                requestAltaUsuarioConCertificadoModel.password_dispositivo,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia,
                requestAltaUsuarioConCertificadoModel.nif.uppercase(locale),
                requestAltaUsuarioConCertificadoModel.altaTitular,
                requestAltaUsuarioConCertificadoModel.avisos?.serializeAsJson()
            ).await()

            val resultModel = result.toDomainModel()

            saveCookiesSgatIdUsrSede()

            return resultModel
        } catch (e: TimeoutException) {
            return ResponseServiceModel("KO", "N", null, "26701", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "26702", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "26703", e.message.toString(), null, "", null)
        } catch (e : TlsFatalAlert){
            return ResponseServiceModel("KO", "N", null, "26705", e.message.toString(), null, "", null)
        }catch (e: Exception) {
            return ResponseServiceModel("KO", "N", null, "26704", e.message.toString(), null, "", null)
        }
    }

    /**
     * Starts a session with a reference hash on www2. The request's idsAdicionales string is used
     * directly as the service cookies, without any CookiesUtils extraction. The raw cookies field
     * is returned in the result for the caller to keep.
     */
    override suspend fun inicioSesionReferenciaSv(requestInicioSesionReferenciaModel: RequestInicioSesionReferenciaModel): ResponseServiceModel {
        return try {
            val idsAdicionales = addCookiesAppMovil(addCookiesSgatIdUsrSede(requestInicioSesionReferenciaModel.idsAdicionales))
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val soReduced = getSoReduced()
            val versionOs = getVersionOs()
            val versionApp = getVersionApp()
            // getApp() always returns "S" here, unlike bajaUsuarioSv, which takes APP from its
            // request.
            val app = getApp()
            val nif = requestInicioSesionReferenciaModel.nif.uppercase(locale)

            val referenceHash = requestInicioSesionReferenciaModel.referenceHash

            val response = apiAEAT.inicioSesionReferenciaSvAsync(
                service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionReferenciaSv",
                cookies = idsAdicionales,
                sistemaOperativo = soReduced,
                versionOS = versionOs,
                versionApp = versionApp,
                app = app,
                nif = nif,
                hashReferencia = referenceHash,
                id_dispositivo = getIdDispositivo(),
                password_dispositivo = getPasswordDispositivo(),
                titular = usuarioTitular.nif,
                hashReferenciaTitular = usuarioTitular.hashReferencia,
                accion = requestInicioSesionReferenciaModel.accion
            ).await().toDomainModel()
            response.cookies = cookies
            saveCookiesSgatIdUsrSede()
            response
        } catch (timeoutException: TimeoutException) {
            ResponseServiceModel(status = "KO", visible = "N", codigo_error = "20701", mensaje = timeoutException.message.toString(), cookies = "")
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(status = "KO", visible = "N", codigo_error = "20702", mensaje = noInternetException.message.toString(), cookies = "")
        } catch (hostException: HostException) {
            ResponseServiceModel(status = "KO", visible = "N", codigo_error = "20703", mensaje = hostException.message.toString(), cookies = "")
        } catch (exception: Exception) {
            ResponseServiceModel(status = "KO", visible = "N", codigo_error = "20704", mensaje = exception.message.toString(), cookies = "")
        }
    }

    /**
     * Downloads a dynamic submenu from the address in the request, whatever its host. Only the
     * stored sgat and appmovil cookies are sent, plus the keychain device credentials.
     */
    override suspend fun descargaSubmenuDinamico(requestDescargaSubmenuModel: RequestSubmenuDinamicoModel): ResponseServiceModel {
        try {
            val idsAdicionales = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))
            val soReduced = getSoReduced()
            val versionOs = getVersionOs()
            val versionApp = getVersionApp()
            val app = getApp()
            val urlAuxiliar = requestDescargaSubmenuModel.url

            val response = apiAEAT.descargarSubmenuAsync(
                service = urlAuxiliar,
                cookies = idsAdicionales,
                sistemaOperativo = soReduced,
                versionOS = versionOs,
                versionApp = versionApp,
                app = app,
                id_dispositivo = getIdDispositivo(),
                password_dispositivo = getPasswordDispositivo(),
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()

            return response
        } catch (e: TimeoutException) {
            return ResponseServiceModel(status = "KO", visible = "N", codigo_error = "26801", mensaje = e.message.toString(), cookies = "")
        } catch (e: NoInternetException) {
            return ResponseServiceModel(status = "KO", visible = "N", codigo_error = "26802", mensaje = e.message.toString(), cookies = "")
        } catch (e: HostException) {
            return ResponseServiceModel(status = "KO", visible = "N", codigo_error = "26803", mensaje = e.message.toString(), cookies = "")
        } catch (e: Exception) {
            return ResponseServiceModel(status = "KO", visible = "N", codigo_error = "26804", mensaje = e.message.toString(), cookies = "")
        }
    }

    /**
     * Removes a user on www2. APP and the device credentials come from the request; the NIF is
     * uppercased with the locale fixed at construction.
     */
    override suspend fun bajaUsuarioSv(requestBajaUsuario: RequestBajaUsuarioModel): ResponseServiceModel {
        try {
            val idsAdicionales = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val soReduced = getSoReduced()
            val versionOs = getVersionOs()
            val versionApp = getVersionApp()
            val app = requestBajaUsuario.APP
            val idDispositivo = requestBajaUsuario.id_dispositivo
            val passwordDispositivo = requestBajaUsuario.password_dispositivo
            val nif = requestBajaUsuario.nif.uppercase(locale)

            val response = apiAEAT.bajaUsuarioSvAsync(
                service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BajaUsuarioSv",
                cookies = idsAdicionales,
                sistemaOperativo = soReduced,
                versionOS = versionOs,
                versionApp = versionApp,
                app = app,
                id_dispositivo = idDispositivo,
                password_dispositivo = passwordDispositivo,
                nif = nif,
                titular = usuarioTitular.nif,
                hashReferenciaTitular = usuarioTitular.hashReferencia
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()
            return response
        } catch (e: TimeoutException) {
            return ResponseServiceModel(status = "KO", visible = "N", codigo_error = "20801", mensaje = e.message.toString(), cookies = "")
        } catch (e: NoInternetException) {
            return ResponseServiceModel(status = "KO", visible = "N", codigo_error = "20802", mensaje = e.message.toString(), cookies = "")
        } catch (e: HostException) {
            return ResponseServiceModel(status = "KO", visible = "N", codigo_error = "20803", mensaje = e.message.toString(), cookies = "")
        } catch (e: Exception) {
            return ResponseServiceModel(status = "KO", visible = "N", codigo_error = "20804", mensaje = e.message.toString(), cookies = "")
        }
    }

    /**
     * Fetches general news notices from www2 for the device and titular given in the request. No
     * host cookies are sent and none are cached; only the sgat cookie is stored afterwards.
     */
    override suspend fun recuperaAvisosNovedades(
        requestRecuperaAvisosModel: RequestRecuperaAvisosModel
    ): ResponseServiceModel {
        return try {
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

            val apiRecuperaNovedades = apiAEAT.recuperaAvisosNovedadesAsync(
                URI_RECUPERA_AVISOS_NOVEDADES_SV,
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestRecuperaAvisosModel.idDispositivo,
                requestRecuperaAvisosModel.password_dispositivo,
                requestRecuperaAvisosModel.nifTitular,
                requestRecuperaAvisosModel.hashReferenciaTitular
            )

            // Awaiting inside the try means failures the interceptors raise while the call runs
            // map to codes 24901–24904.
            val model = apiRecuperaNovedades.await().toDomainModel()

            saveCookiesSgatIdUsrSede()

            return model
        } catch (e: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "24901", e.message.toString(), null, "")
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "24902", e.message.toString(), null, "")
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "24903", e.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "24904", e.message.toString(), null, "")
        }
    }

    /**
     * Sends the notice updates in avisos to the MOVI-PUSH ActualizaAvisosSv endpoint. No
     * compilation code is sent.
     */
    override suspend fun actualizaAvisoSv(
        requestActualizaAvisoModel: RequestActualizaAvisoModel
    ): ResponseServiceModel {
        return try {
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

            val apiRecuperaNovedades = apiAEAT.actualizaAvisoAsync(
                URI_ACTUALIZA_AVISOS_SV,
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                requestActualizaAvisoModel.id_dispositivo,
                requestActualizaAvisoModel.password_dispositivo,
                requestActualizaAvisoModel.avisos
            )

            val model = apiRecuperaNovedades.await().toDomainModel()

            saveCookiesSgatIdUsrSede()

            return model
        } catch (e: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "26501", e.message.toString(), null, "")
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "26502", e.message.toString(), null, "")
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "26503", e.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "26504", e.message.toString(), null, "")
        }
    }

    override suspend fun recuperaAvisosPersonales(
        requestRecuperaAvisosPersonalesModel: RequestRecuperaAvisosModel
    ): ResponseServiceModel {
        return try {

            // Read once. The same value is compared with the extracted cookies after the call and
            // is also the source of the cookies sent now.
            val mValorCookies = cacheManager.readCookiesWww9()

            // Preparar valor cookies.
            val valorCookiesWww9 = CookiesUtils.extraerValorCookiesWww9(mValorCookies)
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(valorCookiesWww9))

            val apiRecuperaNovedades = apiAEAT.recuperaAvisosPersonalesAsync(
                URI_RECUPERA_AVISOS_PERSONALES_SV,
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestRecuperaAvisosPersonalesModel.idDispositivo,
                requestRecuperaAvisosPersonalesModel.password_dispositivo,
                requestRecuperaAvisosPersonalesModel.nifTitular,
                requestRecuperaAvisosPersonalesModel.hashReferenciaTitular
            )

            val model = apiRecuperaNovedades.await().toDomainModel()

            // Only store the www9 cookies again when the response brought new ones
            if (cookies.contains("REFRENTA")) {
                val newCookies = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (mValorCookies != newCookies)
                    cacheManager.saveCookiesWww9(newCookies)
            }
            saveCookiesSgatIdUsrSede()

            return model
        } catch (e: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "25001", e.message.toString(), null, "")
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "25002", e.message.toString(), null, "")
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "25003", e.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "25004", e.message.toString(), null, "")
        }
    }

    /**
     * Downloads the menu JSON for a language, sending ifModifiedSince as lastModified. It is not
     * wrapped in a try, so failures reach the caller as exceptions.
     */
    override suspend fun downloadContentMenu(
        requestDownloadContentMenu: RequestDownloadContentMenu
    ): ContentMenuModel {
        val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

        // "va", "en", "ca" and "gl" pick their own folder. Any other value, for example "eu" or
        // "", falls back to the es_ES file. "en" maps to the en_GB folder, in line with
        // acceptLanguage.
        val url = when (requestDownloadContentMenu.language) {
            "va" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/va_ES/AppMovilV8.json"
            "en" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/en_GB/AppMovilV8.json"
            "ca" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/ca_ES/AppMovilV8.json"
            "gl" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/gl_ES/AppMovilV8.json"
            else -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/es_ES/AppMovilV8.json"
        }

        val downloadContentMenuResponse = apiAEAT
            .downloadMenuAsync(
                service = url,
                cookies = cookies,
                lastModified = requestDownloadContentMenu.ifModifiedSince
            )
            .await()
        
        val responseModel: ContentMenuModel = downloadContentMenuResponse.toDomainModel()

        // Copies the shared Date header value, which ifModifiedSinceInterceptor has just updated
        // for this reply unless another call's response was handled in between.
        responseModel.ifModifiedSince = ifModifiedSinceServidor

        saveCookiesSgatIdUsrSede()
        return responseModel
    }

    override suspend fun downloadCarousel(
        requestDownloadCarouselModel: RequestDownloadCarouselModel
    ): CarouselModel {
        val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))
        // Same language-to-folder rule as the menu download, with es_ES as the fallback for
        // unlisted languages.
        val url = when (requestDownloadCarouselModel.language) {
            "va" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/va_ES/novedades003A.json"
            "en" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/en_GB/novedades003A.json"
            "ca" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/ca_ES/novedades003A.json"
            "gl" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/gl_ES/novedades003A.json"
            else -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/es_ES/novedades003A.json"
        }

        val downloadCarouselResponse = apiAEAT
            .downloadCarouselAsync(
                service = url,
                cookies = cookies,
                lastModified = requestDownloadCarouselModel.ifModifiedSince
            )
            .await()
        
        val responseModel: CarouselModel = downloadCarouselResponse.toDomainModel()

        // The server Date is kept in the carousel model so it can be sent as lastModified on the
        // next download.
        responseModel.ifModifiedSince = ifModifiedSinceServidor

        saveCookiesSgatIdUsrSede()
        return responseModel
    }

    /**
     * Registers the push token for this device on MOVI-PUSH with the titular's NIF and hash. There
     * is no try, so network errors reach the caller; no OS or app version is sent.
     */
    override suspend fun registroFirebaseIdSv(
        deviceId: String,
        devicePassword: String,
        token: String
    ): ResponseServiceModel {
        val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))
        val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

        val registroFirebaseIdSvResponse = apiAEAT
            .registroFirebaseIdSvAsync(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/RegistroFirebaseIdSv",
                cookies,
                deviceId,
                devicePassword,
                token,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia
            )
            .await()
        
        val responseModel: ResponseServiceModel = registroFirebaseIdSvResponse.toDomainModel()

        saveCookiesSgatIdUsrSede()
        return responseModel
    }

    /**
     * Acknowledge a receipt
     */
    override suspend fun acuseReciboSv(requestAcuseReciboModel: RequestAcuseReciboModel): ResponseServiceModel {
        return try {
            // Service cookies are empty here, so the header holds the stored sgat cookie followed
            // by the stored appmovil value.
            val cookies = addCookiesSgatIdUsrSede("")
            val cookiesFinal = addCookiesAppMovil(cookies)
            val usuario = usuarioTitularManager.getUsuarioTitular()
            val service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/AcuseReciboSv"

            val result = apiAEAT.acuseReciboSvAsync(
                service = service,
                cookies = cookiesFinal,
                identificadores = requestAcuseReciboModel.identificadores,
                tipoAviso = requestAcuseReciboModel.tipoAviso,
                estado = requestAcuseReciboModel.estado,
                id_dispositivo = requestAcuseReciboModel.idDispositivo,
                password_dispositivo = requestAcuseReciboModel.passwordDispositivo,
                titular = usuario.nif,
                hashReferenciaTitular = usuario.hashReferencia
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()
            result

        } catch (timeoutException: es.selbezo.dgc.domain.exception.TimeoutException) {
            // The fully qualified names are the same domain types the file imports, so these
            // branches behave like the short-name catches in other methods.
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22201",
                mensaje = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: es.selbezo.dgc.domain.exception.NoInternetException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22202",
                mensaje = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: es.selbezo.dgc.domain.exception.HostException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22203",
                mensaje = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22204",
                mensaje = exception.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Activate a subscription
     */
    override suspend fun altaNovedadesSv(requestAltaNovedades: RequestAltaNovedadesModel): ResponseServiceModel {
        // Subscribes the device to a news subscription on MOVI-PUSH. APP and the device
        // credentials come from the request; the titular comes from usuarioTitularManager.
        return try {
            val cookies = addCookiesSgatIdUsrSede("")
            val cookiesFinal = addCookiesAppMovil(cookies)
            val usuario = usuarioTitularManager.getUsuarioTitular()
            val service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/AltaNovedadesSv"

            val result = apiAEAT.altaNovedadesSvAsync(
                service = service,
                cookies = cookiesFinal,
                sistema_operativo = getSoReduced(),
                version_os = getVersionOs(),
                version_app = getVersionApp(),
                app = requestAltaNovedades.APP,
                id_dispositivo = requestAltaNovedades.id_dispositivo,
                password_dispositivo = requestAltaNovedades.password_dispositivo,
                suscripcion = requestAltaNovedades.suscripcion,
                titular = usuario.nif,
                hashReferenciaTitular = usuario.hashReferencia
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()
            result

        } catch (timeoutException: es.selbezo.dgc.domain.exception.TimeoutException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21901",
                mensaje = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: es.selbezo.dgc.domain.exception.NoInternetException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21902",
                mensaje = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: es.selbezo.dgc.domain.exception.HostException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21903",
                mensaje = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "21904",
                mensaje = exception.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Deactivate a subscription
     */
    override suspend fun bajaNovedadesSv(requestBajaNovedades: RequestBajaNovedadesModel): ResponseServiceModel {
        // The mirror of altaNovedadesSv for unsubscribing. The arguments and cookie handling are
        // the same; only the endpoint and the 220xx codes differ.
        return try {
            val cookies = addCookiesSgatIdUsrSede("")
            val cookiesFinal = addCookiesAppMovil(cookies)
            val usuario = usuarioTitularManager.getUsuarioTitular()
            val service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/BajaNovedadesSv"

            val result = apiAEAT.bajaNovedadesSvAsync(
                service = service,
                cookies = cookiesFinal,
                sistema_operativo = getSoReduced(),
                version_os = getVersionOs(),
                version_app = getVersionApp(),
                app = requestBajaNovedades.APP,
                id_dispositivo = requestBajaNovedades.id_dispositivo,
                password_dispositivo = requestBajaNovedades.password_dispositivo,
                suscripcion = requestBajaNovedades.suscripcion,
                titular = usuario.nif,
                hashReferenciaTitular = usuario.hashReferencia
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()
            result

        } catch (timeoutException: es.selbezo.dgc.domain.exception.TimeoutException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22001",
                mensaje = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: es.selbezo.dgc.domain.exception.NoInternetException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22002",
                mensaje = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: es.selbezo.dgc.domain.exception.HostException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22003",
                mensaje = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22004",
                mensaje = exception.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Delete notices in the web service
     */
    override suspend fun eliminarAvisosSv(requestEliminarAvisos: RequestEliminarAvisosModel): ResponseServiceModel {
        // Deletes the listed notices of one tipoAviso on MOVI-PUSH. The identifiers are passed
        // exactly as they arrive in the request.
        return try {
            val cookies = addCookiesSgatIdUsrSede("")
            val cookiesFinal = addCookiesAppMovil(cookies)
            val usuario = usuarioTitularManager.getUsuarioTitular()
            val service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/EliminarAvisosSv"

            val result = apiAEAT.eliminarAvisosSvAsync(
                service = service,
                cookies = cookiesFinal,
                sistemaOperativo = getSoReduced(),
                versionOS = getVersionOs(),
                versionApp = getVersionApp(),
                app = requestEliminarAvisos.APP,
                id_dispositivo = requestEliminarAvisos.id_dispositivo,
                password_dispositivo = requestEliminarAvisos.password_dispositivo,
                tipoAviso = requestEliminarAvisos.tipoAviso,
                identificadores = requestEliminarAvisos.identificadores,
                titular = usuario.nif,
                hashReferenciaTitular = usuario.hashReferencia
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()
            result

        } catch (timeoutException: es.selbezo.dgc.domain.exception.TimeoutException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22301",
                mensaje = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: es.selbezo.dgc.domain.exception.NoInternetException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22302",
                mensaje = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: es.selbezo.dgc.domain.exception.HostException) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22303",
                mensaje = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                status = "KO",
                visible = "N",
                codigo_error = "22304",
                mensaje = exception.message.toString(),
                cookies = ""
            )
        }
    }

    override suspend fun consultaEstadoAvisosSv(
        requestConsultaEstadoAvisos: RequestConsultaEstadoAvisosModel
    ): ResponseServiceModel {

        try {
            // Kept as the full cached string so that it can be compared with the complete cookies
            // extracted after the call.
            val valorCookies = cacheManager.readCookiesWww9()
            var valorCookiesSgat = CookiesUtils.extraerValorCookiesWww9(valorCookies)

            valorCookiesSgat = addCookiesSgatIdUsrSede(valorCookiesSgat)
            valorCookiesSgat = addCookiesAppMovil(valorCookiesSgat)

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val result = apiAEAT.consultaEstadoAvisosSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaEstadoAvisosSv",
                valorCookiesSgat,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                usuarioTitular.nif, //String
                usuarioTitular.hashReferencia, //String
                requestConsultaEstadoAvisos.idDispositivo,
                requestConsultaEstadoAvisos.passwordDispositivo
            ).await().toDomainModel()
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)

                if (valorCookies != cookiesCompletas) {
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            }

            saveCookiesSgatIdUsrSede()

            return result
        } catch (timeEx: TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22401",
                timeEx.message.toString(),
                null,
                ""
            )
        } catch (noInternetEx: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22402",
                noInternetEx.message.toString(),
                null,
                ""
            )
        } catch (hostEx: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22403",
                hostEx.message.toString(),
                null,
                ""
            )
        } catch (ex: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22404",
                ex.message.toString(),
                null,
                ""
            )
        }
    }

    // Puts the partner's pin24H cookie, renamed to pin24HConyuge, in front of the given cookies
    private fun getCookiesWithPartner(valorCookies: String, valorCookiesSgat: String): String {
        var partnerCookies = valorCookies

        // An empty partner string returns valorCookies unchanged, as happens when no cónyuge www6
        // cookies were given.
        if (valorCookiesSgat !="") {
            val elementos = valorCookiesSgat.split(";")
            // Every match rebuilds the result from valorCookies, so only the last matching element
            // is kept. Example: partner " x=1; pin24H=ab" splits into "x=1" and " pin24H=ab",
            // giving " pin24HConyuge=ab; <valorCookies>", with the leading space from the split
            // kept.
            for (elemento in elementos) {
                if (elemento.contains("pin24H", ignoreCase = true)) {
                    val partes = elemento.replace("pin24H", "pin24HConyuge")
                    partnerCookies = "$partes; $valorCookies"
                }
            }
        }

        return partnerCookies
    }

    /**
     * Queries the draft of a year on www9. The titular's cached www9 cookies are sent, with the
     * cónyuge's renamed pin24H cookie placed in front when cookiesWww6Conyuge is given. Device
     * credentials come from the keychain, and the REFRENTA rule sets the result's cookies.
     */
    override suspend fun consultaBorradorSv(requestConsultaBorradorModel: RequestConsultaBorradorModel): ResponseServiceModel {
        try {

            val valorCookiesWww9 = cacheManager.readCookiesWww9()
            var valorCookies = CookiesUtils.extraerValorCookiesWww9(valorCookiesWww9)

            valorCookies = addCookiesSgatIdUsrSede(valorCookies)
            valorCookies = addCookiesAppMovil(valorCookies)

            var valorCookiesSgat = ""
            // Without cónyuge cookies the partner string stays "", so getCookiesWithPartner
            // returns the titular's cookies unchanged.
            if (requestConsultaBorradorModel.cookiesWww6Conyuge != null) {
                valorCookiesSgat = CookiesUtils.extraerValorCookiesWww6(requestConsultaBorradorModel.cookiesWww6Conyuge)
            }

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val result = apiAEAT.consultaBorradorSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaBorradorSv",
                getCookiesWithPartner(valorCookies, valorCookiesSgat), // String
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestConsultaBorradorModel.ejercicio,
                requestConsultaBorradorModel.accion,
                requestConsultaBorradorModel.modalidad,
                requestConsultaBorradorModel.nifConyuge,
                requestConsultaBorradorModel.registro,
                usuarioTitular.nif, //String
                usuarioTitular.hashReferencia, //String
                getIdDispositivo(), //String
                getPasswordDispositivo() //String
            ).await().toDomainModel()

            val cookiesGuardadas = cacheManager.readCookiesWww9()

            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)

                if (cookiesGuardadas != cookiesCompletas) {
                    result.cookies = cookiesCompletas
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            } else {
                result.cookies = cookiesGuardadas
            }

            saveCookiesSgatIdUsrSede()
            return result
        } catch (timeEx: TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22801",
                timeEx.message.toString(),
                null,
                ""
            )
        } catch (noInternetEx: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22802",
                noInternetEx.message.toString(),
                null,
                ""
            )
        } catch (hostEx: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22803",
                hostEx.message.toString(),
                null,
                ""
            )
        } catch (ex: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22804",
                ex.message.toString(),
                null,
                ""
            )
        }
    }

    /**
     * Lists the income drafts of a year on www9. The extra idsAdicionales cookies from the request
     * are joined to the cached www9 value before the stored sgat and appmovil cookies are added.
     */
    override suspend fun borradoresRentaSv(
        requestBorradoresRentaModel: RequestBorradoresRentaModel
    ): ResponseServiceModel {

        try {
            val cookiesWww9 = cacheManager.readCookiesWww9()
            // This local cookies shadows the field, so the response cookie text is read later as
            // this.cookies.
            var cookies = CookiesUtils.extraerValorCookiesWww9(cookiesWww9)

            if (requestBorradoresRentaModel.cookiesIdsAdicionales != null) {
                val cookiesIdsAdicionales = CookiesUtils.extraerValorCookiesIdsAdicionales(
                    requestBorradoresRentaModel.cookiesIdsAdicionales
                )

                // Example: www9 "A=1" and ids "B=2" give "A=1; B=2". An empty www9 value gives
                // just "B=2", so no leading separator appears.
                if (cookiesIdsAdicionales.length > 0) {
                    if (cookies != "") {
                        cookies += "; $cookiesIdsAdicionales"
                    } else cookies += cookiesIdsAdicionales
                }
            }

            cookies = addCookiesSgatIdUsrSede(cookies)
            cookies = addCookiesAppMovil(cookies)

            val result = apiAEAT.borradoresRentaSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BorradoresRentaSv",
                cookies, //String
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                getUsuarioTitular().nif, //String
                getUsuarioTitular().hashReferencia, //String
                getIdDispositivo(), //String
                getPasswordDispositivo(), //String
                requestBorradoresRentaModel.ejercicio,
                requestBorradoresRentaModel.forzarIndividual,
                requestBorradoresRentaModel.accionSES,
                requestBorradoresRentaModel.nifConyuge
            ).await().toDomainModel()

            val valorCookies = cacheManager.readCookiesWww9()

            if (this.cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(this.cookies)

                if (valorCookies != cookiesCompletas) {
                    result.cookies = cookiesCompletas
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            } else {
                result.cookies = valorCookies
            }

            saveCookiesSgatIdUsrSede()
            return result
        } catch (timeEx: TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25801",
                timeEx.message.toString(),
                null,
                ""
            )
        } catch (noInternetEx: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25802",
                noInternetEx.message.toString(),
                null,
                ""
            )
        } catch (hostEx: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25803",
                hostEx.message.toString(),
                null,
                ""
            )
        } catch (ex: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25804",
                ex.message.toString(),
                null,
                ""
            )
        }
    }

    /**
     * Queries the filing of a year on www9, with the cónyuge's pin24H cookie in front when given.
     * The titular NIF, hash and device credentials come from the request.
     */
    override suspend fun consultaPresentacionSv(requestConsultaPresentacionModel: RequestConsultaPresentacionModel): ResponseServiceModel {
        try {

            val cookiesWww9 = addCookiesAppMovil(addCookiesSgatIdUsrSede(
                    CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))

            var cookiesWww6 = ""
            if (null != requestConsultaPresentacionModel.cookiesWww6Conyuge) {
                cookiesWww6 =
                    CookiesUtils.extraerValorCookiesWww6(requestConsultaPresentacionModel.cookiesWww6Conyuge)
            }
            // The titular read here is not used; the request supplies the titular values sent
            // below.
            usuarioTitularManager.getUsuarioTitular()
            val responseConsultaPresentacionModel = apiAEAT.consultaPresentacionSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaPresentacionSv",
                getCookiesWithPartner(valorCookies = cookiesWww9, valorCookiesSgat = cookiesWww6),
                sistemaOperativo = getSoReduced(),
                versionOS = getVersionOs(),
                versionApp = getVersionApp(),
                versionCompilacion = getVersionCompilationCode(),
                ejercicio = requestConsultaPresentacionModel.ejercicio,
                id_dispositivo = requestConsultaPresentacionModel.idDispositivo,
                password_dispositivo = requestConsultaPresentacionModel.password_dispositivo,
                titular = requestConsultaPresentacionModel.nifTitular,
                hashReferenciaTitular = requestConsultaPresentacionModel.hashReferenciaTitular
            ).await()
                .toDomainModel()

            val cookiesWww9Old = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesWwwCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesWww9Old != cookiesWwwCompletas) {
                    responseConsultaPresentacionModel.cookies = cookiesWwwCompletas
                    cacheManager.saveCookiesWww9(cookiesWwwCompletas)
                }
            } else {
                responseConsultaPresentacionModel.cookies = cookiesWww9Old
            }

            saveCookiesSgatIdUsrSede()

            return responseConsultaPresentacionModel
        } catch (e: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25601",
                e.message.toString(), cookies = ""
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25602",
                e.message.toString(), cookies = ""
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25603",
                e.message.toString(), cookies = ""
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25604",
                e.message.toString(), cookies = ""
            )
        }
    }

    /**
     * Changes a draft's modalidad, IBAN and allocations on www9. The cookies, partner handling and
     * REFRENTA caching are the same as in consultaBorradorSv.
     */
    override suspend fun modificaBorradorSv(
        requestModificaBorradorModel: RequestModificaBorradorModel
    ): ResponseServiceModel {
        try {

            val cookiesWww9 = addCookiesAppMovil(addCookiesSgatIdUsrSede(
                    CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))

            var cookiesWww6 = ""
            if (null != requestModificaBorradorModel.cookiesWww6Conyuge) {
                cookiesWww6 = CookiesUtils.extraerValorCookiesWww6(requestModificaBorradorModel.cookiesWww6Conyuge)
            }

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val responseModificaBorradorModel = apiAEAT.modificaBorradorSvAsync(
                service = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ModificaBorradorSv",
                cookies = getCookiesWithPartner(valorCookies = cookiesWww9, valorCookiesSgat = cookiesWww6),
                sistema_operativo = getSoReduced(),
                version_os = getVersionOs(),
                version_app = getVersionApp(),
                version_compilation = getVersionCompilationCode(),
                ejercicio = requestModificaBorradorModel.ejercicio,
                modalidad = requestModificaBorradorModel.modalidad,
                timeSES = requestModificaBorradorModel.timeSES,
                iban = requestModificaBorradorModel.iban,
                asignacion_iglesia = requestModificaBorradorModel.asignacion_iglesia,
                asignacion_social = requestModificaBorradorModel.asignacion_social,
                nifConyuge = requestModificaBorradorModel.nifConyuge,
                registro = requestModificaBorradorModel.registro,
                titular = usuarioTitular.nif,
                hashReferenciaTitular = usuarioTitular.hashReferencia,
                id_dispositivo = getIdDispositivo(),
                password_dispositivo = getPasswordDispositivo()
            ).await()
                .toDomainModel()

            val cookiesWww9Old = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesWwwCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesWww9Old != cookiesWwwCompletas) {
                    responseModificaBorradorModel.cookies = cookiesWwwCompletas
                    cacheManager.saveCookiesWww9(cookiesWwwCompletas)
                }
            } else {
                responseModificaBorradorModel.cookies = cookiesWww9Old
            }

            saveCookiesSgatIdUsrSede()

            return responseModificaBorradorModel
        } catch (e: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22901",
                e.message.toString(), cookies = ""
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22902",
                e.message.toString(), cookies = ""
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22903",
                e.message.toString(), cookies = ""
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22904",
                e.message.toString(), cookies = ""
            )
        }
    }

    /**
     * Downloads a preview of the declaration on www9. A JSON reply is an error, returned as a
     * mapped model. Any other body is written to "temporal.pdf" under ruta and returned as
     * pathPdf.
     */
    override suspend fun previsualizaDeclaracionSv(
        requestPrevisualizaDeclaracionModel: RequestPrevisualizaDeclaracionModel
    ): ResponseServiceModel {
        try {

            val cookiesWww9 = addCookiesAppMovil(addCookiesSgatIdUsrSede(
                    CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))

            var cookiesWww6 = ""
            if (null != requestPrevisualizaDeclaracionModel.cookiesWww6Conyuge) {
                cookiesWww6 = CookiesUtils.extraerValorCookiesWww6(
                    requestPrevisualizaDeclaracionModel.cookiesWww6Conyuge)
            }

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val responsePrevisualizaDeclaracion =
                apiAEAT.previsualizaDeclaracionSvAsync(
                    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PrevisualizaDeclaracionSv",
                    getCookiesWithPartner(
                        valorCookies = cookiesWww9, valorCookiesSgat = cookiesWww6),
                    sistema_operativo = getSoReduced(),
                    version_os = getVersionOs(),
                    version_app = getVersionApp(),
                    version_compilation = getVersionCompilationCode(),
                    ejercicio = requestPrevisualizaDeclaracionModel.ejercicio,
                    modalidad = requestPrevisualizaDeclaracionModel.modalidad,
                    timeSES = requestPrevisualizaDeclaracionModel.timeSES,
                    titular = usuarioTitular.nif,
                    hashReferenciaTitular = usuarioTitular.hashReferencia,
                    id_dispositivo = getIdDispositivo(),
                    password_dispositivo = getPasswordDispositivo()
                ).await()

            // Saved before the body is inspected, so the sgat cookie is stored whether the reply
            // is an error or a PDF.
            saveCookiesSgatIdUsrSede()

            // A JSON body carries an error response; anything else is the PDF itself
            if (responsePrevisualizaDeclaracion.contentType()!!.subtype == "json") {
                val errorPrevisualizaDeclaracion =
                    Gson().fromJson(responsePrevisualizaDeclaracion.charStream(),
                    ApiResponseServiceModel::class.java).toDomainModel()
                return errorPrevisualizaDeclaracion
            } else {
                // The fixed file name means each preview overwrites the last one. Parent
                // directories are not created, so a missing ruta makes FileOutputStream throw,
                // which ends as code 23004. A null content type makes the !! above throw and also
                // ends as 23004.
                val bytes = responsePrevisualizaDeclaracion.bytes()
                val fileOutputStream =
                    FileOutputStream(
                        File(requestPrevisualizaDeclaracionModel.ruta,
                            "temporal.pdf"))
                fileOutputStream.write(bytes)
                val rutaDescarga = File(requestPrevisualizaDeclaracionModel.ruta,
                    "temporal.pdf").absolutePath

                val cookiesWww9Old = cacheManager.readCookiesWww9()

                // With REFRENTA the result carries the raw cookies field rather than the extracted
                // www9 cookies; without it, it carries the cached www9 value.
                if (cookies.contains("REFRENTA")) {
                    val cookiesWwwCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                    if (cookiesWww9Old != cookiesWwwCompletas) {
                        cacheManager.saveCookiesWww9(cookiesWwwCompletas)
                    }
                    return ResponseServiceModel(
                        "OK",
                        pathPdf = rutaDescarga, cookies = cookies
                    )
                } else {
                    return ResponseServiceModel(
                        "OK",
                        pathPdf = rutaDescarga, cookies = cookiesWww9Old
                    )
                }
            }
        } catch (e: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "23001",
                e.message.toString(), cookies = ""
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "23002",
                e.message.toString(), cookies = ""
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "23003",
                e.message.toString(), cookies = ""
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "23004",
                e.message.toString(), cookies = ""
            )
        }
    }

    /**
     * Downloads the draft PDF for a year and titular on www9. A JSON reply is returned as a mapped
     * error model. Otherwise the bytes are written to a time-stamped file under ruta, and its path
     * is returned with cookies following the REFRENTA rule.
     */
    override suspend fun previsualizaPdfDeclaracionSv(requestPrevisualizaPdfDeclaracionModel: RequestPrevisualizaPdfDeclaracionModel): ResponseServiceModel {
        return try {
            val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(
                CookiesUtils.extraerValorCookiesWww9(
                    cacheManager.readCookiesWww9()
                )))
            val responseBody = apiAEAT.previsualizaPdfDeclaracionSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PrevisualizaPdfDeclaracionSv",
                cookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                getUsuarioTitular().nif,
                getUsuarioTitular().hashReferencia,
                getIdDispositivo(),
                getPasswordDispositivo(),
                requestPrevisualizaPdfDeclaracionModel.ejercicio,
                requestPrevisualizaPdfDeclaracionModel.cualTitular,
                requestPrevisualizaPdfDeclaracionModel.timeSES
            ).await()
            // As in previsualizaDeclaracionSv, the sgat cookie is stored before the body's type is
            // checked.
            saveCookiesSgatIdUsrSede()

            // A JSON body carries an error response instead of the PDF
            val contentType = responseBody.contentType()!!
            // The check uses only the subtype, so "application/json" and "text/json" both count as
            // an error body. A null content type makes the !! throw, which ends as code 26104.
            if (contentType.subtype == "json")
                return Gson().fromJson(responseBody.charStream(), ApiResponseServiceModel::class.java).toDomainModel()

            val pdf = responseBody.bytes()
            // The pattern gives an unpadded month and a 12-hour hour with no AM/PM marker. Two
            // downloads of the same year at the same hh:mm:ss twelve hours apart on one day would
            // therefore get the same name. The device default locale formats the digits.
            val dateFormat = SimpleDateFormat("dd-M-yyyy hh:mm:ss", Locale.getDefault())
            val currentDate = dateFormat.format(Date())
            val nameFile = "Borrador PDF ${requestPrevisualizaPdfDeclaracionModel.ejercicio} - $currentDate"
            val path = requestPrevisualizaPdfDeclaracionModel.ruta
            val file = File(path, "$nameFile.pdf")

            // Missing parent directories are created. An existing file with the same name is
            // truncated by the write below.
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }

            // use closes the stream even when write throws.
            FileOutputStream(file).use { it.write(pdf) }

            val pathPdf = file.absolutePath

            val cookiesCurrent = cacheManager.readCookiesWww9()
            // this.cookies names the field, because a local cookies was declared at the top of the
            // method.
            if (this.cookies.contains("REFRENTA")) {
                val cookiesWww9 = CookiesUtils.extraerCookiesCompletasWww9(this.cookies)

                if (cookiesCurrent != cookiesWww9) {
                    cacheManager.saveCookiesWww9(cookiesWww9)
                }

                ResponseServiceModel("OK", cookies = this.cookies, pathPdf = pathPdf)
            } else
                ResponseServiceModel("OK", cookies = cookiesCurrent, pathPdf = pathPdf)
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "26101",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "26102",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "26103",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "26104",
                mensaje = e.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Submits a declaration on www9 with the titular's www9 cookies, putting the cónyuge's renamed
     * pin24H cookie in front when given. The REFRENTA rule decides the result's cookies and
     * whether the cache is updated.
     */
    override suspend fun presentaDeclaracionSv(requestPresentaDeclaracionModel: RequestPresentaDeclaracionModel): ResponseServiceModel {
        return try {
            val cookiesWww9 = addCookiesAppMovil(addCookiesSgatIdUsrSede(
                CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
            ))

            // Produces "" without cónyuge cookies; getCookiesWithPartner then sends the titular's
            // cookies unchanged.
            val cookiesWww6Conyuge =
                if (requestPresentaDeclaracionModel.cookiesWww6Conyuge != null)
                    CookiesUtils.extraerValorCookiesWww6(requestPresentaDeclaracionModel.cookiesWww6Conyuge)
                else ""

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val response = apiAEAT.presentaDeclaracionSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PresentaDeclaracionSv",
                getCookiesWithPartner(cookiesWww9, cookiesWww6Conyuge),
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestPresentaDeclaracionModel.ejercicio,
                requestPresentaDeclaracionModel.modalidad,
                requestPresentaDeclaracionModel.timeSES,
                requestPresentaDeclaracionModel.nifConyuge,
                requestPresentaDeclaracionModel.hash,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia,
                getIdDispositivo(),
                getPasswordDispositivo()
            ).await().toDomainModel()

            val cookiesCurrent = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)

                if (cookiesCurrent != cookiesCompletas) {
                    response.cookies = cookiesCompletas
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            } else response.cookies = cookiesCurrent

            saveCookiesSgatIdUsrSede()

            response
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "23101",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "23102",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "23103",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "23104",
                mensaje = e.message.toString(),
                cookies = ""
            )
        }
    }

    override suspend fun verificaEstadoWalletSv(requestVerificaEstadoWalletModel: RequestVerificaEstadoWalletModel): ResponseServiceModel {
        return try {
            val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))
            apiAEAT.verificaEstadoWalletSvAsync(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/VerificaEstadoWalletSv",
                cookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestVerificaEstadoWalletModel.id_dispositivo,
                requestVerificaEstadoWalletModel.password_dispositivo,
                requestVerificaEstadoWalletModel.nifTitular,
                requestVerificaEstadoWalletModel.hashReferenciaTitular
            ).await().toDomainModel().also {
                saveCookiesSgatIdUsrSede()
            }
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "23301",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "23302",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "23303",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "23304",
                mensaje = e.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Expression body: the try value is the result. The sgat cookie is saved in also, so it
     * happens only after a successful mapping.
     */
    override suspend fun sincronizaCarteraUsuariosSv(requestSincronizaCarteraUsuariosModel: RequestSincronizaCarteraUsuariosModel): ResponseServiceModel =
            try {
                apiAEAT.sincronizaCarteraUsuariosSvAsync(
                    service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/SincronizaCarteraUsuariosSv",
                    cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede("")),
                    sistema_operativo = getSoReduced(),
                    version_os = getVersionOs(),
                    version_app = getVersionApp(),
                    version_compilation = getVersionCompilationCode(),
                    titular = requestSincronizaCarteraUsuariosModel.titular,
                    hashReferenciaTitular = requestSincronizaCarteraUsuariosModel.hashReferenciaTitular,
                    id_dispositivo = requestSincronizaCarteraUsuariosModel.id_dispositivo,
                    password_dispositivo = requestSincronizaCarteraUsuariosModel.password_dispositivo
                ).await().toDomainModel().also {
                    saveCookiesSgatIdUsrSede()
                }
            } catch (e: TimeoutException) {
                ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23401", mensaje = e.message.toString(), cookies = "")
            } catch (e: NoInternetException) {
                ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23402", mensaje = e.message.toString(), cookies = "")
            } catch (e: HostException) {
                ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23403", mensaje = e.message.toString(), cookies = "")
            } catch (e: Exception) {
                ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23404", mensaje = e.message.toString(), cookies = "")
            }

    /**
     * Exports the user wallet to www6 with the request's www6 cookies. The user and notice lists
     * are each serialized to JSON; the device credentials come from the keychain.
     */
    override suspend fun exportaCarteraUsuariosSv(requestExportaCarteraUsuariosModel: RequestExportaCarteraUsuariosModel): ResponseServiceModel =
            try {
                apiAEAT.exportaCarteraUsuariosSvAsync(
                    service = "https://www6.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ExportaCarteraUsuariosSv",
                    cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww6(requestExportaCarteraUsuariosModel.cookiesWww6))),
                    sistema_operativo = getSoReduced(),
                    version_os = getVersionOs(),
                    version_app = getVersionApp(),
                    version_compilation = getVersionCompilationCode(),
                    titular = requestExportaCarteraUsuariosModel.nifTitular,
                    hashReferenciaTitular = requestExportaCarteraUsuariosModel.hashReferenciaTitular,
                    id_dispositivo = getIdDispositivo(),
                    password_dispositivo = getPasswordDispositivo(),
                    personas = requestExportaCarteraUsuariosModel.usuarios.serializeAsJson(),
                    avisos = requestExportaCarteraUsuariosModel.avisos.serializeAsJson()
                ).await().toDomainModel().also {
                    saveCookiesSgatIdUsrSede()
                }
            } catch (e: TimeoutException) {
                ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23501", mensaje = e.message.toString(), cookies = "")
            } catch (e: NoInternetException) {
                ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23502", mensaje = e.message.toString(), cookies = "")
            } catch (e: HostException) {
                ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23503", mensaje = e.message.toString(), cookies = "")
            } catch (e: Exception) {
                ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23504", mensaje = e.message.toString(), cookies = "")
            }

    /**
     * Requests a PIN. Which cookies are sent depends on isConyuge and isIdsAdicionalesDesafio,
     * while the host and the obtener value depend only on isIdsAdicionalesDesafio. When the reply
     * carries WWW12 cookies, the www12 cache may be refreshed for non-cónyuge, no-active-user
     * calls.
     */
    override suspend fun obtenerPin(requestObtenerPinModel: RequestObtenerPinModel): ResponseServiceModel =
        try {
            // Read up front even when only the third branch below uses it.
            val idAdicionales = preferencesManager.getPreferences().preferencesActiveUserModel.idadicionales

            // The when checks isConyuge first. Titular → the request's www12 cookies. Cónyuge
            // without a challenge → the cónyuge's www12 cookies. Cónyuge with a challenge →
            // challenge ids, then cached www9, then the active user's idadicionales when
            // non-empty, joined with "; ".
            val cookiesAdditional = when {
                !requestObtenerPinModel.isConyuge -> CookiesUtils.extraerValorCookiesWww12(requestObtenerPinModel.cookiesWww12)
                !requestObtenerPinModel.isIdsAdicionalesDesafio -> {
                    CookiesUtils.extraerValorCookiesWww12(requestObtenerPinModel.cookiesWww12Conyuge)
                }
                else -> StringBuilder().run {
                    append(CookiesUtils.extraerValorCookiesIdsAdicionalesDesafio(requestObtenerPinModel.idsAdicionalesDesafio))
                    append("; ").append(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9()))
                    append(if (idAdicionales != "") "; ${CookiesUtils.extraerValorCookiesIdsAdicionales(idAdicionales)}" else "")
                    this.toString()
                }
            }

            // With additional ids the request goes to the www9 host instead of www12
            val urlObtenerPin = if (requestObtenerPinModel.isIdsAdicionalesDesafio)
                "https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ObtenerPin".replace(
                    "https://www12.agenciatributaria.gob.es/",
                    "https://www9.agenciatributaria.gob.es/"
                )
            else "https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ObtenerPin"

            // obtener is "cyg" only for the additional-ids challenge and null otherwise. formato
            // and metodo come from the request unchanged.
            apiAEAT.obtenerPinAsync(
                service = urlObtenerPin,
                cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(cookiesAdditional)),
                app = getApp(),
                codigo = requestObtenerPinModel.codigo,
                formato = requestObtenerPinModel.formato,
                metodo = requestObtenerPinModel.metodo,
                obtener = if(requestObtenerPinModel.isIdsAdicionalesDesafio)"cyg" else null
            ).await().toDomainModel().also {

                //Aqui se comprueban las cookies.
                val cookiesCache: String? = cacheManager.readCookiesWww12()
                
                // Example: with WWW12 present, activeUser null and a changed extraction, the
                // titular's www12 cache is updated. A cónyuge call updates nothing.
                if (cookies.contains("WWW12")) {
                    val extractCookies = CookiesUtils.extraerCookiesCompletasWww12(cookies)

                    if (requestObtenerPinModel.activeUser == null && cookiesCache != extractCookies) {
                        it.cookies = extractCookies
                        if(!requestObtenerPinModel.isConyuge) cacheManager.saveCookiesWww12(cookiesWww12 = extractCookies)
                    }
                    // This assignment runs whenever WWW12 is present, so the result finally
                    // carries the raw cookies field, replacing the extraction set just above.
                    it.cookies = cookies
                } else {
                 // Without WWW12 in the reply, the request's titular www12 cookies are returned
                 // exactly as they came in.
                 it.cookies = requestObtenerPinModel.cookiesWww12
                }

                // A cónyuge call leaves the stored sgat cookie unchanged.
                if(!requestObtenerPinModel.isConyuge) saveCookiesSgatIdUsrSede()
            }
        } catch (e: TimeoutException) {
            ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23601", mensaje = e.message.toString(), cookies = "")
        } catch (e: NoInternetException) {
            ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23602", mensaje = e.message.toString(), cookies = "")
        } catch (e: HostException) {
            ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23603", mensaje = e.message.toString(), cookies = "")
        } catch (e: Exception) {
            ResponseServiceModel(status = "KO", visible = "N", codigo_error = "23604", mensaje = e.message.toString(), cookies = "")
        }

    override suspend fun validarPin(requestValidarPinModel: RequestValidarPinModel): ResponseServiceModel {
        try {
            // Cookies
            val idadicionales: String =
                preferencesManager.getPreferences().preferencesActiveUserModel.idadicionales
            // Titular case → the request's www12 cookies. Challenge case → challenge ids, cached
            // www9 and optional idadicionales joined with "; ". Example: ids "D=1", www9 "W=2" and
            // no idadicionales give "D=1; W=2". The stored sgat and appmovil cookies are added
            // after that.
            var cookiesMemoria: String = addCookiesSgatIdUsrSede(if (!requestValidarPinModel.isIdsAdicionalesDesafio)
                CookiesUtils.extraerValorCookiesWww12(requestValidarPinModel.cookiesWww12)
            else "${
                CookiesUtils.extraerValorCookiesIdsAdicionalesDesafio(requestValidarPinModel.idsAdicionalesDesafio)
            }; ${
                CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
            }${
                if (idadicionales != "") "; ${
                    CookiesUtils.extraerValorCookiesIdsAdicionales(idadicionales)
                }" else ""
            }")
            cookiesMemoria = addCookiesAppMovil(cookiesMemoria)
            // The host moves from www12 to www9 only for the challenge; the path stays the same.
            val endpoint = "https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ValidarPin".let {
                if (requestValidarPinModel.isIdsAdicionalesDesafio) {
                    it.replace(
                        "https://www12.agenciatributaria.gob.es/",
                        "https://www9.agenciatributaria.gob.es/"
                    )
                } else {
                    it
                }
            }
            val deferredResponseValidarPin = apiAEAT.validarPinAsync(
                service = endpoint,
                cookies = cookiesMemoria,
                app = getApp(),
                codigo = requestValidarPinModel.codigo,
                formato = "json",
                pin = requestValidarPinModel.pin,
                obtener = if (requestValidarPinModel.isIdsAdicionalesDesafio) "cyg" else null,
            )

            val responseValidarPin = deferredResponseValidarPin.await()

            val responseServiceModel = responseValidarPin.toDomainModel()
            // The raw cookies field is returned so the caller can keep the session cookies that
            // the PIN validation set.
            responseServiceModel.cookies = cookies
            saveCookiesSgatIdUsrSede()
            return responseServiceModel
        } catch (e: TimeoutException) {
            return ResponseServiceModel("KO", "N", null, "23701", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "23702", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "23703", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            return ResponseServiceModel("KO", "N", null, "23704", e.message.toString(), null, "", null)
        }
    }

    /**
     * Removes the link between titular and device on www2. The cached www9 cookies are sent even
     * though the host is www2. forzado comes from the request, device credentials from the
     * keychain.
     */
    override suspend fun eliminarVinculacionTitularDispositivoSv(
        requestEliminarVinculacionTitularDispositivo: RequestEliminarVinculacionTitularDispositivo,
    ): ResponseServiceModel {
        try {
            // Cookies
            var cookiesMemoria: String =
                addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9()))
            cookiesMemoria = addCookiesAppMovil(cookiesMemoria)
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val deferredResponseEliminarVinculacion =
                apiAEAT.eliminarVinculacionTitularDispositivoSvAsync(
                    service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/EliminarVinculacionTitularDispositivoSv",
                    cookies = cookiesMemoria,
                    sistema_operativo = getSoReduced(),
                    version_os = getVersionOs(),
                    version_app = getVersionApp(),
                    version_compilation = getVersionCompilationCode(),
                    titular = usuarioTitular.nif,
                    hashReferenciaTitular = usuarioTitular.hashReferencia,
                    id_dispositivo = getIdDispositivo(),
                    password_dispositivo = getPasswordDispositivo(),
                    forzado = requestEliminarVinculacionTitularDispositivo.forzado,
                )
            val responseEliminarVinculacion = deferredResponseEliminarVinculacion.await()
            val responseServiceModel = responseEliminarVinculacion.toDomainModel()
            saveCookiesSgatIdUsrSede()
            return responseServiceModel
        } catch (e: TimeoutException) {
            return ResponseServiceModel("KO", "N", null, "23801", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "23802", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "23803", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            return ResponseServiceModel("KO", "N", null, "23804", e.message.toString(), null, "", null)
        }
    }

    /**
     * Checks which of the given users can be titulars. The list is sent as JSON in personas, along
     * with the keychain device credentials and the current titular.
     */
    override suspend fun verificaTitulablesSv(usuarios: List<ServerUserModel>): ResponseServiceModel {
        try {
            // Cookies
            var cookiesMemoria: String = addCookiesSgatIdUsrSede("")
            cookiesMemoria = addCookiesAppMovil(cookiesMemoria)
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val deferredResponseVerificarTitulables =
                apiAEAT.verificaTitulablesSvAsync(
                    service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/VerificaTitulablesSv",
                    cookies = cookiesMemoria,
                    sistemaOperativo = getSoReduced(),
                    versionOS = getVersionOs(),
                    versionApp = getVersionApp(),
                    id_dispositivo = getIdDispositivo(),
                    password_dispositivo = getPasswordDispositivo(),
                    version_compilation = getVersionCompilationCode(),
                    titular = usuarioTitular.nif,
                    hashReferenciaTitular = usuarioTitular.hashReferencia,
                    personas = usuarios.serializeAsJson(),
                )
            val responseVerificarTitulables = deferredResponseVerificarTitulables.await()
            val responseServiceModel = responseVerificarTitulables.toDomainModel()
            saveCookiesSgatIdUsrSede()
            return responseServiceModel
        } catch (e: TimeoutException) {
            return ResponseServiceModel("KO", "N", null, "24001", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "24002", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "24003", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            // Only the generic branch prints the stack trace before returning code 24004.
            e.printStackTrace()
            return ResponseServiceModel("KO", "N", null, "24004", e.message.toString(), null, "", null)
        }
    }

    /**
     * Checks on www9 whether the domicile has been ratified. Cached www9 cookies and the stored
     * sgat and appmovil cookies are sent, followed by any idsAdicionales. The result's cookies
     * follow the REFRENTA rule, but a cónyuge call never writes the www9 cache or the sgat cookie.
     */
    override suspend fun isRatificadoJson(requestCheckRatificacionDomicilio: RequestCheckRatificacionDomicilio): ResponseServiceModel {
        try {
            //Se extraen las cookies guardadas y se les añaden las del sgtidusr y appmovil
            var cookiesWWW9 =
                addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))

            //Se añaden las cookies dadas por el usuario
            if (requestCheckRatificacionDomicilio.idsAdicionales != "") {
                // These ids go after the appmovil value, unlike borradoresRentaSv, which adds them
                // before the stored cookies. Example: "W; S; A" becomes "W; S; A; I".
                val cookiesIdsAdicionales =
                    CookiesUtils.extraerValorCookiesIdsAdicionales(requestCheckRatificacionDomicilio.idsAdicionales)
                if (cookiesIdsAdicionales.isNotEmpty()) {
                    cookiesWWW9 += if (cookiesWWW9 != "") {
                        "; $cookiesIdsAdicionales"
                    } else {
                        cookiesIdsAdicionales
                    }
                }
            }

            val service = apiAEAT.isRatificadoJsonAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/TOAG-JDIT/IsRatificadoJson",
                cookiesWWW9,
                requestCheckRatificacionDomicilio.APP,
                requestCheckRatificacionDomicilio.ejercicio,
                requestCheckRatificacionDomicilio.id_elemento,
                requestCheckRatificacionDomicilio.expediente
            ).await()

            //Seteamos nuevas cookies
            val responseServiceModel = service.toDomainModel()

            val cookiesTemp = cacheManager.readCookiesWww9()
            // A cónyuge reply still reports the new cookies in the result even though they are not
            // cached.
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesTemp != cookiesCompletas) {
                    responseServiceModel.cookies = cookiesCompletas
                    if (!requestCheckRatificacionDomicilio.isConyuge) {
                        cacheManager.saveCookiesWww9(cookiesCompletas)
                    }
                }
            } else {
                responseServiceModel.cookies = cookiesTemp
            }

            // Guardamos las cookies de sgtidUsr de la sede
            if (!requestCheckRatificacionDomicilio.isConyuge) {
                saveCookiesSgatIdUsrSede()
            }

            return responseServiceModel
        } catch (e: TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "26401",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "26402",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "26403",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "26404",
                e.message.toString(),
                null,
                "",
                null
            )
        }
    }

    /**
     * Reads the marital status for a year on www9 using the cached www9 cookies. Device
     * credentials come from the request. The REFRENTA rule decides the result's cookies and the
     * www9 cache.
     */
    override suspend fun estadoCivilSv(
        requestEstadoCivil: RequestEstadoCivil
    ): ResponseServiceModel {
        try {
            //Se extraen las cookies guardadas y se les añaden las del sgtidusr y appmovil
            val cookiesWWW9 =
                addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))
            val usuarioTitular: UserWithReferenceModel = usuarioTitularManager.getUsuarioTitular()
            val so = getSoReduced()
            val version = getVersionOs()
            val versionApp = getVersionApp()
            val versionCompilation = getVersionCompilationCode()
            val ejercicio = requestEstadoCivil.ejercicio
            val service = apiAEAT.estadoCivilSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/EstadoCivilSv",
                cookiesWWW9,
                so,
                version,
                versionApp,
                versionCompilation,
                requestEstadoCivil.id_dispositivo,
                requestEstadoCivil.password_dispositivo,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia,
                ejercicio
            ).await()
            //Seteamos nuevas cookies
            val responseServiceModel = service.toDomainModel()
            val cookiesTemp = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesTemp != cookiesCompletas) {
                    responseServiceModel.cookies = cookiesCompletas
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            } else {
                responseServiceModel.cookies = cookiesTemp
            }
            // Guardamos las cookies de sgtidUsr de la sede
            saveCookiesSgatIdUsrSede()
            return responseServiceModel
        } catch (e: TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24101",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24102",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24103",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24104",
                e.message.toString(),
                null,
                "",
                null
            )
        }
    }

    /**
     * Access check for a service code and year on www2. The titular values come from the request,
     * not from usuarioTitularManager. No host cookies are sent; the local name cookiesWWW9 holds
     * only the stored sgat and appmovil values.
     */
    override suspend fun controlAccesoSv(
        requestControlAcceso: RequestControlAcceso
    ): ResponseServiceModel {
        try {
            //Se añaden las cookies de sgtidUsr y appmovil
            val cookiesWWW9 = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

            val service = apiAEAT.controlAccesoSvAsync(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ControlAccesoSv",
                cookiesWWW9,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestControlAcceso.id_dispositivo,
                requestControlAcceso.password_dispositivo,
                requestControlAcceso.titular,
                requestControlAcceso.hashReferenciaTitular,
                requestControlAcceso.codigoServicio,
                requestControlAcceso.ejercicio
            ).await()

            val responseServiceModel = service.toDomainModel()

            // Guardamos las cookies de sgtidUsr de la sede
            saveCookiesSgatIdUsrSede()

            return responseServiceModel
        } catch (e: TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24401",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24402",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24403",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24404",
                e.message.toString(),
                null,
                "",
                null
            )
        }
    }

    /**
     * Weak login on www9 with the www9 cookies in the request. autoLoginWww12 and this method
     * share this path. The result carries the raw cookies field for the caller to keep.
     */
    override suspend fun inicioSesionDebilSv(input: RequestInicioSesionDebilModel): ResponseServiceModel {
        return try{
            val cookiesConcatWww9 = CookiesUtils.extraerValorCookiesWww9(input.cookiesWww9)
            val cookiesConcat = addCookiesSgatIdUsrSede(cookiesConcatWww9)
            val cookiesFinal = addCookiesAppMovil(cookiesConcat)
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val responseAsync = apiAEAT.inicioSesionDebilSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionDebilSv",
                cookiesFinal,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                input.id_dispositivo,
                input.password_dispositivo,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia
            )
            val response = responseAsync.await().toDomainModel()
            response.apply {
                this.cookies = this@ApiAEATRepository.cookies
            }
            saveCookiesSgatIdUsrSede()
            response
        }catch (e: TimeoutException){
            ResponseServiceModel("KO", "N", codigo_error = "24201", mensaje = e.message.toString(), cookies = "")
        }catch (e: NoInternetException){
            ResponseServiceModel("KO", "N", codigo_error = "24202", mensaje = e.message.toString(), cookies = "")
        }catch (e: HostException){
            ResponseServiceModel("KO", "N", codigo_error = "24203", mensaje = e.message.toString(), cookies = "")
        }catch (e: Exception){
            ResponseServiceModel("KO", "N", codigo_error = "24204", mensaje = e.message.toString(), cookies = "")
        }
    }

    /**
     * Sets up an external redirection for another app (modelo, id_app, aplicacion) on www2.
     * Everything sent apart from the stored cookies comes from the request.
     */
    override suspend fun configurarRedireccionExternaSv(configurarRedireccionExternaRequest: RequestConfigurarRedireccionExterna): ResponseServiceModel {
        return try{
            val cookiesConcat = addCookiesSgatIdUsrSede("")
            val cookiesConcatAppMovil = addCookiesAppMovil(cookiesConcat)
            val response = apiAEAT.configurarRedireccionExternaAsync(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConfigurarRedireccionExternaSv",
                cookiesConcatAppMovil,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                configurarRedireccionExternaRequest.modelo,
                configurarRedireccionExternaRequest.id_app,
                configurarRedireccionExternaRequest.aplicacion,
                configurarRedireccionExternaRequest.id_dispositivo,
                configurarRedireccionExternaRequest.password_dispositivo,
                configurarRedireccionExternaRequest.nifTitular,
                configurarRedireccionExternaRequest.hashReferenciaTitular
            ).await().toDomainModel()
            saveCookiesSgatIdUsrSede()
            response
        }catch (e: TimeoutException){
            ResponseServiceModel("KO", "N", codigo_error = "24601", mensaje = e.message.toString(), cookies = "")
        } catch (e: NoInternetException){
            ResponseServiceModel("KO", "N", codigo_error = "24602", mensaje = e.message.toString(), cookies = "")
        }catch (e: HostException){
            ResponseServiceModel("KO", "N", codigo_error = "24603", mensaje = e.message.toString(), cookies = "")
        }catch (e: Exception){
            ResponseServiceModel("KO", "N", codigo_error = "24604", mensaje = e.message.toString(), cookies = "")
        }
    }

    /**
     * Runs the guided selector. Cookies are picked like obtenerPin: titular www12, cónyuge www12,
     * or challenge ids plus cached www9; this method adds no idadicionales. With the challenge the
     * host becomes www9.
     */
    override suspend fun selectorGuiadoSv(requestSelectorGuiadoModel: RequestSelectorGuiadoModel): ResponseServiceModel {
        return try{
            // The nested ifs mean isIdsAdicionalesDesafio changes the cookies only for a cónyuge
            // call. The host below, however, depends on that flag alone.
            val cookiesConcatWww12 = if(!requestSelectorGuiadoModel.isConyuge){
                CookiesUtils.extraerValorCookiesWww12(requestSelectorGuiadoModel.cookiesWww12)
            }else{
                if(!requestSelectorGuiadoModel.isIdsAdicionalesDesafio){
                    CookiesUtils.extraerValorCookiesWww12(requestSelectorGuiadoModel.cookiesWww12Conyuge)
                }else{
                    val cookieIdsAdicionalesDesafio = CookiesUtils.extraerValorCookiesIdsAdicionalesDesafio(requestSelectorGuiadoModel.idsAdicionalesDesafio)
                    val cookiesLimpiasWww9 = cacheManager.readCookiesWww9()
                    val cookieWww9 = CookiesUtils.extraerValorCookiesWww9(cookiesLimpiasWww9)
                    "$cookieIdsAdicionalesDesafio; $cookieWww9"
                }
            }
            val cookiesConcat = addCookiesSgatIdUsrSede(cookiesConcatWww12)
            val cookiesFinal = addCookiesAppMovil(cookiesConcat)
            // With additional challenge ids the request goes to the www9 host instead of www12
            val url = if(requestSelectorGuiadoModel.isIdsAdicionalesDesafio) "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/SelectorGuiadoSv".replace("https://www12.agenciatributaria.gob.es/", "https://www9.agenciatributaria.gob.es/") else "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/SelectorGuiadoSv"
            val responseAsync = apiAEAT.selectorGuiadoSvAsync(
                url,
                cookiesFinal,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                id_dispositivo = requestSelectorGuiadoModel.id_dispositivo,
                password_dispositivo = requestSelectorGuiadoModel.password_dispositivo,
                titular = requestSelectorGuiadoModel.nifTitular,
                hashReferenciaTitular = requestSelectorGuiadoModel.hashReferenciaTitular
            )
            val response = responseAsync.await().toDomainModel()

            val cookiesWww12FromStorage = cacheManager.readCookiesWww12()

            // When the reply carries WWW12, a changed extraction is cached for titular calls. The
            // result finally carries the raw cookies field, because the assignment after the
            // comparison replaces the one inside it.
            if(cookies.contains("WWW12")){
                val cookiesConcat = CookiesUtils.extraerCookiesCompletasWww12(this.cookies)
                response.apply {
                    if(cookiesWww12FromStorage != cookiesConcat){
                        this.cookies = cookiesConcat
                        if(!requestSelectorGuiadoModel.isConyuge){
                            cacheManager.saveCookiesWww12(cookiesConcat)
                        }
                    }
                    this.cookies = this@ApiAEATRepository.cookies
                }
            }else{
                response.apply{
                    // Without WWW12 the result carries the full header that was sent, stored sgat
                    // and appmovil included.
                    this.cookies = cookiesFinal
                }
            }

            // A cónyuge call leaves the stored sgat cookie unchanged.
            if(!requestSelectorGuiadoModel.isConyuge){
                saveCookiesSgatIdUsrSede()
            }

            response

        }catch (e: TimeoutException){
            ResponseServiceModel("KO", "N", codigo_error = "25101", mensaje = e.message.toString(), cookies = "")
        } catch (e: NoInternetException){
            ResponseServiceModel("KO", "N", codigo_error = "25102", mensaje = e.message.toString(), cookies = "")
        }catch (e: HostException){
            ResponseServiceModel("KO", "N", codigo_error = "25103", mensaje = e.message.toString(), cookies = "")
        }catch (e: Exception){
            ResponseServiceModel("KO", "N", codigo_error = "25104", mensaje = e.message.toString(), cookies = "")
        }
    }

    /**
     * Sends changed draft data (IBAN, allocations, tipoPago, fraccionado) for a year and titular
     * on www9. The request's idsAdicionales are appended after the stored cookies. The REFRENTA
     * rule sets the result's cookies and the www9 cache.
     */
    override suspend fun modificaDatosBorradorSv(
        requestModificaDatosBorradorModel: RequestModificaDatosBorradorModel
    ): ResponseServiceModel {
        try {
            // The initial "" is replaced at once; the cookie value is built in three assignments.
            var cookiesFinales = ""

            //Se añaden las cookies guardadas de www9, las de sede y las de la app móvil
            cookiesFinales = CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
            cookiesFinales = addCookiesSgatIdUsrSede(cookiesFinales)
            cookiesFinales = addCookiesAppMovil(cookiesFinales)

            //Si se pasan cookies adicionales se extraen sus valores
            if (requestModificaDatosBorradorModel.cookiesIdsAdicionales != null) {
                val cookiesIdsInventadas =
                    CookiesUtils.extraerValorCookiesIdsAdicionales(requestModificaDatosBorradorModel.cookiesIdsAdicionales)
                // Appended after the appmovil value. Since the stored cookies were already added,
                // the "" branch is taken only when every part so far was empty.
                if (cookiesIdsInventadas.isNotEmpty()) {
                    if (cookiesFinales == "") {
                        cookiesFinales += cookiesIdsInventadas
                    } else {
                        cookiesFinales += "; $cookiesIdsInventadas"
                    }
                }
            }

            val response = apiAEAT.modificaDatosBorradorSvAsync( service = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ModificaDatosBorradorSv",
                cookies =  cookiesFinales, sistema_operativo = getSoReduced(), version_os = getVersionOs(), version_app = getVersionApp(),
                version_compilation = getVersionCompilationCode(), titular = getUsuarioTitular().nif,
                hashReferenciaTitular = getUsuarioTitular().hashReferencia, id_dispositivo = getIdDispositivo(),
                password_dispositivo = getPasswordDispositivo(), ejercicio = requestModificaDatosBorradorModel.ejercicio,
                cualTitular = requestModificaDatosBorradorModel.cualTitular, timeSES = requestModificaDatosBorradorModel.timeSES,
                iban = requestModificaDatosBorradorModel.iban, asignacion_iglesia = requestModificaDatosBorradorModel.asignacion_iglesia,
                asignacion_social = requestModificaDatosBorradorModel.asignacion_social, tipoPago = requestModificaDatosBorradorModel.tipoPago,
                fraccionado = requestModificaDatosBorradorModel.fraccionado, nifConyuge = requestModificaDatosBorradorModel.nifConyuge
            ).await()
            val serviceResponseConverted = response.toDomainModel()

            //Se guardan las cookies de www9
            val cookiesPrevias = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesGuardar = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesPrevias != cookiesGuardar){
                    serviceResponseConverted.cookies = cookiesGuardar
                    cacheManager.saveCookiesWww9(cookiesGuardar)
                }
            }else {
                serviceResponseConverted.cookies = cookiesPrevias
            }
            //Se guardan las cookies de sede
            saveCookiesSgatIdUsrSede()

            return serviceResponseConverted

        } catch (timeout: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "26001",
                mensaje = "${timeout.message}", cookies = ""
            )
        } catch (noInternet: NoInternetException) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "26002",
                mensaje = "${noInternet.message}", cookies = ""
            )
        } catch (hostException: HostException) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "26003",
                mensaje = "${hostException.message}", cookies = ""
            )
        } catch (exception: Exception) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "26004",
                mensaje = "${exception.message}", cookies = ""
            )
        }

    }

    /**
     * Asks whether a previous SES exists for a year on www9, sending cached www9 cookies and
     * keychain credentials. The REFRENTA rule sets the result's cookies and the www9 cache.
     */
    override suspend fun tieneSesPrevioSv(requestTieneSesPrevioModel: RequestTieneSesPrevioModel): ResponseServiceModel {

        try {

            var cookiesFinales = ""

            //Se añaden las cookies guardadas de www9, las de sede y las de la app móvil
            cookiesFinales = CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
            cookiesFinales = addCookiesSgatIdUsrSede(cookiesFinales)
            cookiesFinales = addCookiesAppMovil(cookiesFinales)

            val response = apiAEAT.tieneSesPrevioSvAsync(
                service = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/TieneSesPrevioSv",
                cookies =  cookiesFinales,
                sistema_operativo = getSoReduced(),
                version_os = getVersionOs(),
                version_app = getVersionApp(),
                version_compilation = getVersionCompilationCode(),
                titular = getUsuarioTitular().nif,
                hashReferenciaTitular = getUsuarioTitular().hashReferencia,
                id_dispositivo = getIdDispositivo(),
                password_dispositivo = getPasswordDispositivo(),
                ejercicio =requestTieneSesPrevioModel.ejercicio
            ).await()

            val serviceResponseConverted = response.toDomainModel()

            //Se guardan las cookies de www9
            val cookiesPrevias = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesGuardar = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesPrevias != cookiesGuardar){
                    serviceResponseConverted.cookies = cookiesGuardar
                    cacheManager.saveCookiesWww9(cookiesGuardar)
                }
            }else {
                serviceResponseConverted.cookies = cookiesPrevias
            }

            //Se guardan las cookies de sede
            saveCookiesSgatIdUsrSede()

            return serviceResponseConverted

        } catch (timeout: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "25701",
                mensaje = "${timeout.message}", cookies = ""
            )
        } catch (noInternet: NoInternetException) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "25702",
                mensaje = "${noInternet.message}", cookies = ""
            )
        } catch (hostException: HostException) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "25703",
                mensaje = "${hostException.message}", cookies = ""
            )
        } catch (exception: Exception) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "25704",
                mensaje = "${exception.message}", cookies = ""
            )
        }

    }

    /**
     * Submits the income declaration for a year on www9. Here the idsAdicionales cookies join the
     * www9 value before the sgat and appmovil cookies are added. Example: "W; I; S; A".
     */
    override suspend fun presentaDeclaracionRentaSv(requestPresentaDeclaracionRentaModel: RequestPresentaDeclaracionRentaModel): ResponseServiceModel {
        try {
            var cookiesFinales =
                CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())

            //Si se pasan cookies adicionales se extraen sus valores
            if (requestPresentaDeclaracionRentaModel.cookiesIdsAdicionales != null) {
                val cookiesIdsInventadas =
                    CookiesUtils.extraerValorCookiesIdsAdicionales(requestPresentaDeclaracionRentaModel.cookiesIdsAdicionales)
                // Example: with an empty www9 value, ids "I=1" alone start the string, so there is
                // no leading "; ".
                if (cookiesIdsInventadas.isNotEmpty()) {
                    if (cookiesFinales == "") {
                        cookiesFinales += cookiesIdsInventadas
                    } else {
                        cookiesFinales += "; $cookiesIdsInventadas"
                    }
                }
            }

            val cookiesMicroSesCam = addCookiesSgatIdUsrSede(cookiesFinales)
            val cookiesMicroSesCamAppMov = addCookiesAppMovil(cookiesMicroSesCam)

            val response = apiAEAT.presentaDeclaracionRentaSvAsync(
                service = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PresentaDeclaracionRentaSv",
                cookies = cookiesMicroSesCamAppMov,
                sistema_operativo = getSoReduced(),
                version_os = getVersionOs(),
                version_app = getVersionApp(),
                version_compilation = getVersionCompilationCode(),
                titular = getUsuarioTitular().nif,
                hashReferenciaTitular = getUsuarioTitular().hashReferencia,
                id_dispositivo = getIdDispositivo(),
                password_dispositivo = getPasswordDispositivo(),
                ejercicio =requestPresentaDeclaracionRentaModel.ejercicio,
                cualTitular = requestPresentaDeclaracionRentaModel.cualTitular,
                timeSES = requestPresentaDeclaracionRentaModel.timeSES,
                nifConyuge = requestPresentaDeclaracionRentaModel.nifConyuge
            ).await()

            val serviceResponseConverted = response.toDomainModel()
            //Se guardan las cookies de www9
            val cookiesPrevias = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesGuardar = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesPrevias != cookiesGuardar){
                    serviceResponseConverted.cookies = cookiesGuardar
                    cacheManager.saveCookiesWww9(cookiesGuardar)
                }
            }else {
                serviceResponseConverted.cookies = cookiesPrevias
            }

            //Se guardan las cookies de sede
            saveCookiesSgatIdUsrSede()

            return serviceResponseConverted
        } catch (timeout: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "26201",
                mensaje = "${timeout.message}", cookies = ""
            )
        } catch (noInternet: NoInternetException) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "26202",
                mensaje = "${noInternet.message}", cookies = ""
            )
        } catch (hostException: HostException) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "26203",
                mensaje = "${hostException.message}", cookies = ""
            )
        } catch (exception: Exception) {
            return ResponseServiceModel(
                status = "KO", visible = "N", codigo_error = "26204",
                mensaje = "${exception.message}", cookies = ""
            )
        }
    }

    /**
     * Validates the PIN for additional ids on www12. The cónyuge's www12 cookie string from the
     * request is sent as given, with no CookiesUtils extraction, plus any idsAdicionales. The
     * titular and the keychain credentials are added as parameters.
     */
    override suspend fun validarPinAdicionalesSv(requestValidaPinAdicionalesModel: RequestValidaPinAdicionalesModel): ResponseServiceModel {
        return try {
            var cookiesWww12Conyuge=requestValidaPinAdicionalesModel.cookiesWww12Conyuge
            //Añadir a las cookies de www12 del cónyuge las cookies de IDS_ADICIONALES
            if(requestValidaPinAdicionalesModel.cookiesIdsAdicionales!=null){
                val cookiesIdsAdicionalesFormato = CookiesUtils.extraerValorCookiesIdsAdicionales(requestValidaPinAdicionalesModel.cookiesIdsAdicionales)
                if(cookiesIdsAdicionalesFormato.isNotEmpty()){
                    // Example: cónyuge "C=1" and ids "I=2" give "C=1; I=2". An empty cónyuge
                    // string gives just "I=2".
                    if(cookiesWww12Conyuge!=""){
                        cookiesWww12Conyuge=(cookiesWww12Conyuge+"; "+cookiesIdsAdicionalesFormato)
                    }
                    else{
                        cookiesWww12Conyuge=(cookiesWww12Conyuge+cookiesIdsAdicionalesFormato)
                    }
                }
            }

            // This local cookies shadows the field; the response cookie text is read below as
            // this.cookies.
            val cookies = addCookiesSgatIdUsrSede(cookiesWww12Conyuge)
            val accept = addCookiesAppMovil(cookies)
            val so = getSoReduced()
            val versionOs = getVersionOs()
            val version = getVersionApp()
            val versionCompilationCode = getVersionCompilationCode()
            val idDispositivo = getIdDispositivo()
            val idDispButxterPin = getPasswordDispositivo()
            val codigoUsuarioFormateado = getUsuarioTitular().nif
            val hashUsuario = getUsuarioTitular().hashReferencia
            val apiObject = apiAEAT.validaPinAdicionalesSvAsync(
                "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ValidarPinAdicionalesSv",
                accept,
                so,
                versionOs,
                version,
                versionCompilationCode,
                idDispositivo,
                idDispButxterPin,
                codigoUsuarioFormateado,
                hashUsuario,
                requestValidaPinAdicionalesModel.codigo,
                requestValidaPinAdicionalesModel.pin
            ).await()


            val responseServiceModel = apiObject.toDomainModel()

            // Returns the raw cookies field rather than any extracted www12 cookies.
            responseServiceModel.cookies = this.cookies
            saveCookiesSgatIdUsrSede()

            responseServiceModel
        } catch (exception: es.selbezo.dgc.domain.exception.TimeoutException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "26301", mensaje = causa, cookies = "")
        } catch (exception: NoInternetException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "26302", mensaje = causa, cookies = "")
        } catch (exception: HostException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "26303", mensaje = causa, cookies = "")
        } catch (exception: Exception) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "26304", mensaje = causa, cookies = "")
        }
    }

    /**
     * Requests an additional draft for a year and titular on www9. Cached www9 cookies are joined
     * with the request's idsAdicionales, and the REFRENTA rule sets the result's cookies and the
     * cache.
     */
    override suspend fun borradorAdicionalSv(requestBorradorAdicionalSvModel: RequestBorradorAdicionalModel): ResponseServiceModel {
        return try {
            val valorCookies = CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
            var cookiesAdicionales=valorCookies

            if(requestBorradorAdicionalSvModel.cookiesIdsAdicionales!=null){
                val cookiesIdsAdicionalesFormato = CookiesUtils.extraerValorCookiesIdsAdicionales(requestBorradorAdicionalSvModel.cookiesIdsAdicionales)
                if(cookiesIdsAdicionalesFormato.isNotEmpty()){
                    if(cookiesAdicionales!=""){
                        cookiesAdicionales="$cookiesAdicionales; $cookiesIdsAdicionalesFormato"
                    }
                    else{
                        cookiesAdicionales+=cookiesIdsAdicionalesFormato
                    }
                }
            }

            // The local name shadows the field, so the reply cookie text is read below as
            // this.cookies.
            val cookies = addCookiesSgatIdUsrSede(cookiesAdicionales)
            val cookieWithPetitionResubmitted: String = addCookiesAppMovil(cookies)
            val so: String = getSoReduced()
            val versionOs: String = getVersionOs()
            val version: String = getVersionApp()
            val versionCompilationCode: String = getVersionCompilationCode()
            val idDispositivo: String = getIdDispositivo()
            val idDispButxterPin: String = getPasswordDispositivo()
            val codigoUsuarioFormateado: String = getUsuarioTitular().nif
            val hashUsuario: String = getUsuarioTitular().hashReferencia
            val apiObject = apiAEAT.borradorAdicionalSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BorradorAdicionalSv",
                cookieWithPetitionResubmitted,
                so,
                versionOs,
                version,
                versionCompilationCode,
                idDispositivo,
                idDispButxterPin,
                codigoUsuarioFormateado,
                hashUsuario,
                requestBorradorAdicionalSvModel.ejercicio,
                requestBorradorAdicionalSvModel.cualTitular,
                requestBorradorAdicionalSvModel.timeSES,
                requestBorradorAdicionalSvModel.nifConyuge
            ).await()

            val responseServiceModel = apiObject.toDomainModel()

            val www9CookiesMovil = cacheManager.readCookiesWww9()

            // Si la respuesta trae cookies REFRENTA y cambian, se guardan como nuevas cookies de www9
            if (this.cookies.contains("REFRENTA")) {
                val cookiesRmovil = CookiesUtils.extraerCookiesCompletasWww9(this.cookies)

                if (www9CookiesMovil != cookiesRmovil) {
                    responseServiceModel.cookies = cookiesRmovil
                    cacheManager.saveCookiesWww9(cookiesRmovil)
                }
            } else {
                responseServiceModel.cookies = www9CookiesMovil
            }
            saveCookiesSgatIdUsrSede()

            responseServiceModel
        } catch (exception: es.selbezo.dgc.domain.exception.TimeoutException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "25901", mensaje = causa, cookies = "")
        } catch (exception: NoInternetException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "25902", mensaje = causa, cookies = "")
        } catch (exception: HostException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "25903", mensaje = causa, cookies = "")
        } catch (exception: Exception) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "25904", mensaje = causa, cookies = "")
        }
    }

    /**
     * Reads the data of a software or NFC certificate on the www1 MOVI-JDIT endpoint through a
     * client built for that certificate. Only the stored sgat and appmovil cookies and the OS and
     * app versions are sent. A TLS alert has its own code, 26905, and must be caught before
     * Exception.
     */
    override suspend fun datosCertificado(requestDatosCertificado: RequestDatosCertificadoModel): ResponseServiceModel {
        return try {
            val apiObject = createRetrofitWithCertificate(
                requestDatosCertificado.certificadoSoftware,
                requestDatosCertificado.certificadoNfc,
                requestDatosCertificado.isCertificadoSoftware
            ).create(ApiAEAT::class.java)
            val cookies = addCookiesSgatIdUsrSede("")
            val accept = addCookiesAppMovil(cookies)

            val so = getSoReduced()
            val versionOs = getVersionOs()
            val version = getVersionApp()

            var apiObject1 = apiObject.datosCertificadoAsync(
                "https://www1.agenciatributaria.gob.es/wlpl/MOVI-JDIT/DatosCertificado",
                accept,
                so,
                versionOs,
                version
            ).await()
            val resp = apiObject1.toDomainModel()
            saveCookiesSgatIdUsrSede()
            resp

        } catch (exception: es.selbezo.dgc.domain.exception.TimeoutException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "26901", mensaje = causa, cookies = "")
        } catch (exception: NoInternetException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "26902", mensaje = causa, cookies = "")
        } catch (exception: HostException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "26903", mensaje = causa, cookies = "")
        } catch (exception: TlsFatalAlert) {
            val causa = exception.message.toString()
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "26905",
                mensaje = causa,
                cookies = ""
            )
        } catch (exception: Exception) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo_error = "26904", mensaje = causa, cookies = "")
        }
    }

    /**
     * Joins cookie strings with ";;", leaving out any entry that contains JSESSIONID,
     * aeat_id_usr_sede, sgat_id_usr_sede or appmovil. Example: ["A=1", "JSESSIONID=2", "B=3"] →
     * "A=1;;B=3"; an empty list gives "". The ";;" separator is the one saveCookiesSgatIdUsrSede
     * splits the cookies field on.
     */
    fun obtenerCookies(listaCookies: List<String>): String {
        var cookies = ""
        listaCookies.forEach { cookie ->
            if (!cookie.contains("JSESSIONID")) {
                if (!cookie.contains("aeat_id_usr_sede") && !cookie.contains("sgat_id_usr_sede")) {
                    if (!cookie.contains("appmovil")) {
                        if (cookies == "") {
                            cookies = cookie
                        } else {
                            cookies += ";;$cookie"
                        }
                    }
                }
            }
        }
        return cookies
    }

    /**
     * These properties are initialised in textual order, after the init block has already run.
     * Code reached from the constructor therefore must not read them; the methods below read them
     * only when called.
     */
    private val BASE_ENDPOINT_AEAT_SEDE = "https://www1.agenciatributaria.gob.es/"
    private val BASE_ENDPOINT_AEAT2_SEDE = "https://www2.agenciatributaria.gob.es/"
    private val BASE_ENDPOINT_AEAT9_SEDE = "https://www9.agenciatributaria.gob.es/"

    // Servicio
    private val URL_ENDPOINT_IS_RATIFICADO = "${BASE_ENDPOINT_AEAT9_SEDE}wlpl/TOAG-JDIT/IsRatificadoJson"
    private val URL_ENDPOINT_CONSULTA_SUSCRIPCIONES_SV = "${BASE_ENDPOINT_AEAT2_SEDE}wlpl/MOVI-PUSH/ConsultaSuscripcionesSv"

    override suspend fun isRatificadoCertificadoJson(requestCheckRatificacionDomicilioCertificado: RequestCheckRatificacionDomicilioCertificado): ResponseServiceModel {
        return try {
            // Replaces the www9 base with the www1 base. Example:
            // ".../www9.../wlpl/TOAG-JDIT/IsRatificadoJson" becomes the same path on www1.
            val url = URL_ENDPOINT_IS_RATIFICADO.replace(BASE_ENDPOINT_AEAT9_SEDE, BASE_ENDPOINT_AEAT_SEDE)

            // Controlar los idsAdicionales
            var cookies = ""
            if (requestCheckRatificacionDomicilioCertificado.idsAdicionales.isNotEmpty()) {
                val valorCookies = CookiesUtils.extraerValorCookiesIdsAdicionales(requestCheckRatificacionDomicilioCertificado.idsAdicionales)
                if (valorCookies.isNotEmpty()) {
                    cookies = if (cookies == "") valorCookies else "${cookies}; $valorCookies"
                }
            }

            // Ponemos las cookies que tenemos de la APP
            cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(cookies))

            // Realizamos la llamada
            val apiAEAT = createRetrofitWithCertificate(
                    requestCheckRatificacionDomicilioCertificado.certificadoSoftware,
                    requestCheckRatificacionDomicilioCertificado.certificadoNfc,
                    requestCheckRatificacionDomicilioCertificado.isCertificadoSoftware)
                    .create(ApiAEAT::class.java)
            val response = apiAEAT.isRatificadoJsonAsync(url,
                    cookies,
                    requestCheckRatificacionDomicilioCertificado.APP,
                    requestCheckRatificacionDomicilioCertificado.ejercicio,
                    requestCheckRatificacionDomicilioCertificado.id_elemento,
                    requestCheckRatificacionDomicilioCertificado.expediente).await()

            val model = response.toDomainModel()

            // Guardar las nuevas cookies. Si es el conyuge, no guardarlas
            if (!requestCheckRatificacionDomicilioCertificado.isConyuge) {
                // A cónyuge call leaves the stored sgat cookie unchanged; no www9 cookie is cached
                // here in either case.
                saveCookiesSgatIdUsrSede()
            }

            model
        } catch (te: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "26401", te.message.toString(), null, "")
        } catch (ie: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "26402", ie.message.toString(), null, "")
        } catch (he: HostException) {
            ResponseServiceModel("KO", "N", null, "26403", he.message.toString(), null, "")
        } catch (tlse: TlsFatalAlert) {
            ResponseServiceModel("KO", "N", null, "26405", tlse.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "26404", e.message.toString(), null, "")
        }
    }

    /**
     * Lists the device's subscriptions on www2 using the request's device credentials and only the
     * stored sgat and appmovil cookies.
     */
    override suspend fun consultaSuscripcionesSv(requestConsultaSuscripcionesModel: RequestConsultaSuscripcionesModel): ResponseServiceModel {
        return try {
            val url = URL_ENDPOINT_CONSULTA_SUSCRIPCIONES_SV

            // Ponemos las cookies que tenemos de la APP
            var cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

            // Realizamos la llamada
            val response = apiAEAT.consultaSuscripcionesSvAsync(url, cookies,
                    getSoReduced(), getVersionOs(), getVersionApp(),
                    requestConsultaSuscripcionesModel.id_dispositivo, requestConsultaSuscripcionesModel.password_dispositivo).await()

            val model = response.toDomainModel()

            // Guardar las nuevas cookies
            saveCookiesSgatIdUsrSede()

            model
        } catch (te: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "26601", te.message.toString(), null, "")
        } catch (ie: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "26602", ie.message.toString(), null, "")
        } catch (he: HostException) {
            ResponseServiceModel("KO", "N", null, "26603", he.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "26604", e.message.toString(), null, "")
        }
    }

    /**
     * Certificate variant of getPdf: it sends only the stored cookies through a client for the
     * given certificate. There is no try, so failures reach the caller. It returns "" for an HTML
     * reply, otherwise the absolute path of the written file.
     */
    override suspend fun getPdfConCertificado(requestGetPdfConCertificado: RequestGetPdfConCertificado): String {
        val path = ""
        // Crear el servicio
        val apiAEAT = createRetrofitWithCertificate(
                requestGetPdfConCertificado.certificadoSoftware,
                requestGetPdfConCertificado.certificadoNfc,
                requestGetPdfConCertificado.isCertificadoSoftware).create(ApiAEAT::class.java)

        // Ponemos las cookies que tenemos de la APP
        val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

        // Hacer la llamada al PDF
        val responseBody = apiAEAT.getPdfAsync(requestGetPdfConCertificado.urlPdf, cookies).await()

        // Guardar las nuevas cookies
        saveCookiesSgatIdUsrSede()

        // Hay que comprobar si en vez de un PDF nos ha devuelto un HTML
        if ((responseBody.contentType() != null)
                && responseBody.contentType()!!.type.lowercase() == "text"
                && responseBody.contentType()!!.subtype.lowercase() == "html") {
            // path is "" here, the value callers receive when the server answered with HTML.
            return path // Problema con la descarga del PDF
        } else {
            // Missing parent directories are created. An existing file is overwritten, and use
            // closes the stream.
            val file = File(requestGetPdfConCertificado.localPath, requestGetPdfConCertificado.fileName)
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }

            FileOutputStream(file).use { fos ->
                fos.write(responseBody.bytes())
            }
            return file.absolutePath
        }
    }

    /**
     * Lists pending tasks on www2 for the device and titular NIF in the request. The sgat cookie
     * is saved in also, only after a successful mapping.
     */
    override suspend fun consultaTareasPendientes(requestConsultaTareasPendientesModel: RequestConsultaTareasPendientesModel): ResponseServiceModel = try{
        val cookies = addCookiesAppMovil(
            addCookiesSgatIdUsrSede(
            ""
        ))
        apiAEAT.consultaTareasPendientesSvAsync(
            service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaTareasPendientesSv",
            cookies = cookies,
            sistemaOperativo = getSoReduced(),
            versionOS = getVersionOs(),
            versionApp = getVersionApp(),
            id_dispositivo = requestConsultaTareasPendientesModel.id_dispositivo,
            password_dispositivo = requestConsultaTareasPendientesModel.password_dispositivo,
            nif_titular = requestConsultaTareasPendientesModel.nifTitular
        ).await().toDomainModel().also {
            saveCookiesSgatIdUsrSede()
        }
    } catch (exception: TimeoutException) {
        ResponseServiceModel(
            "KO",
            "N",
            null,
            "27101",
            exception.message.toString(),
            null,
            ""
        )
    } catch (exception: NoInternetException) {
        ResponseServiceModel(
            "KO",
            "N",
            null,
            "27102",
            exception.message.toString(),
            null,
            ""
        )
    } catch (exception: HostException) {
        ResponseServiceModel(
            "KO",
            "N",
            null,
            "27103",
            exception.message.toString(),
            null,
            ""
        )
    } catch (exception: Exception) {
        ResponseServiceModel(
            "KO",
            "N",
            null,
            "27104",
            exception.message.toString(),
            null,
            ""
        )
    }

    /**
     * Calls the portafirmas servlet on www6 with the cached www6 cookies, kept only if they
     * contain "pin24". Afterwards it reconciles the www6 cache with a pin24H reply, mirroring the
     * REFRENTA rule for www9.
     */
    override suspend fun svPortafirmasApp(requestSvPortafirmasAppModel: RequestSvPortafirmasAppModel): ResponseServiceModel {
        // Declared outside the try so that the apply block can compare against the value read
        // before the call.
        var cookieWww6: String? = null
        return try{
            cookieWww6 = cacheManager.readCookiesWww6()
            apiAEAT.svPortafirmasAppAsync(
                service = "https://www6.agenciatributaria.gob.es/wlpl/EXPE-APLI/portafirmas/SvPortafirmasApp",
                cookies = addCookiesAppMovil(
                    addCookiesSgatIdUsrSede(
                        concatenateCookies(
                            CookiesUtils.extraerValorCookiesWww6(
                                cookieWww6
                            ),
                            "pin24"
                        )
                    )
                ),
                fEstado = requestSvPortafirmasAppModel.fEstado
            ).await().toDomainModel().apply {
                // Inside apply an unqualified cookies is the model's field, so the repository
                // field must be named explicitly. Example: a changed extraction is cached and
                // returned; a reply without pin24H returns the cached www6 string.
                if (this@ApiAEATRepository.cookies.contains("pin24H")) {
                    val cookiesWww6 = CookiesUtils.extraerCookiesCompletasWww6(this@ApiAEATRepository.cookies)
                    if (cookieWww6 != cookiesWww6) {
                        cookies = cookiesWww6
                        cacheManager.saveCookiesWww6(cookiesWww6)
                    }
                } else {
                    cookies = cookieWww6
                }
            }.also {
                saveCookiesSgatIdUsrSede()
            }
        } catch (exception: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27201",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27202",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27203",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27204",
                exception.message.toString(),
                null,
                ""
            )
        }
    }

    /**
     * Certificate variant: the same servlet on www1 through a client built for the certificate.
     * Only the stored cookies are sent and no www6 cookie is read or cached. It uses the same
     * 272xx codes as svPortafirmasApp.
     */
    override suspend fun svPortafirmasAppConCertificado(requestSvPortafirmasAppModel: RequestSvPortafirmasAppModel): ResponseServiceModel
            = try{
                createRetrofitWithCertificate(
                    requestSvPortafirmasAppModel.certificadoSoftware,
                    requestSvPortafirmasAppModel.certificadoNfc,
                    requestSvPortafirmasAppModel.isCertificadoSoftware,
                ).create(ApiAEAT::class.java)
                    .svPortafirmasAppAsync(
                        service = "https://www6.agenciatributaria.gob.es/wlpl/EXPE-APLI/portafirmas/SvPortafirmasApp".replace(
                            "https://www6.agenciatributaria.gob.es/",
                            "https://www1.agenciatributaria.gob.es/"
                        ),
                        cookies = addCookiesAppMovil(
                            addCookiesSgatIdUsrSede(
                            ""
                        )),
                        fEstado = requestSvPortafirmasAppModel.fEstado
                    ).await().toDomainModel().also {
                        saveCookiesSgatIdUsrSede()
                    }
            } catch (exception: TimeoutException) {
                ResponseServiceModel(
                    "KO",
                    "N",
                    null,
                    "27201",
                    exception.message.toString(),
                    null,
                    ""
                )
            } catch (exception: NoInternetException) {
                ResponseServiceModel(
                    "KO",
                    "N",
                    null,
                    "27202",
                    exception.message.toString(),
                    null,
                    ""
                )
            } catch (exception: HostException) {
                ResponseServiceModel(
                    "KO",
                    "N",
                    null,
                    "27203",
                    exception.message.toString(),
                    null,
                    ""
                )
            } catch (exception: Exception) {
                ResponseServiceModel(
                    "KO",
                    "N",
                    null,
                    "27204",
                    exception.message.toString(),
                    null,
                    ""
                )
            }

    /**
     * Basic signing at the address given in the request. It uses the same www6 cookie filter,
     * "pin24", and the same pin24H cache update as svPortafirmasApp.
     */
    override suspend fun firmaBasicaAppSv(requestFirmaBasicaAppModel: RequestFirmaBasicaAppModel): ResponseServiceModel {
        var cookieWww6: String? = null
        return try{
            cookieWww6 = cacheManager.readCookiesWww6()
            apiAEAT.firmaBasicaAppSvAsync(
                service = requestFirmaBasicaAppModel.urlFirma,
                cookies = addCookiesAppMovil(
                    addCookiesSgatIdUsrSede(
                        concatenateCookies(
                            CookiesUtils.extraerValorCookiesWww6(
                                cookieWww6
                            ),
                            "pin24"
                        )
                    )
                )
            ).await().toDomainModel().apply {
                // Qualified this is needed because apply makes the model the receiver. An
                // unqualified cookies there is the model's field.
                if (this@ApiAEATRepository.cookies.contains("pin24H")) {
                    val cookiesWww6 = CookiesUtils.extraerCookiesCompletasWww6(this@ApiAEATRepository.cookies)
                    if (cookieWww6 != cookiesWww6) {
                        cookies = cookiesWww6
                        cacheManager.saveCookiesWww6(cookiesWww6)
                    }
                } else {
                    cookies = cookieWww6
                }
            }.also {
                saveCookiesSgatIdUsrSede()
            }
        } catch (exception: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27301",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27302",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27303",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27304",
                exception.message.toString(),
                null,
                ""
            )
        }
    }

    /**
     * Certificate variant of firmaBasicaAppSv. It sends only the stored sgat and appmovil cookies
     * to the request's URL and caches no www6 cookie.
     */
    override suspend fun firmaBasicaAppSvConCertificado(requestFirmaBasicaAppModel: RequestFirmaBasicaAppModel): ResponseServiceModel {
        return try {
            val retrofit = createRetrofitWithCertificate(
                requestFirmaBasicaAppModel.certificadoSoftware,
                requestFirmaBasicaAppModel.certificadoNfc,
                requestFirmaBasicaAppModel.isCertificadoSoftware
            )
            val api = retrofit.create(ApiAEAT::class.java)

            var cookiesValue = addCookiesSgatIdUsrSede("")
            cookiesValue = addCookiesAppMovil(cookiesValue)

            val response = api.firmaBasicaAppSvAsync(
                requestFirmaBasicaAppModel.urlFirma,
                cookiesValue
            ).await()
            val responseModel = response.toDomainModel()

            saveCookiesSgatIdUsrSede()

            responseModel
        } catch (timeoutException: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "27301",
                mensaje = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "27302",
                mensaje = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "27303",
                mensaje = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "27304",
                mensaje = exception.message.toString(),
                cookies = ""
            )
        }

    }


    /**
     * Requests a mobile key. Titular calls send the request's www12 cookies to www12. The
     * additional-ids challenge sends challenge ids, cached www9 and optional idadicionales to
     * www9.
     */
    override suspend fun obtenerClaveMovil(requestObtenerClaveMovilModel: RequestObtenerClaveMovilModel): ResponseServiceModel {
        return try {
            val idadicionales = preferencesManager.getPreferences().preferencesActiveUserModel.idadicionales
            val cookiesBuilder = StringBuilder().run {
                if (!requestObtenerClaveMovilModel.isIdsAdicionalesDesafio) {
                    append(
                        CookiesUtils.extraerValorCookiesWww12(
                            requestObtenerClaveMovilModel.cookiesWww12
                        )
                    )
                } else {
                    append(
                        CookiesUtils.extraerValorCookiesIdsAdicionalesDesafio(
                            requestObtenerClaveMovilModel.idsAdicionalesDesafio
                        )
                    )
                    append("; ")
                    append(
                        CookiesUtils.extraerValorCookiesWww9(
                            cacheManager.readCookiesWww9()
                        )
                    )
                    // idadicionales is appended only when non-empty, so no trailing "; " is added.
                    if (idadicionales != "") {
                        append(
                            "; " + CookiesUtils.extraerValorCookiesIdsAdicionales(
                                idadicionales
                            )
                        )
                    }
                }
                // run returns the StringBuilder itself, and toString() is called on it below.
                this
            }

            var cookiesValue =
                addCookiesSgatIdUsrSede(cookiesBuilder.toString())
            cookiesValue =
                addCookiesAppMovil(cookiesValue)

            var urlService =
                "https://www12.agenciatributaria.gob.es/wlpl/MOVI-P24H/ObtenerClaveMovil"
            // The additional-ids challenge is served from the www9 host
            if (requestObtenerClaveMovilModel.isIdsAdicionalesDesafio) {
                // Only the host changes; the MOVI-P24H path is the same on both hosts.
                urlService = urlService.replace(
                    "https://www12.agenciatributaria.gob.es/",
                    "https://www9.agenciatributaria.gob.es/"
                )
            }
            val response = apiAEAT.obtenerClaveMovilAsync(
                urlService,
                cookiesValue
            )
            val resultResponse = response.await()

            val responseModel = resultResponse.toDomainModel()

            saveCookiesSgatIdUsrSede()

            responseModel
        } catch (timeoutException: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "28101",
                mensaje = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "28102",
                mensaje = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "28103",
                mensaje = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "28104",
                mensaje = exception.message.toString(),
                cookies = ""
            )
        }
    }


    /**
     * Validates a mobile-key token. Cookies and host are chosen as in obtenerClaveMovil, and the
     * raw cookies field is returned in the result for the caller.
     */
    override suspend fun validarClaveMovil(requestValidarClaveMovilModel: RequestValidarClaveMovilModel): ResponseServiceModel {
        return try {
            val idadicionales = preferencesManager.getPreferences().preferencesActiveUserModel.idadicionales
            val cookiesBuilder = StringBuilder().run {
                if (!requestValidarClaveMovilModel.isIdsAdicionalesDesafio) {
                    append(
                        CookiesUtils.extraerValorCookiesWww12(
                            requestValidarClaveMovilModel.cookiesWww12
                        )
                    )
                } else {
                    append(
                        CookiesUtils.extraerValorCookiesIdsAdicionalesDesafio(
                            requestValidarClaveMovilModel.idsAdicionalesDesafio
                        )
                    )
                    append("; ")
                    append(
                        CookiesUtils.extraerValorCookiesWww9(
                            cacheManager.readCookiesWww9()
                        )
                    )
                    if (idadicionales != "") {
                        append(
                            "; " + CookiesUtils.extraerValorCookiesIdsAdicionales(
                                idadicionales
                            )
                        )
                    }
                }
                this
            }

            var cookiesValue =
                addCookiesSgatIdUsrSede(cookiesBuilder.toString())
            cookiesValue =
                addCookiesAppMovil(cookiesValue)

            var urlService =
                "https://www12.agenciatributaria.gob.es/wlpl/MOVI-P24H/ValidarClaveMovil"
            // The additional-ids challenge is served from the www9 host
            if (requestValidarClaveMovilModel.isIdsAdicionalesDesafio) {
                urlService = urlService.replace(
                    "https://www12.agenciatributaria.gob.es/",
                    "https://www9.agenciatributaria.gob.es/"
                )
            }
            val response =
                apiAEAT.validarClaveMovilAsync(
                    urlService,
                    cookiesValue,
                    requestValidarClaveMovilModel.tokenClaveMovil
                )
            val resultResponse = response.await()

            val responseModel = resultResponse.toDomainModel()
            // Set before the sgat save, which reads the same field without changing it.
            responseModel.cookies = cookies

            saveCookiesSgatIdUsrSede()

            responseModel
        } catch (timeoutException: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "28201",
                mensaje = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "28202",
                mensaje = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "28203",
                mensaje = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                codigo_error = "28204",
                mensaje = exception.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Keeps the Retrofit and the service built from it together, so later calls use the new
     * client's interceptors. Call it whenever the client must be rebuilt, as cambiaIdiomaCookie
     * does.
     */
    private fun setRetrofit(retrofit: Retrofit) {
        this.retrofit = retrofit
        apiAEAT = retrofit.create(ApiAEAT::class.java)
    }

    /**
     * Requests a QR mobile key on www2, sending only the stored cookies and the OS and app
     * versions.
     */
    override suspend fun obtenerClaveMovilQR(requestObtenerClaveMovilQRModel: RequestObtenerClaveMovilQRModel): ResponseServiceModel {
        return try {
            val response = apiAEAT.obtenerClaveMovilQRAsync(
                service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-P24H/ObtenerClaveMovilQR",
                cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede("")),
                sistema_operativo = getSoReduced(),
                version_os = getVersionOs(),
                version_app = getVersionApp(),
            ).await()
            val datosSalida = response.toDomainModel()
            saveCookiesSgatIdUsrSede()
            datosSalida
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                codigo_error = "28301",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                codigo_error = "28302",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            ResponseServiceModel(
                codigo_error = "28303",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                codigo_error = "28304",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Validates the QR token with its timestampAlta and returns the raw cookies field with the
     * result.
     */
    override suspend fun validarClaveMovilQR(requestValidarClaveMovilQRModel: RequestValidarClaveMovilQRModel): ResponseServiceModel {
        return try {
            val response = apiAEAT.validarClaveMovilQRAsync(
                service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-P24H/ValidarClaveMovilQR",
                cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede("")),
                sistema_operativo = getSoReduced(),
                version_os = getVersionOs(),
                version_app = getVersionApp(),
                tokenClaveMovil = requestValidarClaveMovilQRModel.tokenClaveMovil,
                timestampAlta = requestValidarClaveMovilQRModel.timestampAlta
            ).await()
            val datosSalida = response.toDomainModel()
            datosSalida.cookies = cookies
            saveCookiesSgatIdUsrSede()
            datosSalida
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                codigo_error = "28401",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                codigo_error = "28402",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            ResponseServiceModel(
                codigo_error = "28403",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                codigo_error = "28404",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Fetches a JWT for the device on www2. Besides inicial1Sv, this is the only method that also
     * stores the appmovil cookie.
     */
    override suspend fun getJwtSv(requestGetJwtModel: RequestGetJwtModel): ResponseServiceModel {
        return try {
            val response = apiAEAT.getJwtSvAsync(
                service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/GetJwtSv",
                cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede("")),
                sistemaOperativo = getSoReduced(),
                versionOS = getVersionOs(),
                versionApp = getVersionApp(),
                version_compilation = getVersionCompilationCode(),
                id_dispositivo = requestGetJwtModel.id_dispositivo,
                password_dispositivo = requestGetJwtModel.password_dispositivo
            ).await()
            val datosSalida = response.toDomainModel()
            saveCookiesSgatIdUsrSede()
            saveCookieAppMovil()
            datosSalida
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                codigo_error = "28501",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                codigo_error = "28502",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            ResponseServiceModel(
                codigo_error = "28503",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                codigo_error = "28504",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * Validates a reference on the www9 DABJ-REN0 servlet with cached www9 cookies plus the active
     * user's idadicionales. The raw cookies field is returned. No cookie is saved here, not even
     * the sgat one.
     */
    override suspend fun validacionReferenciaServlet(requestValidacionReferenciaServletModel: RequestValidacionReferenciaServletModel): ResponseServiceModel {
        return try {
            val idAdicionales: String = preferencesManager.getPreferences().preferencesActiveUserModel.idadicionales

            val cookiesWW9 = cacheManager.readCookiesWww9()

            var cookiesCompletas = CookiesUtils.extraerValorCookiesWww9(
                cookiesWW9
            )

            // Example: www9 "W=1" and idadicionales "I" give "W=1; <ids value>". With an empty
            // idadicionales nothing is appended.
            if(idAdicionales.isNotEmpty()) {
                cookiesCompletas += "; ${CookiesUtils.extraerValorCookiesIdsAdicionales(idAdicionales)}"

            }

            val response = apiAEAT.validacionReferenciaServletAsync(
                service = "https://www9.agenciatributaria.gob.es/wlpl/DABJ-REN0/ValidacionReferenciaServlet",
                cookies = addCookiesAppMovil(
                    addCookiesSgatIdUsrSede(
                        cookiesCompletas
                    )
                ),
                sistemaOperativo = getSoReduced(),
                versionOS = getVersionOs(),
                versionApp = getVersionApp(),
                hnr12 = requestValidacionReferenciaServletModel.hnr12,
                nifAdicional = requestValidacionReferenciaServletModel.nifAdicional
            ).await()
            val datosSalida = response.toDomainModel()
            datosSalida.cookies = cookies
            datosSalida
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                codigo_error = "28501",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                codigo_error = "28502",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            ResponseServiceModel(
                codigo_error = "28503",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                codigo_error = "28504",
                status = "KO",
                visible = "N",
                mensaje = e.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * The weak www12 login of AutoLoginWww12UseCase, with this device and the www9 cookies given.
     */
    override suspend fun autoLoginWww12(requestAutoLoginWww12: RequestAutoLoginWww12): ResponseServiceModel =
        inicioSesionDebilSv(RequestInicioSesionDebilModel(getIdDispositivo(), getPasswordDispositivo(),
            requestAutoLoginWww12.nif, requestAutoLoginWww12.referenceHash, requestAutoLoginWww12.cookieWww9))

    /**
     * Validates the PIN on www6 with the www6 cookies given. On "OK" the complete www6 cookies the
     * answer set are returned; on any other answer or failure, "".
     */
    override suspend fun autoLoginWww6(requestAutoLoginWww6: RequestAutoLoginWww6): String {
        // Validates the PIN on www6 with format "json" and obtener null. The sgat cookie is stored
        // before the status is checked.
        return try {
            val response = apiAEAT.validarPinAsync(
                "https://www6.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ValidarPin",
                addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww6(requestAutoLoginWww6.cookies))),
                getApp(), requestAutoLoginWww6.codigo, "json", requestAutoLoginWww6.pin, null
            ).await().toDomainModel()
            saveCookiesSgatIdUsrSede()
            // Example: status "OK" returns the complete www6 cookies extracted from the reply
            // text; "KO" returns "". Exceptions also give "" and are never rethrown.
            if (response.status == "OK") CookiesUtils.extraerCookiesCompletasWww6(cookies) else ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Asks IsRatificadoJson, on www6 or www9 as the request's domain says and with that domain's
     * cookies, for the address where the domicile is ratified (respuesta.urlRatificacion).
     */
    override suspend fun consultaUrlRatificacionSv(requestConsultaUrlRatificacion: RequestConsultaUrlRatificacion): ResponseServiceModel {
        return try {
            // One flag picks both the cookie source and the host: www6 cookies go to www6 and www9
            // cookies go to www9.
            val isWww6 = requestConsultaUrlRatificacion.isWww6Domain
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(
                if (isWww6) CookiesUtils.extraerValorCookiesWww6(requestConsultaUrlRatificacion.cookiesServicioWww6)
                else CookiesUtils.extraerValorCookiesWww9(requestConsultaUrlRatificacion.cookiesServicioWww9)))
            val response = apiAEAT.isRatificadoJsonAsync(
                "https://${if (isWww6) "www6" else "www9"}.agenciatributaria.gob.es/wlpl/TOAG-JDIT/IsRatificadoJson",
                valorCookies, getApp(), requestConsultaUrlRatificacion.ejercicio, requestConsultaUrlRatificacion.id_elemento, null
            ).await().toDomainModel()
            response.cookies = cookies
            saveCookiesSgatIdUsrSede()
            response
        } catch (e: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "24501", e.message.toString(), null, "")
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "24502", e.message.toString(), null, "")
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "24503", e.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "24504", e.message.toString(), null, "")
        }
    }

    /**
     * The processing status is the list of expedients of the year (listarExpedApp).
     */
    override suspend fun estadoTramitacionSv(requestEstadoTramitacionModel: RequestEstadoTramitacionModel): ResponseServiceModel =
        listarExpedApp(RequestConsultaExpedientes(requestEstadoTramitacionModel.ejercicio))

    /**
     * Deactivating the local wallet unregisters this device (bajaDispositivoSv).
     */
    override suspend fun desactivaCarteraLocalSv(requestDesactivaCarteraLocal: RequestDesactivaCarteraLocal): ResponseServiceModel =
        bajaDispositivoSv(RequestBajaDispositivoModel(requestDesactivaCarteraLocal.id_dispositivo, requestDesactivaCarteraLocal.password_dispositivo))

    /**
     * Reads identity data on www2. Inside with, names such as cookie, app and id_dispositivo
     * resolve to the request's fields. The request cookie is added to the stored ones unextracted,
     * and the raw cookies field is returned.
     */
    override suspend fun consultaDatosIdentidadSv(requestConsultaDatosIdentidadModel: RequestConsultaDatosIdentidadModel): ResponseServiceModel {
        return try {
            val response = with(requestConsultaDatosIdentidadModel) {
                apiAEAT.consultaDatosIdentidadSvAsync(
                    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaDatosIdentidadSv",
                    addCookiesAppMovil(addCookiesSgatIdUsrSede(cookie)),
                    sistema_operativo, version_os, version_app, app, id_dispositivo, password_dispositivo
                ).await().toDomainModel()
            }
            response.cookies = cookies
            saveCookiesSgatIdUsrSede()
            response
        } catch (e: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "27401", e.message.toString(), null, "")
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "27402", e.message.toString(), null, "")
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "27403", e.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "27404", e.message.toString(), null, "")
        }
    }

    /**
     * Fetches a dynamic form on www2. OS, versions and APP come from the request rather than from
     * this class's getters.
     */
    override suspend fun formularioDinamicoSv(requestDynamicFormModel: RequestDynamicFormModel): ResponseServiceModel {
        return try {
            val response = with(requestDynamicFormModel) {
                apiAEAT.formularioDinamicoSvAsync(
                    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/FormularioDinamicoSv",
                    addCookiesAppMovil(addCookiesSgatIdUsrSede("")), sistemaOperativo, versionOS, version_app, APP
                ).await().toDomainModel()
            }
            saveCookiesSgatIdUsrSede()
            response
        } catch (e: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "27501", e.message.toString(), null, "")
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "27502", e.message.toString(), null, "")
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "27503", e.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "27504", e.message.toString(), null, "")
        }
    }

    /**
     * The plain data as the server writes it; "" when it cannot be had.
     */
    override suspend fun cargaJsonSv(requestPlainDataModel: RequestPlainDataModel): String {
        return try {
            with(requestPlainDataModel) {
                apiAEAT.cargaJsonSvAsync(
                    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/CargaJsonSv",
                    addCookiesAppMovil(addCookiesSgatIdUsrSede("")), sistemaOperativo, versionOS, version_app, APP
                ).await()
            }.also { saveCookiesSgatIdUsrSede() }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Submits form params to the given url with the stored cookies and returns the mapped reply;
     * failures are mapped to codes 27601–27604.
     */
    override suspend fun formSubmit(url: String, sistemaOperativo: String, versionOS: String, version_app: String, APP: String, params: Map<String, String>): ResponseServiceModel {
        return try {
            val response = apiAEAT.formSubmitAsync(
                url, addCookiesAppMovil(addCookiesSgatIdUsrSede("")), sistemaOperativo, versionOS, version_app, APP, params
            ).await().toDomainModel()
            saveCookiesSgatIdUsrSede()
            response
        } catch (e: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "27601", e.message.toString(), null, "")
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "27602", e.message.toString(), null, "")
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "27603", e.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "27604", e.message.toString(), null, "")
        }
    }

    /**
     * Android's release string, for example "14", sent as the OS version and used in the
     * User-Agent.
     */
    private fun getVersionOs(): String = Build.VERSION.RELEASE

    /**
     * Constant "S" sent as the app argument in several calls, including the PIN and ratification
     * ones.
     */
    fun getApp(): String = "S"

    /**
     * Hard-coded version sent as version_app and shown in the User-Agent. It does not track
     * VERSION_CODE.
     */
    private fun getVersionApp(): String = "8.20"

    /**
     * Example: VERSION_CODE 120 gives "v8.20(120)".
     */
    private fun getVersionAppForUserAgent(): String {
        return "v${getVersionApp()}(${getVersionCompilationCode()})"
    }

    /**
     * Constant "A" sent as the sistema_operativo value.
     */
    private fun getSoReduced(): String = "A"

    private fun getVersionCompilationCode(): String = BuildConfig.VERSION_CODE.toString()

    /**
     * The device id stored in the keychain. Methods that take no device credentials in their
     * request use this one.
     */
    fun getIdDispositivo() = securityManager.getFromKeychain("id_device_key")

    /**
     * The keychain key string is written as it appears here; it must match the key used where the
     * password is stored.
     */
    fun getPasswordDispositivo(): String = securityManager.getFromKeychain(
        "pasword_device_key")

    /**
     * Calls the manager every time. Methods that call it twice perform two reads.
     */
    fun getUsuarioTitular(): UserWithReferenceModel = usuarioTitularManager.getUsuarioTitular()

    /**
     * The base URL is required by Retrofit, but every call in this class passes a full address as
     * its first argument. Scalars is registered before Gson, so String and primitive bodies are
     * handled as plain text and other types as JSON.
     */
    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://www2.agenciatributaria.gob.es/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(CoroutineCallAdapterFactoryNullSupport.create())
            .client(createHttpClient())
            .build()
    }

    /**
     * Same builder as createRetrofit except for the certificate client. Changes to the converters
     * or call adapter should be made in both.
     */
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

    /**
     * Nulls are serialized and HTML characters are not escaped in the JSON this Gson writes;
     * pretty printing only adds whitespace.
     */
    private fun createGson(): Gson {
        return GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .serializeNulls()
            .create()
    }

    /**
     * Builds the shared client's interceptor list. createRemoteException is added first, so when
     * the list is installed in this order it wraps the others and sees the exceptions they throw,
     * including NoInternetException.
     */
    private fun createHttpClient(): OkHttpClient{
        val interceptors: MutableList<Interceptor> = mutableListOf()

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = BuildConfig.HTTP_LOG_LEVEL

        // Kept ahead of the network check so a missing connection still reaches the method as
        // NoInternetException after createRemoteException rethrows it.
        interceptors.add(createRemoteException())
        interceptors.add(ifModifiedSinceInterceptor())
        interceptors.add(loggingInterceptor)
        interceptors.add(createNoInternetException())
        // acceptLanguage is passed by value here, so these two interceptors keep the language in
        // force when the client was built.
        interceptors.add(AcceptLanguageInterceptor(acceptLanguage))
        interceptors.add(CookiesInterceptor(tokenExteriores,"sgat-language" + "=" + acceptLanguage))
        interceptors.add(JSONInterceptor("application/json"))
        // Gives the interceptor the setter for the cookies field; nothing else in this class
        // writes that field.
        interceptors.add(RedirectInterceptor(this::setCookies))
        interceptors.add(UserAgentInterceptor(userAgent))

        return SecuredHttpClient().getOkHttpClient(*interceptors.toTypedArray())
    }

    /**
     * Same interceptor list as createHttpClient, then a client built for the given software or NFC
     * certificate. Both lists must be kept in step so certificate calls map errors and cookies the
     * same way.
     */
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

    /**
     * The only writer of the cookies field; it replaces the previous text completely.
     */
    private fun setCookies(cookies: String) {
        this.cookies = cookies
    }

    /**
     * Fails before the request is sent when networkManager reports no network, so no HTTP traffic
     * is attempted.
     */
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
        // Translates transport failures into the domain exceptions the methods catch. Any
        // exception not listed here, such as TlsFatalAlert or another IOException, passes through
        // unchanged to the method's generic or TLS catch.
        return Interceptor { chain ->
            try {
                val response = chain.proceed(chain.request())
                // Any code above 300 becomes errorHandler.getException(code). Example: 404 or 500
                // are thrown, while 200 and 300 are returned to the caller.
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
            // Every Date header is read, but only the first is kept; responses without Date leave
            // the previous value.
            val date = response.headers("Date")
            if (date.isNotEmpty()) {
                ifModifiedSinceServidor = date[0]
            }
            return@Interceptor response
        }
    }

    /**
     * Stores the sgat_id_usr_sede cookie from the latest response, picked from the cookies field
     * split on ";;". Nothing is written when the marker is absent or CookiesUtils reports an empty
     * value, so the stored cookie survives such replies. Call it after await.
     */
    private fun saveCookiesSgatIdUsrSede() {
        if (cookies.contains("sgat_id_usr_sede")) {
            val cookieSgatIdUsrSede = CookiesUtils.extraerCookieCompletaSgatIdUsrSede(cookies.split(";;"))
            if (CookiesUtils.isValueNotEmpty("sgat_id_usr_sede", cookieSgatIdUsrSede)) {
                cacheManager.saveCookiesSgatIdUsrSede(cookieSgatIdUsrSede)
            }
        }
    }

    /**
     * Same rule for the appmovil cookie; only inicial1Sv and getJwtSv call it.
     */
    private fun saveCookieAppMovil() {
        if (cookies.contains("appmovil")) {
            val cookieAppMovil = CookiesUtils.extraerCookieCompletaAppMovil(cookies)
            if (CookiesUtils.isValueNotEmpty("appmovil", cookieAppMovil)) {
                cacheManager.saveCookiesAppMovil(cookieAppMovil)
            }
        }
    }

    /**
     * Appends the stored sgat cookie. Example: input "A=1" with stored "S=2" gives "A=1; S=2".
     * Input "" returns the stored value alone, and an empty stored value returns the input
     * unchanged.
     */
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

    /**
     * Appends the value form of the stored appmovil cookie, with the same empty rules as
     * addCookiesSgatIdUsrSede. Callers apply it after the sgat step, so headers read "<service>;
     * <sgat>; <appmovil>".
     */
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
}
