/*
 * Runs the app's shared server sign-in and challenge flows and reports their outcomes to the view,
 * mostly as single events. Each flow calls a use case and branches on the response status: "OK",
 * "KO", or any other value, which is treated as unknown. Exceptions are mapped to numeric event
 * ids, and progress show and hide events surround most calls. The suspend entry points for the
 * WWW6, additional ids, software certificate and DNIe flows work the same way: each stores a fresh
 * CompletableDeferred in the BaseActivity companion, starts work that may hand control to the
 * view, and awaits that deferred. The matching finalizar method completes it, and only the first
 * value passed takes effect. Three replaceable MutableLiveData fields carry challenge validation
 * responses back to whoever observes them.
 */
package es.selbezo.dgc.mobile.base

import androidx.lifecycle.MutableLiveData
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_DNI
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_NIE
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_MOVIL
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS_REENVIAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_CLOSE_MODAL_DESAFIO_WWW12
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_MODAL_DESAFIO_WWW12
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_NOT_REGISTERED_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_NOT_REGISTERED_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_NO_REGISTRADO_EN_CLAVE
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_REGISTERED_ACTIVE_PIN_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_REGISTERED_ACTIVE_PIN_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_REGISTERED_NOT_ACTIVE_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_ID_ADICIONALES_REGISTERED_NOT_ACTIVE_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW12_NOT_ACTIVE_USER
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SHOW_CERTIFICADO_NO_COINCIDE_DIALOG
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SHOW_DIALOG_SELECCION
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SOLICITAR_DESBLOQUEO
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_DNIE_ERROR_USUARIO_ACTIVO_NIF_LEIDO
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_DNIE_SHOW_DIALOG_NFC
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_DNIE_VERSION_MENOR_ANDROID_10
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_MOVIL
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS_REENVIAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_NOT_REGISTERED_ACTIVE_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_NOT_REGISTERED_ACTIVE_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_REGISTERED_ACTIVE_PIN_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_REGISTERED_ACTIVE_PIN_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_NOT_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_TITULAR
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SHOW_WEB_VIEW_DIALOG
import es.selbezo.dgc.mobile.EVENT_ZOOM_INITIALIZED_KO
import es.selbezo.dgc.mobile.EVENT_ZOOM_INITIALIZED_OK
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.EVENT_SHOW_AVISO_CON_ICONO
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaState
import android.os.Build
import android.webkit.WebView
import com.babel.cdm.components.common.LoggerUtils
import com.babel.cdm.components.common.LoggerUtils.LogLevel
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.commons.utils.generateRandomCode
import es.selbezo.dgc.commons.utils.getGenerateRandomCode
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.domain.model.ObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.ObtenerClavePinSmsModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesClavePinOrClaveMovilModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.RequestInicioSesionDebilModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestSelectorGuiadoModel
import es.selbezo.dgc.domain.model.RequestValidaPinAdicionalesModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilModel
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.domain.model.ShowWebViewDialogModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_MOVIL
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.model.requests.RequestValidacionReferenciaServletModel
import es.selbezo.dgc.mobile.base.BaseActivity.Companion.certificadoNfc
import es.selbezo.dgc.mobile.base.BaseActivity.Companion.certificadoNfcFlujoCentralizado
import es.selbezo.dgc.mobile.base.BaseActivity.Companion.clearCertificadoNfcOnError
import es.selbezo.dgc.mobile.base.BaseActivity.Companion.isCertificadoNfcServicios
import es.selbezo.dgc.mobile.base.BaseActivity.Companion.isCertificadoNfcWeb
import es.selbezo.dgc.mobile.model.ZoomMeetingData
import kotlinx.coroutines.CompletableDeferred

/**
 * Subclasses pick the state type T and navigation state NS for EmaViewModel and get every use case
 * through this constructor. The internal ones can also be reached from the rest of the module; the
 * private ones are used only by the flows below.
 */
abstract class BaseViewModel<T, NS : EmaNavigationState>(
    internal val deleteLocalDataUseCase: DeleteLocalDataUseCase,
    internal val deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    internal val deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    internal val deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    internal val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    internal val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    private val readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    private val readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    private val readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    private val selectorGuiadoUseCase: SelectorGuiadoUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    private val validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    internal val saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val obtenerPinUseCase: ObtenerPinUseCase,
    private val validarPinUseCase: ValidarPinUseCase,
    private val getCertificadosUseCase: GetCertificadosUseCase,
    private val deleteCertificadoUseCase: DeleteCertificadoUseCase,
    private val autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    private val validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    private val controlAccesoUseCase: ControlAccesoUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    private val checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    private val consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    private val estadoCivilUseCase: EstadoCivilUseCase,
    private val consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    private val borradoresRentaUseCase: BorradoresRentaUseCase,
    private val tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    private val presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    private val validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    private val readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    internal val getJwtUseCase: GetJwtUseCase
) : EmaViewModel<T, NS>() {
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    // Receives clave móvil validation responses from both the WWW6 flow and the additional ids
    // flow, so one observer sees the results of either. Values arrive through postValue. If
    // several posts land before the main thread dispatches them, observers only see the last one.
    var messageDesafioWww6ClaveMovil: MutableLiveData<ResponseServiceModel> = MutableLiveData()

    // Receives PIN SMS validation responses from the WWW6 PIN check, the additional ids PIN check
    // and the validar pin adicionales flow.
    var messageDesafioWww6ClavePinSms: MutableLiveData<ResponseServiceModel> = MutableLiveData()

    var messageDesafioWww12ConyugeHijo: MutableLiveData<ResponseServiceModel> = MutableLiveData()

    // Replaces the instance instead of clearing its value. Observers registered on the old object
    // stop receiving posts and must observe the new field again. A new observer does not get the
    // previous response, because a fresh MutableLiveData holds no value. Call this before
    // observing for a new challenge.
    fun initializeLiveDataDesafioWww6ClaveMovil() {
        messageDesafioWww6ClaveMovil = MutableLiveData()
    }

    // Same replacement rule as for the clave móvil field: observe again after calling, or
    // responses posted to the new instance are missed.
    fun initializeLiveDataDesafioWww6ClavePinSms() {
        messageDesafioWww6ClavePinSms = MutableLiveData()
    }

    // Same replacement rule for the WWW12 conyuge/hijo field: observers on the old instance are
    // detached from anything posted afterwards.
    fun initializeLiveDataDesafiWww12ConyugeHijo() {
        messageDesafioWww12ConyugeHijo = MutableLiveData()
    }

    // Only forwards to EmaViewModel.onStart and returns its Boolean unchanged.
    override fun onStart(inputState: EmaState<T>): Boolean {
        return super.onStart(inputState)
    }

    // Passes the KO response and the caller's class name to ManageStandardKoResponseAction, run
    // through executeUseCase. The flows below use it for every KO code they do not handle
    // themselves.
    fun manageStandardKoResponse(response: ResponseServiceModel, className: String) {
        executeUseCase(action = ManageStandardKoResponseAction(className, response, this))
    }

    // Used for statuses other than "OK" and "KO". Logs "codigo_error: mensaje" at ERROR level,
    // with the crashlytics flag passed as true only when the response field equals "S". It then
    // sends EVENT_GENERIC_ERROR without data. Example: codigo_error "500" and mensaje "fallo" log
    // "500: fallo".
    fun manageUnknownResponse(response: ResponseServiceModel, className: String) {
        LogManager().log(
            className,
            "${response.codigo_error}: ${response.mensaje}",
            response.crashlytics == "S",
            LoggerUtils.LogLevel.ERROR
        )
        sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR))
    }
    // Logs in with the user's NIF and the SHA-512 hash of referencia. Returns the complete WWW9
    // cookie string, which is also saved through saveCookiesWww9UseCase. Every other outcome
    // returns "". The hide event at the end runs after both the try and the catch, so progress is
    // hidden whichever path was taken.
    suspend fun flujoCentralizadoObtenerCookieWww9(activeUser: UserModel): String {
        // Stays "" unless the OK branch assigns it, so KO, an unknown status and exceptions all
        // return an empty string.
        var cookie = ""
        try {
            // with(activeUser) makes this refer to the user, so referencia, nif, nombre and
            // apellido below are that user's fields.
            with(activeUser) {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // A null hash falls back to "" and is still sent. The two trailing request fields
                // are sent empty.
                val requestIniReferencia = RequestInicioSesionReferenciaModel(
                    this.nif,
                    applyHashWithSHAUseCase.execute(
                        ApplyHashWithSHAUseCase.Input("SHA-512", referencia)
                    ) ?: "",
                    "",
                    ""
                )
                val responseInicio = inicioSesionReferenciaUseCase.execute(requestIniReferencia)
                // "OK" stores the cookie, "KO" branches on codigo_error, and any other status goes
                // to manageUnknownResponse.
                when (responseInicio.status) {
                    "OK" -> {
                        // The raw response cookies are reduced by
                        // CookiesUtils.extraerCookiesCompletasWww9 before saving, so the caller
                        // receives exactly the string that was stored.
                        cookie =
                            CookiesUtils.extraerCookiesCompletasWww9(responseInicio.cookies)
                        saveCookiesWww9UseCase.execute(cookie)
                    }
                    "KO" -> {
                        // Codes 76, 77, 79 and 4000 share one path: cookies for every domain are
                        // deleted, preferences are reset, and EVENT_INCORRECT_REFERENCE is sent.
                        // Code 95 reports an expired reference, 3500 asks for a restart, and any
                        // other code goes to manageStandardKoResponse.
                        when (responseInicio.codigo_error) {
                            "76", "77", "79", "4000" -> {
                                // Builds "referencia,nif,nombre apellido,mensaje" for the view.
                                // Example: referencia "R1", nif "X1", nombre "N", apellido "A" and
                                // mensaje "m" give "R1,X1,N A,m".
                                val usuarioConcatenado = StringBuilder()
                                usuarioConcatenado
                                    .append(this.referencia)
                                    .append(',')
                                    .append(this.nif)
                                    .append(',')
                                    .append(this.nombre)
                                    .append(" ")
                                    .append(this.apellido)
                                    .append(',')
                                    .append(responseInicio.mensaje)
                                // For 4000 the view gets only the server message. For 76, 77 and
                                // 79 it gets the concatenated user string built above.
                                val mensajeNavegacion =
                                    if (responseInicio.codigo_error == "4000") responseInicio.mensaje
                                    else usuarioConcatenado.toString()

                                // The first failed cookie deletion stops the remaining ones and is reported
                                if (deleteCookiesWww9UseCase.execute(Unit) == "KO" ||
                                    deleteCookiesWww6UseCase.execute(Unit) == "KO" ||
                                    deleteCookiesWww12UseCase.execute(Unit) == "KO" ||
                                    deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO"
                                ) {
                                    // Sent only when a deletion returns "KO". The flow still goes
                                    // on to reset preferences and report the incorrect reference.
                                    sendSingleEvent(EmaExtraData(60307))
                                }
                                // Saves FlujoCentralizadoObtenerCookieWww9Preferences after the
                                // deletions, whether or not one of them failed.
                                savePreferencesUseCase.execute(FlujoCentralizadoObtenerCookieWww9Preferences)
                                // Sent last, after cookies and preferences have been handled, with
                                // mensajeNavegacion as data.
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_INCORRECT_REFERENCE,
                                        mensajeNavegacion
                                    )
                                )
                            }
                            "95" -> {
                                // The data is "referencia,nif", for example "R1,X1". No cookie or
                                // preference is changed for this code.
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_EXPIRED_REFERENCE,
                                        "${this.referencia},${this.nif}"
                                    )
                                )
                            }
                            "3500" -> {
                                // Logged here because 3500 skips manageStandardKoResponse. The
                                // restart event then carries the server message.
                                LogManager().log(
                                    BaseViewModel::class.java.name,
                                    "${responseInicio.codigo_error}: ${responseInicio.mensaje}",
                                    responseInicio.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, responseInicio.mensaje))
                            }
                            else -> {
                                // Any other KO code is handed to the standard handler with this
                                // class's name.
                                manageStandardKoResponse(
                                    responseInicio,
                                    BaseViewModel::class.java.name
                                )
                            }
                        }
                    }
                    else -> manageUnknownResponse(responseInicio, BaseViewModel::class.java.name)
                }
            }
        }catch (ex: Exception) {
            // The exception type picks the event id: NoInternetException gives 20702,
            // TimeoutException 20701, HostException 20703, and anything else 20704, all without
            // data. The same last digits (2 no internet, 1 timeout, 3 host, 4 other) recur under
            // other prefixes in the flows below.
            when (ex) {
                is NoInternetException -> {
                    sendSingleEvent(EmaExtraData(20702))
                }
                is TimeoutException -> {
                    sendSingleEvent(EmaExtraData(20701))
                }
                is HostException -> {
                    sendSingleEvent(EmaExtraData(20703))
                }
                else -> {
                    sendSingleEvent(EmaExtraData(20704))
                }
            }
        }
        // Sent after the try/catch, including after KO branches that have already sent their own
        // events.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        // Non-empty only when the OK branch ran.
        return cookie
    }

    /**
     * Flujo centralizado obteniendo cookies WWW12.
     * Inicia sesión débil con los datos del dispositivo y del usuario y guarda las cookies WWW12 obtenidas.
     * El resultado de este flujo serán las cookies, o una cadena vacía si no se han podido obtener.
     */
    suspend fun flujoCentralizadoObtenerCookieWww12(activeUser: UserModel?): String {
        // Remains "" for a null user, a non-OK status or an exception.
        var cookieWww12Raw = ""
        // Sent before the null check, so the null-user path also reaches the matching hide at the
        // end.
        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
        activeUser?.let {
            try {
                // Both device values are read from the key chain under literal keys equal to
                // KEY_STORAGE_ID_DEVICE_KEY and KEY_STORAGE_PASSWORD_DEVICE_KEY. They must match
                // the keys used when the values were stored.
                val idDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key")
                val password = getValueFromKeyChainUseCase.execute("pasword_device_key")
                val nif = it.nif
                // A null hash is sent as "".
                val hashedUserRef = applyHashWithSHAUseCase.execute(
                    ApplyHashWithSHAUseCase.Input(
                        "SHA-512",
                        it.referencia
                    )
                ) ?: ""
                // Sends whatever WWW9 cookie is stored. This method does not fetch one itself.
                val cookieWww9 = readCookiesWww9UseCase.execute(Unit)
                val requestModel = RequestInicioSesionDebilModel(
                    id_dispositivo = idDeviceKey,
                    password_dispositivo = password,
                    nif = nif,
                    referenceHash = hashedUserRef,
                    cookiesWww9 = cookieWww9,
                )
                val inicioSesionDebilResponse = inicioSesionDebilUseCase.execute(requestModel)
                // Only "OK" stores a cookie. "KO" and any other status both go to
                // manageStandardKoResponse here; there is no separate unknown-status handling.
                when(inicioSesionDebilResponse.status) {
                    "OK" -> {
                        // Extracted with the WWW12 variant of CookiesUtils, saved, and later
                        // returned as the method's result.
                        cookieWww12Raw = CookiesUtils.extraerCookiesCompletasWww12(inicioSesionDebilResponse.cookies)
                        saveCookiesWww12UseCase.execute(cookieWww12Raw)
                    }

                    else -> {
                        manageStandardKoResponse(
                            response = inicioSesionDebilResponse,
                            className = BaseViewModel::class.java.name
                        )
                    }
                }
            } catch (ex: Exception) {
                // 24202 for no internet, 24201 for timeout, 24203 for host errors and 24204 for
                // any other exception, all without data.
                when {
                    ex is NoInternetException -> sendSingleEvent(EmaExtraData(24202))
                    ex is TimeoutException -> sendSingleEvent(EmaExtraData(24201))
                    ex is HostException -> sendSingleEvent(EmaExtraData(24203))
                    else -> sendSingleEvent(EmaExtraData(24204))
                }
            }
        } ?: run {
            // Runs with a null activeUser; no request is made in that case.
            sendSingleEvent(EmaExtraData(EVENT_FLOW_WWW12_NOT_ACTIVE_USER))
        }
        // Closes the progress opened before the null check.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        return cookieWww12Raw
    }

    /**
     * Flujo centralizado obteniendo cookies WWW6.
     * Lanza el flujo de obtención de la cookie WWW6 y espera a que se complete
     * mediante finalizarFlujoCentralizadoObtenerCookieWww6.
     */
    suspend fun flujoCentralizadoObtenerCookieWww6(activeUser: UserModel?): String {
        // A fresh deferred replaces the one shared through the BaseActivity companion before any
        // work starts, so finalizar calls complete this run rather than an earlier one. It must be
        // assigned before flujoObtenerCookieWww6 runs, because that flow's early endings call
        // finalizar.
        BaseActivity.cookiesWww6FlujoCentralizado = CompletableDeferred()
        // activeUser must not be null. The !! throws NullPointerException here, after the deferred
        // has been replaced but before anything completes it.
        flujoObtenerCookieWww6(activeUser!!)
        // Suspends until something calls finalizarFlujoCentralizadoObtenerCookieWww6. Error
        // endings pass "", and flujoCentralizadoWww6PeticionValidada passes real cookies. Until
        // one of them runs, this await does not return.
        return BaseActivity.cookiesWww6FlujoCentralizado.await()
    }

    // Completing a CompletableDeferred that is already complete has no effect, so only the first
    // value passed here reaches the waiting caller.
    fun finalizarFlujoCentralizadoObtenerCookieWww6(cookiesWww6Obtenidas: String) {
        BaseActivity.cookiesWww6FlujoCentralizado.complete(cookiesWww6Obtenidas)
    }

  //region Functions
  private fun flujoObtenerCookieWww6(activeUser: UserModel)
  {
    // The body runs inside executeUseCase, which accepts suspending code. This method only starts
    // the flow; its result reaches the caller through finalizarFlujoCentralizadoObtenerCookieWww6.
    executeUseCase {
      // Shown before the WWW12 read. When the stored cookie is empty, the WWW12 login's own show
      // and hide events are nested inside this one.
      sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
      // Leemos la cookie WWW12
      var cookiesWww12 = readCookiesWww12UseCase.execute(Unit)
      // An empty stored WWW12 cookie triggers the WWW12 login. If that login also fails,
      // cookiesWww12 stays "" and the selector request below is still sent with it.
      if(cookiesWww12 == "")
      {
        // En caso de que no haya cookie la obtenemos
        cookiesWww12 = flujoCentralizadoObtenerCookieWww12(activeUser)
      }
      // The WWW12 read and login above sit outside this try. From here to the selector decision,
      // any exception, including NullPointerException from !!, ends in the catch, which completes
      // the flow with "".
      try
      {
        // Obtenemos el titular y las claves del dispositivo y llamamos a la api de SelectorGuiado
        val userFromWallet = getTitularUseCase.execute(Unit)
        val idDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key")
        val passwordDeviceKey = getValueFromKeyChainUseCase.execute("pasword_device_key")
        // When the wallet has no titular, an empty NIF and an empty hash are sent.
        val nif = userFromWallet?.nif ?: ""
        val hashReferencia = userFromWallet?.hashReferencia ?: ""
        val selectorGuiadoRequest = RequestSelectorGuiadoModel(
          id_dispositivo = idDeviceKey,
          password_dispositivo = passwordDeviceKey,
          nifTitular = nif,
          hashReferenciaTitular = hashReferencia,
          cookiesWww12 = cookiesWww12,
          cookiesWww12Conyuge = "",
          isConyuge = false,
          isIdsAdicionalesDesafio = false,
          idsAdicionalesDesafio = ""
        )

        // Llamada al Selector Guiado
        val result = selectorGuiadoUseCase.execute(selectorGuiadoRequest)!!
        // A null result from selectorGuiadoUseCase throws at the !! just above and is reported by
        // the catch as 25104.
        if(result.status == "OK")
        {
          //Si la respuesta es nula se lanza una exception
          val respuesta = result.respuesta!!
          val isRegistradoClave = respuesta.registradoEnClave ?: false
          val isActivadoApp = respuesta.activadoAppClave ?: false
          val isActivadoPIN = respuesta.activadoPIN ?: false

          // The flags decide the path, with null counted as false. Not registered leads to the
          // not-registered path. Registered but app not active leads to the registered-not-active
          // path. Active with PIN leads to the PIN path, and active without PIN to the clave móvil
          // request. Example: registradoEnClave true, activadoAppClave true and activadoPIN null
          // go to flujoCentralizadoAccesoServicioConWww6.
          if(isRegistradoClave)
          {
            if(isActivadoApp)
            {
              if(isActivadoPIN)
              {
                //Está registrado en clave, está activado y tiene activado el PIN
                flujoCentralizadoRegistradoActivadoPinWww6(userFromWallet, activeUser, cookiesWww12)
              }else
              {
                //Está registrado en clave, está activado y no tiene activado el PIN
                flujoCentralizadoAccesoServicioConWww6(activeUser, cookiesWww12)
              }
            }else
            {
              //Registrado en clave y no está activado
              flujoCentralizadoRegistradoNoActivadoEnClaveWww6(userFromWallet, activeUser, cookiesWww12)
            }
          }else
          {
            //No registrado en clave
            flujoCentralizadoNoRegistradoEnClaveWww6(userFromWallet, activeUser)
          }
        }else if(result.status == "KO")
        {
          // KO completes the deferred with "" before logging and sending events, so the waiting
          // caller resumes with an empty cookie.
          finalizarFlujoCentralizadoObtenerCookieWww6("")
          val className = BaseViewModel::class.java.name
          // Logged for every KO code, before the 3500 check.
          LogManager().log(tag = className, message = result.codigo_error + ": " + result.mensaje, logLevel = LoggerUtils.LogLevel.ERROR, toCrashlytics = result.crashlytics == "S")

          // 3500 asks for an app restart with the server message. Other KO codes go to the
          // standard handler.
          if(result.codigo_error == "3500")
          {
            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, result.mensaje))
          }else
          {
            manageStandardKoResponse(response = result, className = className)
          }
        }else
        {
          // Any status other than OK or KO ends the flow empty and is reported as unknown.
          finalizarFlujoCentralizadoObtenerCookieWww6("")
          manageUnknownResponse(response = result, className = BaseViewModel::class.java.name)
        }

      }catch(e: Exception)
      {
        // The deferred is completed first. Then one event is sent, picked by exception type: 25102
        // for no internet, 25101 for timeout, 25103 for host and 25104 for anything else, each
        // carrying the exception message.
        finalizarFlujoCentralizadoObtenerCookieWww6("")
        if(e is NoInternetException)
        {
          sendSingleEvent(EmaExtraData(25102, e.message))
        }else if(e is TimeoutException)
        {
          sendSingleEvent(EmaExtraData(25101, e.message))
        }else if(e is HostException)
        {
          sendSingleEvent(EmaExtraData(25103, e.message))
        }else
        {
          sendSingleEvent(EmaExtraData(25104, e.message))
        }
      }
      // Sent after the try/catch, so it follows both the branch calls and the error handling of
      // this block.
      sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
    }
  }

  // Sends a not-registered event and ends the flow with "" straight away. It compares the wallet
  // titular's NIF (a null titular counts as "") with the active user's NIF. Equal NIFs send the
  // TITULAR event without data; otherwise the NOT_TITULAR event carries the active NIF.
  private fun flujoCentralizadoNoRegistradoEnClaveWww6(userFromWallet: UserWithReferenceModel?, activeUser: UserModel)
  {
    val nifCertificado = userFromWallet?.nif ?: ""
    val nifCertificadoDigital = activeUser.nif
    if(nifCertificado == nifCertificadoDigital)
    {
      sendSingleEvent(EmaExtraData(EVENT_FLOW_WWW6_NOT_REGISTERED_ACTIVE_TITULAR))
    } else {
      sendSingleEvent(EmaExtraData(EVENT_FLOW_WWW6_NOT_REGISTERED_ACTIVE_NOT_TITULAR, nifCertificadoDigital))
    }
    // Completed after the event, so the caller resumes with no cookie whichever event was sent.
    finalizarFlujoCentralizadoObtenerCookieWww6("")
  }

  // Both branches send the same ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel and differ only
  // in the event id; cualTitular is 0 in the WWW6 flow. The deferred is not completed here, so it
  // stays open until a later call reaches a finalizar, such as
  // flujoCentralizadoWww6PeticionValidada or one of the error endings.
  private fun flujoCentralizadoRegistradoNoActivadoEnClaveWww6(userFromWallet: UserWithReferenceModel?, activeUser: UserModel, cookiesWww12: String)
  {
    val nifCertificado = userFromWallet?.nif ?: ""
    val nifCertificadoDigital = activeUser.nif
    // The titular's NIF matching the active user's NIF selects the TITULAR event.
    if(nifCertificado == nifCertificadoDigital) {
      sendSingleEvent(
        EmaExtraData(
          EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_TITULAR,
          ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
            nif = nifCertificadoDigital,
            cookies = cookiesWww12,
            activeUser = activeUser,
            cualTitular = 0
          )
        )
      )
    }else
    {
      sendSingleEvent(
        EmaExtraData(
          EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_NOT_TITULAR,
          ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
            nif = nifCertificadoDigital,
            cookies = cookiesWww12,
            activeUser = activeUser,
            cualTitular = 0
          )
        )
      )
    }
  }

  // Same shape as the registered-not-active case, but with the ACTIVE_PIN events. The deferred
  // also stays open here.
  private fun flujoCentralizadoRegistradoActivadoPinWww6(userFromWallet: UserWithReferenceModel?, activeUser: UserModel, cookiesWww12: String)
  {
    val nifCertificado = userFromWallet?.nif ?: ""
    val nifCertificadoDigital = activeUser.nif
    if(nifCertificado == nifCertificadoDigital)
    {
      sendSingleEvent(
        EmaExtraData(
          EVENT_FLOW_WWW6_REGISTERED_ACTIVE_PIN_TITULAR,
          ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
            nif = nifCertificadoDigital,
            cookies = cookiesWww12,
            activeUser = activeUser,
            cualTitular = 0
          )
        )
      )
    } else
    {
      sendSingleEvent(
        EmaExtraData(
          EVENT_FLOW_WWW6_REGISTERED_ACTIVE_PIN_NOT_TITULAR,
          ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
            nif = nifCertificadoDigital,
            cookies = cookiesWww12,
            activeUser = activeUser,
            cualTitular = 0
          )
        )
      )
    }
  }

  //endregion

    private suspend fun flujoCentralizadoAccesoServicioConWww6(usuario: UserModel, cookieWww12: String) {
        // Requests a clave móvil token with the WWW12 cookie; false and "" mark a request outside
        // the additional ids challenge. On OK it sends the token and verification code to the view
        // and leaves the deferred open. KO, an unknown status and exceptions complete it with "".
        try {
            // Nested inside the progress opened by flujoObtenerCookieWww6. The hide at the end of
            // this method is followed by that caller's own hide.
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            val requestObtenerClaveMovil =
                    RequestObtenerClaveMovilModel(cookieWww12, false, "")
            // !! turns a null response into NullPointerException, which the catch reports as
            // 28104.
            val response = obtenerClaveMovilUseCase.execute(requestObtenerClaveMovil)!!
            when (response.status) {
                "OK" -> {
                    // respuesta!! throws when an OK response has no body. A null token or
                    // verification code becomes "".
                    val token = response.respuesta!!.tokenClaveMovil ?: ""
                    val codigoVerificacion = response.respuesta!!.codigoVerificacion ?: ""
                    val nifActivo = usuario.nif

                    val obtenerClavemovilModel =
                            ObtenerClaveMovilModel(
                                    tokenClaveMovil = token,
                                    codigoVerificacion = codigoVerificacion,
                                    nif = nifActivo,
                                    cookiesWww12 = cookieWww12,
                                    idsAdicionalesDesafio = "",
                                    activeUser = usuario,
                                    cualTitular = 0
                            )

                    sendSingleEvent(EmaExtraData(EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_MOVIL, obtenerClavemovilModel))
                }
                "KO" -> {
                    // Completed before the KO events, so the waiting caller resumes with "".
                    finalizarFlujoCentralizadoObtenerCookieWww6("")
                    when (response.codigo_error) {
                        "3500" -> {
                            // 3500 is logged here and sends the restart event. Any other KO code
                            // is handed to manageStandardKoResponse.
                            LogManager().log(BaseViewModel::class.java.name, response.codigo_error + ": " + response.mensaje, response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        }
                        else -> this.manageStandardKoResponse(response, BaseViewModel::class.java.name)
                    }
                }
                else -> {
                    finalizarFlujoCentralizadoObtenerCookieWww6("")
                    this.manageUnknownResponse(response, BaseViewModel::class.java.name)
                }
            }
        } catch (ex: Exception) {
            // Completes with "", logs the message with the flag true, and then sends 28102, 28101,
            // 28103 or 28104 for no internet, timeout, host or any other exception.
            finalizarFlujoCentralizadoObtenerCookieWww6("")
            LogManager().log(BaseViewModel::class.java.name, ex.message.toString(), true, LoggerUtils.LogLevel.ERROR)
            when (ex) {
                is NoInternetException -> sendSingleEvent(EmaExtraData(28102, ex.message))
                is TimeoutException -> sendSingleEvent(EmaExtraData(28101, ex.message))
                is HostException -> sendSingleEvent(EmaExtraData(28103, ex.message))
                else -> sendSingleEvent(EmaExtraData(28104, ex.message))
            }
        }
        // Sent after the try/catch on every path of this method.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
    }

    // Validates the clave móvil token against the WWW12 cookie. Results reach the view through
    // messageDesafioWww6ClaveMovil rather than through events. An OK response does not complete
    // the deferred here; flujoCentralizadoWww6PeticionValidada is the method that completes it
    // with real cookies.
    fun flujoCentralizadoWww6ValidarClaveMovil(tokenClaveMovil: String, nif: String, cookiesWww12: String) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val requestValidarClaveMovil = RequestValidarClaveMovilModel(cookiesWww12, tokenClaveMovil, nif, false, "")
                // A null response throws at !! and is handled by the catch below.
                val response = validarClaveMovilUseCase.execute(requestValidarClaveMovil)!!
                when (response.status) {
                    "OK" -> {
                        messageDesafioWww6ClaveMovil.postValue(response)
                    }
                    "KO" -> {
                        // Listed codes are posted to the live data for the view to handle. 3500 is
                        // logged and then posted the same way. Any other KO code goes to
                        // manageStandardKoResponse. Example: "902022" is posted, while "123" goes
                        // to the standard action.
                        when (response.codigo_error) {
                            "28201", "28202", "28203", "28204",
                            "902020", "902022", "902023", "902024", "902025", "902026", "902028" ->
                                messageDesafioWww6ClaveMovil.postValue(response)
                            "3500" -> {
                                LogManager().log(BaseViewModel::class.java.name, response.codigo_error + ": " + response.mensaje, response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                messageDesafioWww6ClaveMovil.postValue(response)
                            }
                            else -> this@BaseViewModel.manageStandardKoResponse(response, BaseViewModel::class.java.name)
                        }
                        // Every KO code except 902028 completes the flow with "". For 902028 the
                        // response is posted and the deferred stays open, so the flow can go on
                        // with another call.
                        if (response.codigo_error != "902028") {
                            finalizarFlujoCentralizadoObtenerCookieWww6("")
                        }
                    }
                    else -> {
                        finalizarFlujoCentralizadoObtenerCookieWww6("")
                        this@BaseViewModel.manageUnknownResponse(response, BaseViewModel::class.java.name)
                    }
                }
            } catch (ex: Exception) {
                // Any exception type maps to 28204 here, unlike most flows, which split by
                // exception type.
                finalizarFlujoCentralizadoObtenerCookieWww6("")
                LogManager().log(BaseViewModel::class.java.name, ex.message.toString(), true, LoggerUtils.LogLevel.ERROR)
                sendSingleEvent(EmaExtraData(28204, ex.message))
            }
            // Sent after the try/catch, closing the progress opened at the start of the block.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Completes the WWW6 deferred with the cookies supplied by the view, so
    // flujoCentralizadoObtenerCookieWww6 returns them. It goes through executeUseCase rather than
    // calling finalizar directly.
    fun flujoCentralizadoWww6PeticionValidada(cookiesWww6: String) {
        executeUseCase {
            finalizarFlujoCentralizadoObtenerCookieWww6(cookiesWww6)
        }
    }

    // Requests a PIN by SMS for the WWW6 flow and sends the phone number and code to the view. OK
    // leaves the deferred open; KO, an unknown status and exceptions complete it with "".
    fun flujoCentralizadoWww6ObtenerPinSms(nif: String, cookiesWww12: String, isReenviarPinSms: Boolean) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Only the first four characters of generateRandomCode are sent to the server as
                // codigo, while the full value goes into the model for the view. take(4) keeps a
                // shorter value whole.
                val codigo = generateRandomCode
                val model = obtenerPinUseCase.execute(
                    RequestObtenerPinModel(
                    APP = "S",
                    codigo = codigo.take(4),
                    formato = "json",
                    metodo = "SMS", // SMS
                    null,
                    cookiesWww12 = cookiesWww12,
                    "",
                    "",
                    false,
                    false,
                    ""
                )
                )

                // A null response throws at model!! and is reported by the catch as 23604.
                when(model!!.status) { // Peticion OK
                    "OK" -> {
                        // A visible server message is sent as an error when crashlytics is "S" and
                        // as a notice otherwise. Processing continues in both cases.
                        if (model.visible == "S") {
                            if (model.crashlytics == "S") {
                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, model.mensaje))
                            } else {
                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, model.mensaje))
                            } // Se muestra el mensaje que viene en la respuesta del servicio
                        }

                        // When the response carries different cookies, they replace the passed
                        // ones and are saved as WWW12; equal cookies skip the save. Example:
                        // passing "a=1" and receiving "a=2" saves "a=2" and puts it in the model.
                        var cookies = cookiesWww12
                        if (model.cookies != cookiesWww12) {
                            cookies = model.cookies
                            // Guardar la cookie www12.
                            saveCookiesWww12UseCase.execute(cookies)
                        }

                        // Enviar los datos del PIN SMS a la Activity
                        val model2 = ObtenerClavePinSmsModel(
                            nif,
                            codigo,
                            model.respuesta!!.movil ?: "", // Número de móvil
                            cookies,
                            0
                        )

                        // isReenviarPinSms only chooses between the REENVIAR and the normal event;
                        // both carry the same model.
                        if (isReenviarPinSms)
                            sendSingleEvent(EmaExtraData(EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS_REENVIAR, model2))
                        else
                            sendSingleEvent(EmaExtraData(EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS, model2))
                    }
                    "KO" -> {
                        // KO completes with "" before logging or sending any event.
                        finalizarFlujoCentralizadoObtenerCookieWww6("")
                        if (model.codigo_error == "3500") {
                            LogManager().log(BaseViewModel::class.java.name,
                                "${model.codigo_error}: ${model.mensaje}",
                                (model.crashlytics == "S"),
                                LogLevel.ERROR)
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, model.mensaje))
                        } else {
                            manageStandardKoResponse(model, BaseViewModel::class.java.name)
                        }
                    }
                    else -> {
                        // An unknown status ends the flow empty before reporting.
                        finalizarFlujoCentralizadoObtenerCookieWww6("")
                        manageUnknownResponse(model, BaseViewModel::class.java.name)
                    }
                }

            } catch (e: java.lang.Exception) {
                // Completes with "", logs with the flag true, then sends 23602, 23601, 23603 or
                // 23604 by exception type, each with the exception message.
                finalizarFlujoCentralizadoObtenerCookieWww6("")
                LogManager().log(BaseViewModel::class.java.name, e.message.toString(), true, LogLevel.ERROR)
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(23602, e.message))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(23601, e.message))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(23603, e.message))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(23604, e.message))
                    }
                }
            }

            // Sent after the try/catch, so the progress is closed after both success and errors.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Validates the PIN typed by the user against the code and the WWW12 cookie; a default
    // UserModel() together with false and "" marks a request outside the additional ids challenge.
    // OK posts to messageDesafioWww6ClavePinSms and leaves the deferred open. Every KO, an unknown
    // status and exceptions complete it with "".
    fun flujoCentralizadoWww6ValidarClavePinSms(codigo: String, pin: String, cookiesWww12: String) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val model = validarPinUseCase.execute(
                    RequestValidarPinModel(
                        codigo,
                        pin,
                        cookiesWww12,
                        UserModel(),
                        false,
                        ""
                    )
                )

                // A null response throws at model!! and the catch reports it as 23704.
                when(model!!.status) { // Peticion OK
                    "OK" -> {
                        messageDesafioWww6ClavePinSms.postValue(model)
                    }
                    "KO" -> {
                        // 3500 is logged with the crashlytics flag and asks for a restart. Other
                        // KO codes go to manageStandardKoResponse.
                        if (model.codigo_error == "3500") {
                            LogManager().log(
                                BaseViewModel::class.java.name,
                                "${model.codigo_error}: ${model.mensaje}",
                                (model.crashlytics == "S"),
                                LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, model.mensaje))
                            messageDesafioWww6ClaveMovil.postValue(model)
                        } else {
                            manageStandardKoResponse(model, BaseViewModel::class.java.name)
                        }
                        // Runs after either KO branch, so every KO code ends the flow.
                        finalizarFlujoCentralizadoObtenerCookieWww6("")
                    }
                    else -> {
                        finalizarFlujoCentralizadoObtenerCookieWww6("")
                        manageUnknownResponse(model, BaseViewModel::class.java.name)
                    }
                }

            } catch (e: java.lang.Exception) {
                // Completes with "" and sends 23702, 23701, 23703 or 23704 by exception type, with
                // the exception message.
                finalizarFlujoCentralizadoObtenerCookieWww6("")
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(23702, e.message))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(23701, e.message))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(23703, e.message))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(23704, e.message))
                    }
                }
            }

            // Sent after the try/catch.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Resolves a software certificate for WWW1 and reuses the one cached in BaseActivity when
    // there is one. Otherwise it asks the view to request unlocking and waits for
    // finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1. It returns null when the flow ends
    // without a certificate.
    suspend fun flujoCentralizadoAccesoCertificadoSoftwareWww1() : CertificadoSoftwareModel? {
        // Must come before the cache check, because the cached path completes this new deferred
        // immediately.
        BaseActivity.certificadoSoftwareFlujoCentralizado = CompletableDeferred() // Inicialización del flujo centralizado en el objeto companion
        if (BaseActivity.certificadoSoftware != null) { // El certificado software YA HA SIDO OBTENIDO
            // Completing before the await means the await below returns the cached certificate
            // without waiting for the view.
            finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(BaseActivity.certificadoSoftware)
        }
        else
        { // El certificado software AÚN NO HA SIDO OBTENIDO, se inicia el proceso para obtenerlo
            sendSingleEvent(
                EmaExtraData(EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SOLICITAR_DESBLOQUEO)
            ) // Se lanza la orden para el Activity
        }
        return BaseActivity.certificadoSoftwareFlujoCentralizado.await() // Esperar a que se obtenga el certificado software...
    }

    // Stores the value as the cache before completing. Passing null clears the cache, so the next
    // request asks for unlocking again; a certificate is reused by later calls.
    fun finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(certificadoSoftware: CertificadoSoftwareModel?) {
        // Finalización del flujo centralizado
        BaseActivity.certificadoSoftware = certificadoSoftware
        // Only the first completion reaches the waiting caller; later calls still overwrite the
        // cache line above.
        BaseActivity.certificadoSoftwareFlujoCentralizado.complete(certificadoSoftware)
    }

    // Lists the software certificates after unlocking and sends them for selection. On any
    // exception it clears the stored certificate and the WebView client certificate preferences,
    // then sends the same event with an empty map. The deferred is not completed here;
    // compararNifUsuarioActivoConNifCertificado or a direct finalizar call completes it.
    fun flujoObtenerCertificadoSoftwareContinueAfterDesbloqueo() {
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

            try {
                // The String-to-String map from getCertificadosUseCase is sent inside
                // MapaCertificadosModel together with the value 12358.
                val mapaCertificados : Map<String, String> = getCertificadosUseCase.execute(Unit)
                sendSingleEvent(EmaExtraData(EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SHOW_DIALOG_SELECCION, MapaCertificadosModel(12358, mapaCertificados)))
            } catch (e: Exception) {
                // En caso de producirse algún error, se eliminan las preferencias del certificado software
                BaseActivity.clearSoftwareCertificate()
                // WebView.clearClientCertPreferences with a null callback clears the client
                // certificate choices the WebView remembered, so the next client certificate
                // request is not answered from them.
                WebView.clearClientCertPreferences(null)
                sendSingleEvent(
                    EmaExtraData(
                        EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SHOW_DIALOG_SELECCION,
                        MapaCertificadosModel(12358, mutableMapOf())) // Se obtendrá un mapaCertificados vacío como respuesta
                )
            }

            // Sent after the try/catch, so the progress is hidden after both the list and the
            // empty-map fallback.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    /**
     * Compara el NIF del usuario activo con el NIF del certificado y finaliza el flujo.
     */
    fun compararNifUsuarioActivoConNifCertificado(nifCertificado: String, certificadoSoftware: CertificadoSoftwareModel) {
        // Reads the active user's NIF from preferences. A mismatch ends the flow with null, which
        // also clears the cache through finalizar, and then sends the mismatch dialog event. A
        // match ends it with the certificate, which becomes the cache. Example: active NIF "X1"
        // with certificate NIF "X2" gives null plus the dialog.
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)

            if (preferencesModel.preferencesActiveUserModel.activeUserNif != nifCertificado) {
                finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(null)
                sendSingleEvent(EmaExtraData(EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SHOW_CERTIFICADO_NO_COINCIDE_DIALOG))
            } else {
                finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(certificadoSoftware)
            }
        }
    }

    // Deletes the certificate stored under clave, then runs the listing again so the selection
    // dialog shows the certificates that remain.
    fun flujoObtenerCertificadoSoftwareEliminarRefrescar(clave: String) {
        executeUseCase {
            // The deletion is called before the listing starts, since both run in order inside
            // this block.
            deleteCertificadoUseCase.execute(clave)
            flujoObtenerCertificadoSoftwareContinueAfterDesbloqueo()
        }
    }

    /**
     * Se inicia el flujo del backend de obtener cookies Ids.
     */
    suspend fun flujoCentralizadoObtenerCookiesIdsAdicionales(conyugeHijoAutenticacionReferencia: UserModel?, conyugeHijoAutenticacionClavePinOrClaveMovil: String?, activeUser: UserModel, cualTitular: Int, tipoAutenticacion: TipoAutenticacionObtenerCookiesIdsAdicionales): ObtenerCookiesIdsAdicionalesModel {
        // Replaced before dispatch, as in the other flows, so the finalizar calls reached from the
        // chosen branch complete this run.
        BaseActivity.idsAdicionalesFlujoCentralizado = CompletableDeferred()

        // REFERENCIA starts the referencia validation in its own block. CLAVE_PIN and CLAVE_MOVIL
        // both open the WWW12 challenge modal and only diverge after its continue button, in
        // flujoObtenerCookiesIdsAdicionalesOnDesafioWww12ContinueClicked.
        when (tipoAutenticacion) {
            // The !! makes conyugeHijoAutenticacionReferencia required for REFERENCIA. A null
            // value throws NullPointerException before anything completes the deferred.
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA -> flujoObtenerCookiesIdsAdicionalesTipoReferencia(conyugeHijoAutenticacionReferencia!!, cualTitular)
            // conyugeHijoAutenticacionClavePinOrClaveMovil is required for both of these types,
            // for the same !! reason.
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_PIN,
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_MOVIL -> flujoObtenerCookiesIdsAdicionalesTipoClavePinOrClaveMovil(conyugeHijoAutenticacionClavePinOrClaveMovil!!, activeUser, cualTitular, tipoAutenticacion)
        }
        // retornamos el valor del deferred esperando a que se finalice el flujo
        return BaseActivity.idsAdicionalesFlujoCentralizado.await()
    }

    /**
     * Se termina el flujo del backend de obtener cookies Ids.
     * @param cookiesIdsAdicionales Las  cookies ids adicionales
     */
    fun finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel) {
        // In the calls shown, the model's first value is the additional ids cookie string. The
        // second is "" or the server error code (76, 77, 79 or 95) from referencia validation.
        // Only the first completion reaches the waiting caller.
        BaseActivity.idsAdicionalesFlujoCentralizado.complete(cookiesIdsAdicionales)
    }

    // Only opens the WWW12 challenge modal with the conyuge/hijo value, the active user,
    // cualTitular and the authentication type. It makes no request and leaves the deferred open
    // until the continue handling or an error ending completes it.
    private fun flujoObtenerCookiesIdsAdicionalesTipoClavePinOrClaveMovil(conyugeHijoAutenticacionClavePinOrClaveMovil: String, activeUser: UserModel, cualTitular: Int, tipoAutenticacion: TipoAutenticacionObtenerCookiesIdsAdicionales) {
        sendSingleEvent(
            EmaExtraData(
                EVENT_FLOW_ID_ADICIONALES_MODAL_DESAFIO_WWW12,
                ObtenerCookiesIdsAdicionalesClavePinOrClaveMovilModel(
                    conyugeHijoAutenticacionClavePinOrClaveMovil,
                    activeUser,
                    cualTitular,
                    tipoAutenticacion
                )
            )
        )
    }

    /**
     * Flujo de clave movil tendra un segundo paso.
     *
     */
    private fun flujoObtenerCookiesIdsAdicionalesTipoClaveMovilPaso2(conyugeHijo: String, activeUser: UserModel, cualTitular: Int, cookiesIdsAdicionalesDesafio: String) {
        // cargamos bloqueo
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // The selector call and the decision sit in one try. A null result or body throws at
            // !!, and the catch completes with empty ids and reports 25104.
            try {
                val titular = getTitularUseCase.execute(Unit)

                // obtenerIds de dispositivo
                val deviceId = getValueFromKeyChainUseCase.execute("id_device_key")
                val devicePassword = getValueFromKeyChainUseCase.execute("pasword_device_key")

                // peticion al selector guiado con el desafio de cookies ids adicionales
                val dataRequestSelector = RequestSelectorGuiadoModel(deviceId, devicePassword, titular?.nif ?: "", titular?.hashReferencia ?: "", "", "", true, true, cookiesIdsAdicionalesDesafio)

                // depende del resultado continuamos con un paso u otro
                val resultadoSelectorGuiadoRegistrado = selectorGuiadoUseCase.execute(dataRequestSelector)!!
                // The request built above sends empty WWW12 cookies, true for both isConyuge and
                // isIdsAdicionalesDesafio, and the challenge cookies as idsAdicionalesDesafio.
                when (resultadoSelectorGuiadoRegistrado.status) {
                    "OK" -> {
                        // Null flags count as false. The checks run in a different order from the
                        // WWW6 tree but select the same cases: app-not-active is tested before the
                        // PIN flag, so activadoPIN is ignored when activadoAppClave is false.
                        // Example: true, false, true lead to the registered-not-active path.
                        val registradoEnClave = resultadoSelectorGuiadoRegistrado.respuesta!!.registradoEnClave ?: false
                        val activadoAppClave = resultadoSelectorGuiadoRegistrado.respuesta!!.activadoAppClave ?: false
                        val activadoPIN = resultadoSelectorGuiadoRegistrado.respuesta!!.activadoPIN ?: false
                        // en caso de estar registrado clave
                        if (registradoEnClave) {
                            // caso de estar registrado clave y app clave no activada
                            if (!activadoAppClave) {
                                flujoCentralizadoRegistradoNoActivadoEnClaveIdsAdicionales(titular, conyugeHijo, cookiesIdsAdicionalesDesafio, activeUser, cualTitular)
                            } else if (activadoPIN) {
                                // caso de estar registrado en clave y activo clave pin
                                flujoCentralizadoRegistradoActivadoPinIdsAdicionales(titular, conyugeHijo, cookiesIdsAdicionalesDesafio, activeUser, cualTitular)
                            } else {
                                // caso en el que esta activado clave pero no tiene clave pin
                                flujoCentralizadoAccesoServicioConIdsAdicionales(titular, conyugeHijo, cookiesIdsAdicionalesDesafio, activeUser, cualTitular)
                            }
                        } else { // no esta registrado en clave
                            // The not-registered path completes the flow itself. The other three
                            // leave the deferred open, or complete it on their own errors.
                            flujoCentralizadoNoRegistradoEnClaveIdsAdicionales(titular, conyugeHijo)
                        }
                    }
                    "KO" -> {
                        // KO completes with empty ids before logging and sending events.
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))

                        LogManager().log(BaseViewModel::class.java.name, "${resultadoSelectorGuiadoRegistrado.codigo_error}: ${resultadoSelectorGuiadoRegistrado.mensaje}", resultadoSelectorGuiadoRegistrado.crashlytics == "S", LoggerUtils.LogLevel.ERROR)

                        // 3500 asks for a restart with the server message. Other codes go to
                        // manageStandardKoResponse.
                        when (resultadoSelectorGuiadoRegistrado.codigo_error) {
                            "3500" -> {
                                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, resultadoSelectorGuiadoRegistrado.mensaje))
                            }
                            else -> {
                                manageStandardKoResponse(resultadoSelectorGuiadoRegistrado, BaseViewModel::class.java.name)
                            }
                        }
                    }
                    else -> {
                        // An unknown status ends the flow empty before being reported.
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                        manageUnknownResponse(resultadoSelectorGuiadoRegistrado, BaseViewModel::class.java.name)
                    }
                }
            } catch (exception: Exception) {
                // Completes with empty ids, then sends 25102, 25101, 25103 or 25104 by exception
                // type, with the message.
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))

                when (exception) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(25102, exception.message))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(25101, exception.message))
                    is HostException -> sendSingleEvent(EmaExtraData(25103, exception.message))
                    else -> sendSingleEvent(EmaExtraData(25104, exception.message))
                }
            }
            // quitamos bloqueo
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Repos de ClaveMovil

    // Flujos IdsAdicionales
    private fun flujoCentralizadoNoRegistradoEnClaveIdsAdicionales(
        titular: UserWithReferenceModel?,
        conyugeHijo: String
    ) {
        // A null titular compares as "". A titular NIF equal to conyugeHijo sends
        // NOT_REGISTERED_TITULAR without data; otherwise NOT_REGISTERED_NOT_TITULAR carries
        // conyugeHijo.
        val nifTitular = titular?.nif?:""
        if(nifTitular == conyugeHijo) {
            sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_NOT_REGISTERED_TITULAR))
        } else {
            sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_NOT_REGISTERED_NOT_TITULAR, conyugeHijo))
        }
        // Ends the flow with empty ids right after the event.
        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
    }

    // Sends the same model under the TITULAR or NOT_TITULAR event, depending on whether the
    // titular's NIF equals conyugeHijo. The model carries conyugeHijo as nif, the challenge
    // cookies as cookies and the caller's cualTitular. The deferred is not completed here.
    private fun flujoCentralizadoRegistradoNoActivadoEnClaveIdsAdicionales(
        titular: UserWithReferenceModel?,
        conyugeHijo: String,
        cookiesIdsAdicionalesDesafio: String,
        activeUser: UserModel,
        cualTitular: Int
    ) {
        val nifTitular = titular?.nif?:""

        if(nifTitular == conyugeHijo) {
            sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_REGISTERED_NOT_ACTIVE_TITULAR,
                ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
                    nif = conyugeHijo,
                    cookies = cookiesIdsAdicionalesDesafio,
                    activeUser = activeUser,
                    cualTitular = cualTitular
                )
            ))
        } else {
            sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_REGISTERED_NOT_ACTIVE_NOT_TITULAR,
                ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
                    nif = conyugeHijo,
                    cookies = cookiesIdsAdicionalesDesafio,
                    activeUser = activeUser,
                    cualTitular = cualTitular
                )
            ))
        }
    }

    // Same shape as the registered-not-active case, using the ACTIVE_PIN events. The deferred
    // stays open.
    private fun flujoCentralizadoRegistradoActivadoPinIdsAdicionales(
        titular: UserWithReferenceModel?,
        conyugeHijo: String,
        cookiesIdsAdicionalesDesafio: String,
        activeUser: UserModel,
        cualTitular: Int
    ) {
        val nifTitular = titular?.nif?:""

        if(nifTitular == conyugeHijo) {
            sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_REGISTERED_ACTIVE_PIN_TITULAR,
                ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
                    nif = conyugeHijo,
                    cookies = cookiesIdsAdicionalesDesafio,
                    activeUser = activeUser,
                    cualTitular = cualTitular
                )
            ))
        } else {
            sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_REGISTERED_ACTIVE_PIN_NOT_TITULAR,
                ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
                    nif = conyugeHijo,
                    cookies = cookiesIdsAdicionalesDesafio,
                    activeUser = activeUser,
                    cualTitular = cualTitular
                )
            ))
        }
    }

    // Requests a clave móvil token for the additional ids challenge, with empty WWW12 cookies and
    // the challenge cookies in idsAdicionalesDesafio. OK sends the token model with nif set to
    // conyugeHijo and leaves the deferred open. KO, an unknown status and exceptions complete it
    // with empty ids.
    private suspend fun flujoCentralizadoAccesoServicioConIdsAdicionales(
        titular: UserWithReferenceModel?,
        conyugeHijo: String,
        cookiesIdsAdicionalesDesafio: String,
        activeUser: UserModel,
        cualTitular: Int
    ) {
        try {
            // Nested inside the progress opened by
            // flujoObtenerCookiesIdsAdicionalesTipoClaveMovilPaso2, which sends its own hide after
            // this method returns.
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

            val responseObtenerClaveMovil = obtenerClaveMovilUseCase.execute(
                RequestObtenerClaveMovilModel(
                    cookiesWww12 = "",
                    isIdsAdicionalesDesafio = true,
                    idsAdicionalesDesafio = cookiesIdsAdicionalesDesafio
                )
            )!!
            when (responseObtenerClaveMovil.status) {
                "OK" -> {
                    // respuesta!! throws for an OK response without a body. The catch then
                    // completes with empty ids and sends 28104.
                    val model = ObtenerClaveMovilModel(
                        tokenClaveMovil = responseObtenerClaveMovil.respuesta!!.tokenClaveMovil ?: "",
                        codigoVerificacion = responseObtenerClaveMovil.respuesta!!.codigoVerificacion ?: "",
                        nif = conyugeHijo,
                        cookiesWww12 = "",
                        idsAdicionalesDesafio = cookiesIdsAdicionalesDesafio,
                        activeUser = activeUser,
                        cualTitular = cualTitular
                    )
                    sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_MOVIL, model))
                }
                "KO" -> {
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))

                    // 3500 is logged and asks for a restart. Any other KO code goes to the
                    // standard handler.
                    if (responseObtenerClaveMovil.codigo_error == "3500"){
                        LogManager().log(
                            BaseViewModel::class.java.name,
                            "${responseObtenerClaveMovil.codigo_error}: ${responseObtenerClaveMovil.mensaje}",
                            (responseObtenerClaveMovil.crashlytics == "S"),
                            LoggerUtils.LogLevel.ERROR
                        )

                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, responseObtenerClaveMovil.mensaje))
                    } else {
                        manageStandardKoResponse(
                            responseObtenerClaveMovil,
                            BaseViewModel::class.java.name
                        )
                    }
                }
                else -> {
                    // An unknown status ends the flow empty before being reported.
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                    manageUnknownResponse(
                        responseObtenerClaveMovil,
                        BaseViewModel::class.java.name
                    )
                }
            }

        } catch (ex: Exception) {
            // Completes, logs with the flag true, and sends 28102, 28101, 28103 or 28104 by
            // exception type.
            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
            LogManager().log(BaseViewModel::class.java.name, ex.message.toString(), true, LoggerUtils.LogLevel.ERROR)

            when (ex) {
                is NoInternetException -> sendSingleEvent(EmaExtraData(28102,
                    ex.message
                ))
                is TimeoutException -> sendSingleEvent(EmaExtraData(28101,
                    ex.message
                ))
                is HostException -> sendSingleEvent(EmaExtraData(28103,
                   ex.message
                ))
                else -> sendSingleEvent(EmaExtraData(28104,
                    ex.message
                ))
            }
        }
        // Sent after the try/catch of this method.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
    }

    // Same validation as flujoCentralizadoWww6ValidarClaveMovil, but for the challenge: empty
    // WWW12 cookies, with isIdsAdicionalesDesafio true. Responses are posted to
    // messageDesafioWww6ClaveMovil, the same field the WWW6 flow uses. KO endings complete the
    // additional ids deferred instead of the WWW6 one.
    fun flujoCentralizadoIdsAdicionalesValidarClaveMovil(
        tokenClaveMovil: String,
        nif: String,
        cookiesIdsAdicionalesDesafio: String
    ) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                val responseValidarClaveMovil = validarClaveMovilUseCase.execute(
                    RequestValidarClaveMovilModel(
                        cookiesWww12 = "",
                        tokenClaveMovil = tokenClaveMovil,
                        nif = nif,
                        isIdsAdicionalesDesafio = true,
                        idsAdicionalesDesafio = cookiesIdsAdicionalesDesafio
                    )
                )!!
                when (responseValidarClaveMovil.status) {
                    "OK" -> {
                        messageDesafioWww6ClaveMovil.postValue(responseValidarClaveMovil)
                    }
                    "KO" -> {
                        // 3500 is checked before the list, and it is not in the list. Listed codes
                        // are posted, and everything else goes to the standard handler.
                        when {
                            responseValidarClaveMovil.codigo_error == "3500" -> {
                                LogManager().log(
                                    BaseViewModel::class.java.name,
                                    "${responseValidarClaveMovil.codigo_error}: ${responseValidarClaveMovil.mensaje}",
                                    (responseValidarClaveMovil.crashlytics == "S"),
                                    LoggerUtils.LogLevel.ERROR
                                )
                                messageDesafioWww6ClaveMovil.postValue(responseValidarClaveMovil)
                            }
                            // Example: "902026" is posted to the live data, while "902027" is not
                            // listed and goes to manageStandardKoResponse.
                            responseValidarClaveMovil.codigo_error in listOf("28201", "28202", "28203", "28204", "902020", "902022", "902023", "902024", "902025", "902026", "902028") -> {
                                messageDesafioWww6ClaveMovil.postValue(responseValidarClaveMovil)
                            }
                            else -> manageStandardKoResponse(
                                responseValidarClaveMovil,
                                BaseViewModel::class.java.name
                            )
                        }
                        // Only error 902028 keeps the additional IDs flow open
                        if(responseValidarClaveMovil.codigo_error != "902028") finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                    }
                    else -> {
                        // An unknown status ends the flow empty before being reported.
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                        manageUnknownResponse(
                            responseValidarClaveMovil,
                            BaseViewModel::class.java.name
                        )
                    }
                }
            } catch (ex: Exception) {
                // Any exception type maps to 28204 after the flow is ended and the message is
                // logged.
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                LogManager().log(BaseViewModel::class.java.name, ex.message.toString(), true, LoggerUtils.LogLevel.ERROR)
                sendSingleEvent(EmaExtraData(28204, ex.message))
            }
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Sends a PIN SMS for the additional ids challenge. Only the first four characters of
    // getGenerateRandomCode() go to the server. Unlike the WWW6 variant, the returned cookies are
    // neither compared nor saved. OK leaves the deferred open; other outcomes complete it with
    // empty ids.
    fun flujoCentralizadoIdsAdicionalesObtenerPinSms(conyugeHijo: String, cookiesIdsAdicionalesDesafio: String, isReenviarPinSms: Boolean, cualTitular: Int) {
        executeUseCase {
            try {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))


                val digits = getGenerateRandomCode()
                val clave = digits.take(4)
                // Positional fields: empty WWW12 cookies, conyugeHijo, two true flags and the
                // challenge cookies last. The WWW6 request instead sends the WWW12 cookie, empty
                // strings and two false flags.
                val requestObtenerPinModel = RequestObtenerPinModel("S", clave, "json", "SMS", null, "", conyugeHijo, "", true, true, cookiesIdsAdicionalesDesafio)


                // A null response throws at !! and the catch reports 23604.
                val response = obtenerPinUseCase.execute(requestObtenerPinModel)!!

                if (response.status == "OK") {
                    // A visible server message is sent as an error or a notice depending on the
                    // crashlytics flag, and the flow continues either way.
                    if (response.visible == "S") {
                        if (response.crashlytics == "S") {
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, response.mensaje))
                        } else {
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, response.mensaje))
                        }
                    }
                    // The model keeps the full generated value as codigo, while the server
                    // received only four characters of it.
                    val datoNavegacion = ObtenerClavePinSmsModel(
                        nif = conyugeHijo,
                        codigo = digits,
                        movil = response.respuesta!!.movil ?: "",
                        cookies = cookiesIdsAdicionalesDesafio,
                        cualTitular = cualTitular
                    )

                    if (isReenviarPinSms) {
                        sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS_REENVIAR, datoNavegacion))
                    } else {
                        sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_ACCESO_SERVICIO_CON_CLAVE_PIN_SMS, datoNavegacion))
                    }


                } else if (response.status == "KO") {
                    // KO completes with empty ids before logging or the restart and standard
                    // handling.
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
                    if (response.codigo_error == "3500") {
                        LogManager().log(BaseViewModel::class.java.name,response.codigo_error + ": "+ response.mensaje,response.crashlytics=="S", LoggerUtils.LogLevel.ERROR)


                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))

                    } else {
                        manageStandardKoResponse(response, BaseViewModel::class.java.name)
                    }

                } else {
                    // An unknown status ends the flow empty before being reported.
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
                    manageUnknownResponse(response,BaseViewModel::class.java.name)
                }



            } catch (e: Exception) {
                    // Completes, logs with the flag true, and sends 23602, 23601, 23603 or 23604
                    // by exception type.
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
                    LogManager().log(BaseViewModel::class.java.name,e.message.toString(),true, LoggerUtils.LogLevel.ERROR)
                    when(e) {

                        is NoInternetException -> {

                            sendSingleEvent(EmaExtraData(23602, e.message))
                        }

                        is TimeoutException -> {

                            sendSingleEvent(EmaExtraData(23601, e.message))
                        }

                        is HostException -> {

                            sendSingleEvent(EmaExtraData(23603, e.message))
                        }
                        else -> {
                            sendSingleEvent(EmaExtraData(23604, e.message))
                        }

                    }
            }




            // Sent after the try/catch.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }

    }



    // Validates the SMS PIN for the challenge, with empty WWW12 cookies, isIdsAdicionalesDesafio
    // true and the challenge cookies. OK posts to messageDesafioWww6ClavePinSms and leaves the
    // deferred open. Every KO, an unknown status and exceptions complete it with empty ids.
    fun flujoCentralizadoIdsAdicionalesValidarClavePinSms(codigo:String, pin: String, cookiesIdsAdicionalesDesafio: String) {
        executeUseCase {
            try {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                val requestValidarPinModel = RequestValidarPinModel(
                    codigo,
                    pin,
                    "",
                    UserModel(),
                    true,
                    cookiesIdsAdicionalesDesafio
                )

        // A null response throws at !! and the catch reports 23704.
        val response = validarPinUseCase.execute(requestValidarPinModel)!!

                if (response.status == "OK") {
                    this@BaseViewModel.messageDesafioWww6ClavePinSms.postValue(response)
                } else if (response.status == "KO") {
                    // 3500 is logged with the crashlytics flag and asks for a restart. Other codes
                    // go to the standard handler.
                    if (response.codigo_error == "3500") {

                        LogManager().log(BaseViewModel::class.java.name,response.codigo_error + ": "+ response.mensaje,response.crashlytics=="S", LoggerUtils.LogLevel.ERROR)
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        this@BaseViewModel.messageDesafioWww6ClaveMovil.postValue(response)
                    } else {
                        manageStandardKoResponse(response,BaseViewModel::class.java.name)
                    }
                    // Runs after either KO branch, so every KO code ends the flow.
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))

                } else {
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
                    manageUnknownResponse(response,BaseViewModel::class.java.name)
                }


            } catch (e: Exception) {
                    // Completes, logs with the flag true, and sends 23702, 23701, 23703 or 23704
                    // by exception type.
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
                    LogManager().log(BaseViewModel::class.java.name,e.message.toString(),true, LoggerUtils.LogLevel.ERROR)
                    when(e) {

                        is NoInternetException -> {

                            sendSingleEvent(EmaExtraData(23702, e.message))
                        }

                        is TimeoutException -> {

                            sendSingleEvent(EmaExtraData(23701, e.message))
                        }

                        is HostException -> {

                            sendSingleEvent(EmaExtraData(23703, e.message))
                        }
                        else -> {
                            sendSingleEvent(EmaExtraData(23704, e.message))
                        }

                    }

            }


        // Sent after the try/catch.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

        }
    }

    /**
     * Metodo que gestiona los distintos flujos una vez obtenida la petción Validada correctamente
     */
    fun flujoCentralizadoIdsAdicionalesPeticionValidada(conyugeHijo: String, cualTitular: Int, cookiesIdAdicionales: String) {
        // Passes the same values in the order cualTitular, cookiesIdAdicionales, conyugeHijo. That
        // order fits the other overload of flujoCentralizadoIdsAdicionalesPeticionValidada, so
        // this call resolves to that overload rather than to itself.
        executeUseCase {
            flujoCentralizadoIdsAdicionalesPeticionValidada(cualTitular, cookiesIdAdicionales, conyugeHijo)
        }
    }

    //region CLAVE_REFERENCIA
    private fun flujoObtenerCookiesIdsAdicionalesTipoReferencia(
        conyugeHijo: UserModel,
        cualTitular : Int
    ){
        // Hashes the conyuge/hijo referencia with SHA-512 and validates it together with their
        // NIF. The outcome is returned through the additional ids deferred.
        executeUseCase {
            // 2: inicio del progreso
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // Everything up to the KO handling is inside this try, so a thrown error always
            // completes the deferred in the catch.
            try {
                // A null hash makes resultAppHash!! throw. The catch then completes with empty ids
                // and sends 28504.
                val resultAppHash = applyHashWithSHAUseCase.execute(
                    ApplyHashWithSHAUseCase.Input(
                        "SHA-512",
                        conyugeHijo.referencia
                    )
                )
                val resultValidacionReferencia =
                    validacionReferenciaServletUseCase.execute(
                        RequestValidacionReferenciaServletModel(
                            resultAppHash!!,
                            conyugeHijo.nif
                        )
                    )

                // Only OK extracts and stores ids. KO is handled code by code below, and any other
                // status is unknown.
                if (resultValidacionReferencia.status == "OK") {
                    // The response separates cookies with ";;". For example "a=1;;b=2" becomes
                    // ["a=1", "b=2"] before CookiesUtils.extraerCookiesCompletasAdicionales builds
                    // the ids value from them.
                    val listCookiesAdicionales =
                        resultValidacionReferencia.cookies.split(";;")
                    val idsAdicionalesCompletos =
                        CookiesUtils.extraerCookiesCompletasAdicionales(
                            listCookiesAdicionales
                        )
                    // Values 0 and 2 also store nifConyuge, marked identified, while 3 to 6 store
                    // only the ids. Any other value saves nothing, but the flow still finishes with
                    // the extracted ids.
                    when(cualTitular){
                        0, 2 -> {
                            // The lambda changes the current preferences in place and returns the
                            // same object to be saved.
                            savePreferencesUseCase.execute {
                                it.preferencesActiveUserModel.nifConyuge = conyugeHijo.nif
                                it.preferencesActiveUserModel.idadicionales = idsAdicionalesCompletos
                                it.preferencesActiveUserModel.seHaIdentificadoConyuge = true
                                it
                            }
                        }
                        3,4,5,6 -> {
                            savePreferencesUseCase.execute {
                                it.preferencesActiveUserModel.idadicionales = idsAdicionalesCompletos
                                it
                            }
                        }
                    }

                    // Completes after any saving, with the extracted ids whatever cualTitular was.
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                        ObtenerCookiesIdsAdicionalesModel(idsAdicionalesCompletos,"")
                    )

                } else if (resultValidacionReferencia.status == "KO") {
                    // Codes 76, 77 and 79 delete the user and report the code. 95 reports the code
                    // without deleting. 111 falls back to the ids already stored. 3500 asks for a
                    // restart, and any other code gets the standard handling.
                    when (resultValidacionReferencia.codigo_error) {
                        "76", "77", "79" -> {
                            //Borramos el usuario de la BBDD
                            val resultDelete = deleteUserFromDbUseCase.execute(conyugeHijo)
                            // Only a successful deletion returns the server code to the caller. A
                            // failed one logs "30107" with the flag true, completes without a code
                            // and sends event 30107.
                            if (resultDelete == "OK") {
                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                    ObtenerCookiesIdsAdicionalesModel("", resultValidacionReferencia.codigo_error)
                                )
                            } else {
                                //Enviamos error al crashlytics
                                LogManager().log(
                                    BaseViewModel::class.java.name,
                                    "30107",
                                    true,
                                    LoggerUtils.LogLevel.ERROR
                                )
                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                    ObtenerCookiesIdsAdicionalesModel("", "")
                                )
                                sendSingleEvent(EmaExtraData(30107))
                            }
                        }
                        "95" -> {
                            // Keeps the user and returns "95" as the second value, with no ids.
                            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                ObtenerCookiesIdsAdicionalesModel("", resultValidacionReferencia.codigo_error)
                            )
                        }
                        "111" -> {
                            // Example: stored idadicionales "ids" completes the flow with ("ids",
                            // ""), so the caller continues with the ids saved earlier.
                            val resultPrefs = getPreferencesUseCase.execute(Unit)
                            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                ObtenerCookiesIdsAdicionalesModel(resultPrefs.preferencesActiveUserModel.idadicionales, "")
                            )
                        }
                        "3500" -> {
                            // 3500 logs and asks for a restart, but this branch does not call
                            // finalizar.
                            LogManager().log(BaseViewModel::class.java.name, resultValidacionReferencia.codigo_error+": "+resultValidacionReferencia.mensaje, (resultValidacionReferencia.crashlytics=="S"), LoggerUtils.LogLevel.ERROR)
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP,resultValidacionReferencia.mensaje))
                        }
                        else -> {
                            // Any other KO code ends the flow empty before the standard handling.
                            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                ObtenerCookiesIdsAdicionalesModel("", "")
                            )
                            manageStandardKoResponse(resultValidacionReferencia,
                                BaseViewModel::class.java.name
                            )
                        }
                    }
                } else {
                    // An unknown status ends the flow empty before being reported.
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                        ObtenerCookiesIdsAdicionalesModel("", "")
                    )
                    manageUnknownResponse(resultValidacionReferencia,
                        BaseViewModel::class.java.name
                    )
                }
            } catch (e: Exception) {
                // Completes with empty ids, then sends 28502, 28501, 28503 or 28504 by exception
                // type, without data.
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                    ObtenerCookiesIdsAdicionalesModel("", "")
                )
                if(e is NoInternetException){
                    sendSingleEvent(EmaExtraData(28502))
                } else if (e is TimeoutException){
                    sendSingleEvent(EmaExtraData(28501))
                } else if (e is HostException){
                    sendSingleEvent(EmaExtraData(28503))
                } else {
                    sendSingleEvent(EmaExtraData(28504))
                }
            }

            // 3: fin del progreso
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    /**
     * Obtiene el PINSms si se ha pulsado el botón continuar en el desafío
     */
    fun flujoObtenerCookiesIdsAdicionalesOnDesafioWww12ContinueClicked(
        conyugeHijo: String,
        activeUser: UserModel,
        nifDate: String,
        nifSupport: String,
        azul: String,
        fechaNie: String,
        cualTitular: Int,
        tipoAutenticacion: TipoAutenticacionObtenerCookiesIdsAdicionales,
    ) {
        // Authenticates the conyuge/hijo with the date, support number, AZUL value and NIE date
        // from the challenge modal. isWww9Domain is true only for TIPO_AUTENTICACION_CLAVE_MOVIL.
        // OK closes the modal and continues by authentication type. Each KO code decides whether
        // the modal and the deferred stay open.
        executeUseCase {
            // This outer try covers the authentication call. Its catch closes the modal, completes
            // with empty ids and sends 2090x codes.
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Autenticación con botonEnviado a 'Continuar'
                val response = autenticaDniNieContrasteUseCase.execute(
                    RequestAutenticaDniNieContrasteModel(
                        NIF = conyugeHijo,
                        FECHA = nifDate,
                        SOPORTE = nifSupport,
                        botonAutenticacionDebil = BOTON_CONTINUAR,
                        APP = ES_MAYOR_DE_EDAD,
                        modo = FORMATO_JSON,
                        AZUL = azul,
                        FECHANIE = fechaNie,
                        isConyugeHijo = true,
                        isWww9Domain = tipoAutenticacion == TIPO_AUTENTICACION_CLAVE_MOVIL
                    )
                )!!

                // A null response throws at !! above and reaches the outer catch as 20904.
                when (response.status) {
                    // The modal is closed before either continuation starts.
                    STATUS_OK -> {
                        sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_CLOSE_MODAL_DESAFIO_WWW12))
                        when (tipoAutenticacion) {
                            // Clave móvil continues with the authentication cookies as challenge
                            // cookies in Paso2, which runs its own block and completes the
                            // deferred or leaves it open.
                            TIPO_AUTENTICACION_CLAVE_MOVIL -> {
                                val cookiesIdsAdicionalesDesafio = response.cookies
                                flujoObtenerCookiesIdsAdicionalesTipoClaveMovilPaso2(
                                    conyugeHijo = conyugeHijo,
                                    activeUser = activeUser,
                                    cualTitular = cualTitular,
                                    cookiesIdsAdicionalesDesafio = cookiesIdsAdicionalesDesafio,
                                )
                            }

                            else -> {
                                // Any type other than CLAVE_MOVIL reaches this branch. The
                                // authentication cookies are sent as both WWW12 fields, with
                                // isConyuge true.
                                val cookies = response.cookies
                                // A separate try, so selector failures map to 2510x codes while
                                // authentication failures use the outer catch's 2090x codes.
                                try {
                                    val userWithReferenceModel = getTitularUseCase.execute(Unit)
                                    val resultadoSelectorGuiado = selectorGuiadoUseCase.execute(
                                        RequestSelectorGuiadoModel(
                                            id_dispositivo = getValueFromKeyChainUseCase.execute(KEY_STORAGE_ID_DEVICE_KEY),
                                            password_dispositivo = getValueFromKeyChainUseCase.execute(
                                                KEY_STORAGE_PASSWORD_DEVICE_KEY
                                            ),
                                            nifTitular = userWithReferenceModel?.nif.orEmpty(),
                                            hashReferenciaTitular = userWithReferenceModel?.hashReferencia.orEmpty(),
                                            cookiesWww12 = cookies,
                                            cookiesWww12Conyuge = cookies,
                                            isConyuge = true,
                                            isIdsAdicionalesDesafio = false,
                                            idsAdicionalesDesafio = "",
                                        )
                                    )!!

                                    when (resultadoSelectorGuiado.status) {
                                        STATUS_OK -> {
                                            // == true treats a null flag as not registered. A
                                            // registered person gets a PIN SMS request with the
                                            // authentication cookies. Otherwise the flow completes
                                            // with empty ids and NO_REGISTRADO_EN_CLAVE is sent.
                                            if (resultadoSelectorGuiado.respuesta!!.registradoEnClave == true) {
                                                // Obtenemos el PINSms
                                                flujoObtenerCookiesIdsAdicionalesObtenerPinSms(
                                                    nif = conyugeHijo,
                                                    cookiesWww12 = cookies,
                                                    isReenviarPinSms = false,
                                                    cualTitular = cualTitular,
                                                )

                                            } else {
                                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                                    ObtenerCookiesIdsAdicionalesModel("", "")
                                                )
                                                sendSingleEvent(
                                                    EmaExtraData(
                                                        EVENT_FLOW_ID_ADICIONALES_NO_REGISTRADO_EN_CLAVE
                                                    )
                                                )
                                            }
                                        }

                                        // KO completes with empty ids and logs. 3500 asks for a
                                        // restart; other codes go to the standard handler.
                                        STATUS_KO -> {
                                            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                                ObtenerCookiesIdsAdicionalesModel("", "")
                                            )
                                            LogManager().log(
                                                BaseViewModel::class.java.name,
                                                "${resultadoSelectorGuiado.codigo_error}: ${resultadoSelectorGuiado.mensaje}",
                                                resultadoSelectorGuiado.crashlytics == ES_CRASHLYTICS,
                                                LoggerUtils.LogLevel.ERROR
                                            )
                                            when (resultadoSelectorGuiado.codigo_error) {
                                                CODIGO_ERROR_INTENTOS_EXCEDIDOS -> sendSingleEvent(
                                                    EmaExtraData(
                                                        EVENT_REINICIAR_APP,
                                                        resultadoSelectorGuiado.mensaje
                                                    )
                                                )

                                                else -> {
                                                    manageStandardKoResponse(
                                                        response = resultadoSelectorGuiado,
                                                        className = BaseViewModel::class.java.name
                                                    )
                                                }
                                            }
                                        }

                                        else -> {
                                            // An unknown status ends the flow empty before being
                                            // reported.
                                            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                                ObtenerCookiesIdsAdicionalesModel("", "")
                                            )
                                            manageUnknownResponse(
                                                response = resultadoSelectorGuiado,
                                                className = BaseViewModel::class.java.name,
                                            )
                                        }
                                    }

                                } catch (e: Exception) {
                                    // Completes with empty ids, then sends 25102, 25101, 25103 or
                                    // 25104 by exception type, with the message.
                                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                        ObtenerCookiesIdsAdicionalesModel("", "")
                                    )
                                    when (e) {
                                        is NoInternetException -> {
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    25102,
                                                    e.message
                                                )
                                            )
                                        }

                                        is TimeoutException -> {
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    25101,
                                                    e.message
                                                )
                                            )
                                        }

                                        is HostException -> {
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    25103,
                                                    e.message
                                                )
                                            )
                                        }

                                        else -> {
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    25104,
                                                    e.message
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Every KO from the authentication is logged before the per-code handling.
                    STATUS_KO -> {
                        LogManager().log(
                            BaseViewModel::class.java.name,
                            "${response.codigo_error}: ${response.mensaje}",
                            response.crashlytics == ES_CRASHLYTICS,
                            LoggerUtils.LogLevel.ERROR
                        )
                        // "-8" sends EVENT_ASK_BIRTHDAY_DNI and "-10" sends
                        // EVENT_ASK_BIRTHDAY_NIE, both with the server message and without closing
                        // the modal or completing the deferred, so the flow can continue with
                        // another call of this method. "451", "3500" and any other code complete
                        // with empty ids and close the modal.
                        when (response.codigo_error) {
                            CODIGO_ERROR_NO_REGISTRADO -> sendSingleEvent(
                                EmaExtraData(
                                    EVENT_ASK_BIRTHDAY_DNI,
                                    response.mensaje
                                )
                            )
                            // 451 shows the server message as an error when crashlytics is "S" and
                            // as a notice otherwise, after closing the modal.
                            CODIGO_ERROR_FORMULARIO -> {
                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                                sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_CLOSE_MODAL_DESAFIO_WWW12))
                                if (response.crashlytics == ES_CRASHLYTICS) {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_SERVER_MESSAGE_ERROR,
                                            response.mensaje
                                        )
                                    )
                                } else {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_SERVER_MESSAGE_AVISO,
                                            response.mensaje
                                        )
                                    )
                                }
                            }
                            // The flow is completed and the modal closed before the restart event.
                            CODIGO_ERROR_INTENTOS_EXCEDIDOS -> {
                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                                sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_CLOSE_MODAL_DESAFIO_WWW12))
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        response.mensaje
                                    )
                                )
                            }
                            CODIGO_ERROR_SERVICIO_NO_DISPONIBLE -> sendSingleEvent(
                                EmaExtraData(
                                    EVENT_ASK_BIRTHDAY_NIE,
                                    response.mensaje
                                )
                            )
                            else -> {
                                // Closes the modal before completing, unlike the selector KO
                                // paths, which have no modal to close.
                                sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_CLOSE_MODAL_DESAFIO_WWW12))
                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                                manageStandardKoResponse(response = response, className = BaseViewModel::class.java.name)
                            }
                        }
                    }

                    else -> {
                        // An unknown status closes the modal, completes with empty ids and is
                        // reported as unknown.
                        sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_CLOSE_MODAL_DESAFIO_WWW12))
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                        manageUnknownResponse(response = response, className = BaseViewModel::class.java.name)
                    }
                }

            } catch (e: Exception) {
                // Any exception closes the modal and completes, then sends 20902, 20901, 20903 or
                // 20904 by exception type, with the message.
                sendSingleEvent(EmaExtraData(EVENT_FLOW_ID_ADICIONALES_CLOSE_MODAL_DESAFIO_WWW12))
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(
                            EmaExtraData(
                                20902,
                                e.message
                            )
                        )
                    }

                    is TimeoutException -> {
                        sendSingleEvent(
                            EmaExtraData(
                                20901,
                                e.message
                            )
                        )
                    }

                    is HostException -> {
                        sendSingleEvent(
                            EmaExtraData(
                                20903,
                                e.message
                            )
                        )
                    }

                    else -> {
                        sendSingleEvent(
                            EmaExtraData(
                                20904,
                                e.message
                            )
                        )
                    }
                }
            }
            // Sent after the outer try/catch, so it also follows the continuations started above.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Request values and response codes for the challenge continue handling and its helpers.
    // CODIGO_ERROR_INTENTOS_EXCEDIDOS holds the same "3500" that other methods compare as a
    // literal, and the two key chain key constants equal literals used elsewhere. Changing a
    // constant does not change those literals.
    companion object {
        /**
         * Sent as botonAutenticacionDebil in the authentication request.
         */
        private const val BOTON_CONTINUAR = "Continuar"
        /**
         * Sent as the APP field of the authentication request.
         */
        private const val ES_MAYOR_DE_EDAD = "S"
        internal const val STATUS_OK = "OK"
        internal const val STATUS_KO = "KO"
        internal const val FORMATO_JSON = "json"
        internal const val ES_CRASHLYTICS = "S"
        /**
         * Compared with codigo_error, so the value must match the server text exactly, sign
         * included.
         */
        internal const val CODIGO_ERROR_SERVICIO_NO_DISPONIBLE = "-10"
        internal const val KEY_STORAGE_ID_DEVICE_KEY = "id_device_key"
        internal const val KEY_STORAGE_PASSWORD_DEVICE_KEY = "pasword_device_key"
        private const val CODIGO_ERROR_NO_REGISTRADO = "-8"
        private const val CODIGO_ERROR_FORMULARIO = "451"
        private const val CODIGO_ERROR_INTENTOS_EXCEDIDOS = "3500"
    }

    // region Flujo Obtener Cookies Adicionales
    fun flujoObtenerCookiesIdsAdicionalesObtenerPinSms (
        nif: String,
        cookiesWww12: String,
        isReenviarPinSms: Boolean,
        cualTitular: Int) {

        // Requests a PIN SMS after the selector found the conyuge/hijo registered. It sends the
        // first four characters of generateRandomCode, the cookies in the sixth and eighth
        // positions, the nif, and the flags true and false. OK leaves the deferred open; KO, an
        // unknown status and exceptions complete it with empty ids.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                val clavePin = generateRandomCode

                val requestObtenerPin = RequestObtenerPinModel(
                        "S",
                        clavePin.take(4),
                        "json",
                        "SMS",
                        null,
                        cookiesWww12,
                        nif,
                        cookiesWww12,
                        true,
                        false,
                        ""
                )

                val obtenerPinResponse = obtenerPinUseCase.execute(requestObtenerPin)!!

                when (obtenerPinResponse.status) {
                    "OK" -> {
                        // A visible message is sent as an error when crashlytics is "S" and as a
                        // notice otherwise.
                        when (obtenerPinResponse.visible) {
                            "S" -> {
                                when (obtenerPinResponse.crashlytics) {
                                    "S" -> sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, obtenerPinResponse.mensaje))
                                    else -> sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, obtenerPinResponse.mensaje))
                                }
                            }
                        }

                        // As in the WWW6 variant, cookies returned by the server that differ from
                        // the passed ones replace them and are saved as WWW12. Example: "a=1"
                        // passed and "a=2" returned saves "a=2".
                        var cookies = cookiesWww12
                        if (obtenerPinResponse.cookies != cookiesWww12) {
                            cookies = obtenerPinResponse.cookies
                            saveCookiesWww12UseCase.execute(cookies)
                        }

                        // A resend uses event 171, otherwise 170. These are numeric ids rather
                        // than named constants, so the view must handle these exact numbers.
                        val idViewEvent = when (isReenviarPinSms) {
                            true -> 171
                            else -> 170
                        }

                        // The model carries the full generated value, the phone number or "", the
                        // possibly updated cookies and cualTitular.
                        val data = ObtenerClavePinSmsModel(
                            nif,
                            clavePin,
                            obtenerPinResponse.respuesta!!.movil ?: "",
                            cookies,
                            cualTitular)

                        sendSingleEvent(EmaExtraData(idViewEvent, data))
                    }
                    "KO" -> {

                        // Manejo de parámetros de respuesta "Invalid"
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))

                        // 3500 is logged and asks for a restart. Other codes go to the standard
                        // handler, after the flow was already completed above.
                        when (obtenerPinResponse.codigo_error) {
                            "3500" -> {
                                LogManager().log(BaseViewModel::class.java.name, "${obtenerPinResponse.codigo_error}: ${obtenerPinResponse.mensaje}", obtenerPinResponse.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, obtenerPinResponse.mensaje))
                            }
                            else -> manageStandardKoResponse(obtenerPinResponse, BaseViewModel::class.java.name)
                        }
                    }
                    else -> {
                        //Limpieza de variables en ViewModel
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                            ObtenerCookiesIdsAdicionalesModel("", "")
                        )

                        // An unknown status ends the flow empty before being reported.
                        manageUnknownResponse(obtenerPinResponse, BaseViewModel::class.java.name)
                    }
                }
            } catch (e: Exception) {
                //Limpieza de variables en ViewModel
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                    ObtenerCookiesIdsAdicionalesModel("", "")
                )

                // Logs the exception message with the flag true before mapping the type to 23602,
                // 23601, 23603 or 23604.
                LogManager().log(BaseViewModel::class.java.name, "${e.message}", true, LoggerUtils.LogLevel.ERROR)

                when(e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(23602, e.message))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(23601, e.message))
                    is HostException -> sendSingleEvent(EmaExtraData(23603, e.message))
                    else -> sendSingleEvent(EmaExtraData(23604, e.message))
                }
            }
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }
    // endregion

    // region Flujo Validar Pin Adicionales
    fun flujoCentralizadoObtenerCookiesIdsAdicionalesValidarPinAdicionales(nif: String, codigo: String, pin: String, cookiesWww12: String, cualTitular: Int) {
        // Validates the SMS PIN together with the additional ids stored in preferences. OK
        // extracts the returned cookies, saves them according to cualTitular through copies of the
        // preferences, and posts the response to messageDesafioWww6ClavePinSms without completing
        // the deferred. KO, an unknown status and exceptions complete it with empty ids. This
        // method sends no progress events.
        executeUseCase {
            try {
                //Obtener los IDS adicionales desde las preferencias
                val response: PreferencesModel = getPreferencesUseCase.execute(Unit)

                // Positional fields: code, PIN, cookies, and the ids read from preferences just
                // above.
                val requestValidaPinAdicionales = RequestValidaPinAdicionalesModel(
                        codigo, pin, cookiesWww12,
                        response.preferencesActiveUserModel.idadicionales)

                // A null response throws at !! and the catch reports 26304.
                val validaPinResponse = validarPinAdicionalesUseCase.execute(requestValidaPinAdicionales)!!
                when (validaPinResponse.status) {
                    "OK" -> {
                        // Obtener cookies necesarias
                        val cookiesExtraccionCompletas =
                                CookiesUtils.extraerCookiesCompletasAdicionales(validaPinResponse.cookies.split(";;"))

                        // Guardar las cookies desafio en preferencias
                        when (cualTitular) {
                            // Only cualTitular 0 or 2 also stores nif as nifConyuge, marked
                            // identified. Values 3 to 6 update just the cookies, and any other
                            // value saves nothing while the response is still posted below.
                            0, 2 -> {
                                // copy builds new preference objects instead of changing the
                                // loaded ones. The saved value is whatever the lambda returns.
                                savePreferencesUseCase.execute { preferences ->
                                    preferences.copy(
                                        preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                                            idadicionales = cookiesExtraccionCompletas,
                                            seHaIdentificadoConyuge = true,
                                            nifConyuge = nif
                                        )
                                    )
                                }
                            }
                            3, 4, 5, 6 -> {
                                savePreferencesUseCase.execute { preferences ->
                                    preferences.copy(
                                        preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                                            idadicionales = cookiesExtraccionCompletas
                                        )
                                    )
                                }
                            }
                        }

                        // Posted whatever cualTitular was, after any saving.
                        messageDesafioWww6ClavePinSms.postValue(validaPinResponse)
                    }
                    "KO" -> {

                        // Manejo de parámetros de respuesta "Invalid"
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))

                        // 3500 is logged and asks for a restart. Other codes go to the standard
                        // handler.
                        when (validaPinResponse.codigo_error) {
                            "3500" -> {
                                LogManager().log(BaseViewModel::class.java.name, "${validaPinResponse.codigo_error}: ${validaPinResponse.mensaje}", validaPinResponse.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, validaPinResponse.mensaje))
                            }
                            else -> manageStandardKoResponse(validaPinResponse, BaseViewModel::class.java.name)
                        }
                    }
                    else -> {
                        //Limpieza de variables en ViewModel
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                            ObtenerCookiesIdsAdicionalesModel("", "")
                        )

                        // An unknown status ends the flow empty before being reported.
                        manageUnknownResponse(validaPinResponse, BaseViewModel::class.java.name)
                    }
                }
            } catch (e: Exception) {
                //Limpieza de variables en ViewModel
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                    ObtenerCookiesIdsAdicionalesModel("", "")
                )

                // Logs with the flag true, then sends 26302, 26301, 26303 or 26304 by exception
                // type.
                LogManager().log(BaseViewModel::class.java.name, "${e.message}", true, LoggerUtils.LogLevel.ERROR)

                when(e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(26302, e.message))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(26301, e.message))
                    is HostException -> sendSingleEvent(EmaExtraData(26303, e.message))
                    else -> sendSingleEvent(EmaExtraData(26304, e.message))
                }
            }
        }
    }
    // endregion

    /* OBTENER COOKIES IDS ADICIONALES */
    fun flujoCentralizadoObtenerCookiesIdsAdicionalesPeticionValidada(cookiesIdAdicionales: String) {
        // Completes the additional ids deferred with the given cookies and an empty code, so
        // flujoCentralizadoObtenerCookiesIdsAdicionales returns them.
        executeUseCase(action = {
            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                ObtenerCookiesIdsAdicionalesModel(cookiesIdAdicionales, "")
            )
        })
    }

    /* OBTENER ACCESO A DNIe POR WWW */
    suspend fun flujoCentralizadoAccesoDnieWww1(variante: Int): CertificadoNfcModel? {
        // A fresh deferred is created before any branch, since the version check and the reuse
        // paths complete it synchronously.
        certificadoNfcFlujoCentralizado = CompletableDeferred()
        // Below Android 10 (Build.VERSION_CODES.Q) the flow first completes with null, which
        // clears the stored certificate for this variante, and then sends the version event. The
        // await below returns null at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            finalizarFlujoCentralizadoAccesoDnieWww1(variante, null)
            sendSingleEvent(
                EmaExtraData(
                    eventId = EVENT_FLOW_WWW1_DNIE_VERSION_MENOR_ANDROID_10
                )
            )
        } else when (variante) {
            // 12352 and 12353 may reuse a certificate kept for service calls, 12354 and 12357 one
            // kept for web access, and any other value starts the NFC dialog.
            12352,
            12353 ->
                flujoCentralizadoAccesoLlamadasWsDnieWww1(variante = variante)
            12354 ->
                flujoCentralizadoAccesoWebViewDnieWww1(variante = variante)
            12357 ->
                flujoCentralizadoAccesoWebViewDnieWww1(variante = variante)
            else ->
                flujoCentralizadoAccesoDnieWww1Iniciar(variante = variante)
        }
        // Returns the certificate, or null when the flow ended without one.
        return certificadoNfcFlujoCentralizado.await()
    }

    // With a certificate: 12352 and 12353 cache it and complete; 12354 and 12357 first check it
    // against the active user; other variantes complete without caching. With null: the stored
    // certificate for the variante is cleared and the flow completes with null.
    fun finalizarFlujoCentralizadoAccesoDnieWww1(
        variante: Int,
        certificadoNfcModel: CertificadoNfcModel?
    ) {
        if (certificadoNfcModel != null) {
            when (variante) {
                12352,
                12353 -> {
                    // Cached in the BaseActivity companion, where isCertificadoNfcServicios
                    // decides whether a later call reuses it.
                    certificadoNfc = certificadoNfcModel
                    certificadoNfcFlujoCentralizado.complete(certificadoNfcModel)
                }
                // Completion happens later, inside the executeUseCase block of
                // finalizarFlujoCentralizadoAccesoDnieWww1WebView, not before this method returns.
                12354,
                12357 ->
                    finalizarFlujoCentralizadoAccesoDnieWww1WebView(variante, certificadoNfcModel)
                else ->
                    certificadoNfcFlujoCentralizado.complete(certificadoNfcModel)
            }
        } else {
            // clearCertificadoNfcOnError receives the variante, so clearing depends on which flow
            // failed.
            clearCertificadoNfcOnError(variante)
            certificadoNfcFlujoCentralizado.complete(certificadoNfcModel)
        }
    }

    // When isCertificadoNfcServicios is set, it finalizes with the cached certificadoNfc without
    // reading the card again; otherwise it opens the NFC dialog.
    private fun flujoCentralizadoAccesoLlamadasWsDnieWww1(variante: Int) {
        // Se comprueba si ya hay un certificado almacenado y se reutiliza sin tener
        // que volver a ejecutar la lectura con NFC del DNIe
        if (isCertificadoNfcServicios) {
            finalizarFlujoCentralizadoAccesoDnieWww1(variante, certificadoNfc)
        } else {
            flujoCentralizadoAccesoDnieWww1Iniciar(variante)
        }
    }

    // Same reuse rule, checked with isCertificadoNfcWeb for the web variantes.
    private fun flujoCentralizadoAccesoWebViewDnieWww1(variante: Int) {
        // Se comprueba si ya hay un certificado almacenado y se reutiliza sin tener
        // que volver a ejecutar la lectura con NFC del DNIe
        if (isCertificadoNfcWeb) {
            finalizarFlujoCentralizadoAccesoDnieWww1(variante, certificadoNfc)
        } else {
            flujoCentralizadoAccesoDnieWww1Iniciar(variante)
        }
    }

    // Sends the NFC dialog event with the variante as data. The deferred completes when finalizar
    // is called with the result of the reading.
    private fun flujoCentralizadoAccesoDnieWww1Iniciar(variante: Int) {
        // Solicita el acceso al certificado del DNIe para la variante indicada
        sendSingleEvent(
            EmaExtraData(
                eventId = EVENT_FLOW_WWW1_DNIE_SHOW_DIALOG_NFC,
                data = variante
            )
        )
    }

    // Completes with the certificate only when it matches the active user found through
    // preferences. Example: active NIF "X1" and docNif "X1" cache and return it; docNif "X2"
    // clears it, returns null and sends the error event; no stored user clears it and returns
    // null.
    private fun finalizarFlujoCentralizadoAccesoDnieWww1WebView(
        variante: Int,
        certificadoNfcModel: CertificadoNfcModel
    ) {
        executeUseCase(action = {
            val userPreferences = getPreferencesUseCase.execute(Unit)
            val user = getUserByNifUseCase.execute(userPreferences.preferencesActiveUserModel.activeUserNif)
            when {
                // No user found for the stored NIF clears the certificate for this variante and
                // ends with null.
                user == null -> {
                    clearCertificadoNfcOnError(variante)
                    certificadoNfcFlujoCentralizado.complete(null)
                }
                // The NIFs match, so the certificate becomes the cached one for later reuse.
                certificadoNfcModel.docNif == user.nif -> {
                    certificadoNfc = certificadoNfcModel
                    certificadoNfcFlujoCentralizado.complete(certificadoNfcModel)
                }
                // Once the user is non-null and the NIFs differ, this is the only case left, so
                // each branch of the when completes the deferred.
                user.nif != certificadoNfcModel.docNif -> {
                    // Se ha detectado un cambio de usuario durante el proceso
                    // de acceso al certificado del DNIe
                    clearCertificadoNfcOnError(variante)
                    certificadoNfcFlujoCentralizado.complete(null)
                    sendSingleEvent(
                        EmaExtraData(
                            eventId = EVENT_FLOW_WWW1_DNIE_ERROR_USUARIO_ACTIVO_NIF_LEIDO
                        )
                    )
                }
            }
        })
    }

    /* INICIAR DIALOG WEBVIEW */
    fun showWebViewDialog(idioma: String, url: String) {
        // Reads the app cookies when the method runs and sends them with the language and URL in
        // ShowWebViewDialogModel.
        executeUseCase(action = {
            val cookies = readCookiesAppMovilUseCase.execute(Unit)
            sendSingleEvent(
                EmaExtraData(
                    eventId = EVENT_SHOW_WEB_VIEW_DIALOG,
                    data = ShowWebViewDialogModel(
                        idioma = idioma,
                        url = url,
                        cookies
                    )
                )
            )
        })
    }

    /* AVISO CON ICONO: the view shows the message in a notice dialog with the given icon */
    fun showDialogAviso(mensaje: String, icono: Int) {
        // The Pair holds the message first and the icon second, and the receiver must read them in
        // that order.
        sendSingleEvent(EmaExtraData(EVENT_SHOW_AVISO_CON_ICONO, Pair(mensaje, icono)))
    }

    /* OBTENER TOKEN PARA INICIAR DE REUNIÓN DE ZOOM */
    fun getJwtToken(zoomMeetingData: ZoomMeetingData) {
        // The action is built by jwtTokenStep from the meeting data and this view model.
        executeUseCase(action = jwtTokenStep(zoomMeetingData, this))
    }

    /* INICIALIZACIÓN ZOOM */

    fun sendEventZoomInitializedOk() {
        // The event is sent from inside executeUseCase rather than directly, the same as in the KO
        // counterpart below.
        executeUseCase (
            action = {
                sendSingleEvent(
                    EmaExtraData(eventId = EVENT_ZOOM_INITIALIZED_OK)
                )
            }
        )
    }

    // Mirrors the OK method, sending EVENT_ZOOM_INITIALIZED_KO without data.
    fun sendEventZoomInitializedKo() {
        executeUseCase (
            action = {
                sendSingleEvent(
                    EmaExtraData(eventId = EVENT_ZOOM_INITIALIZED_KO)
                )
            }
        )
    }

    // Empty override: nothing runs on the first start, whether or not the state was preloaded.
    override fun onStartFirstTime(statePreloaded: Boolean) {}
}
