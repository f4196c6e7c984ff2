package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConReferenciaModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.usecase.AltaUsuarioConReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Drives the login with NIF and reference: it registers the user, syncs notices, obtains session
 * cookies when there is no active user, then navigates to the reference result screen. Every
 * failure is turned into a single event for the view.
 */
class ReferenceLoginViewModel(
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val preferencesManager: PreferencesManager,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val altaUsuarioConReferenciaUseCase: AltaUsuarioConReferenciaUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase
) : AppViewModel<ReferenceLoginState, HomeNavigator.Navigation>() {

    /**
     * Starts empty and is only set by the use case launched in onStart. It feeds
     * AuthenticationUtils and the result state.
     */
    private var idioma: String = ""

    /**
     * Initial State
     */
    override fun createInitialViewState() = ReferenceLoginState()

    /**
     * On start
     *
     * @param inputState
     */
    override fun onStart(inputState: EmaState<ReferenceLoginState>): Boolean {
        executeUseCase {
            idioma = preferencesManager.getLanguageApp()
        }

        return super.onStart(inputState)
    }

    fun updateStateData(reference: String) {
        updateViewState(false) {
            copy(reference = reference)
        }
    }

    /**
     * On log in clicked
     *
     * @param nif
     * @param reference
     */
    fun onLoginClicked(
        nif: String, reference: String, continueToSubmitDeclaration: Boolean,
        ejercicio: String, cookiesWww12: String, registradoEnClave: Boolean?,
        activadoAppClave: Boolean?, activadoPin: Boolean?, accion: String, idElemento: String,
        declaraciones: List<DeclaracionModel>, cualTitular: Int, declaracion: DeclaracionModel,
        payType: String
    ) {
        // Any exception thrown in this block, including the NullPointerException from a !! on a
        // null response or hash, ends in the catch below.
        executeUseCase {

            try {
                // Show loading
                sendSingleEvent(EmaExtraData(2))

                val idKeyChain = getValueFromKeyChainUseCase.execute("id_device_key")
                val passwordKeyChain =
                    getValueFromKeyChainUseCase.execute("pasword_device_key")

                val responseAltaUsuario =
                    altaUsuarioConReferenciaUseCase.execute(
                        RequestAltaUsuarioConReferenciaModel(
                            nif,
                            reference,
                            idKeyChain,
                            passwordKeyChain,
                            cookiesWww12
                        )
                    )

                // Hide loading
                sendSingleEvent(EmaExtraData(3))

                // A null response throws here and is reported through the generic exception event.
                when (responseAltaUsuario!!.status) {

                    "OK" -> {

                        // users[0] is read on every OK path, so an empty list throws
                        // IndexOutOfBoundsException and ends in the generic exception event.
                        val users = AuthenticationUtils(idioma).getUserFromRespuesta(responseAltaUsuario.respuesta!!)
                        saveUsersUseCase.execute(users)


                        // A "KO" from the notice sync only emits an event. The login flow still
                        // continues.
                        val avisso = syncNoticesUseCase.execute(responseAltaUsuario.respuesta?.avisos)

                        when (avisso) {
                            "KO" -> sendSingleEvent(EmaExtraData(24, 30215))
                        }

                        val prefs = getPreferencesUseCase.execute(Unit)

                        // The cookie request and the write of activeUserNif happen only when no
                        // user is active yet. Otherwise the flow goes straight to the result
                        // screen with the existing session.
                        if (prefs.preferencesActiveUserModel.activeUserNif.isEmpty()) {

                            // Si el usuario no debe avanzar en el flujo de añadir declaracion en venta, ejecutamos
                            // inicio sesion para recuperar la cookie
                            if (!continueToSubmitDeclaration) {

                                sendSingleEvent(EmaExtraData(2))

                                val nifUser = nif
                                // Only the SHA-512 hash of the reference is sent to the server.
                                // The plain reference still goes into the result state and onto
                                // users[0].
                                val referenceUser = applyHashWithSHAUseCase.execute(
                                    ApplyHashWithSHAUseCase.Input(
                                        "SHA-512",
                                        reference
                                    )
                                )

                                // This request differs from the one in the other branch only in
                                // its third field, which is empty here.
                                val responseInicioSesionSinCert = inicioSesionReferenciaUseCase.execute(
                                    RequestInicioSesionReferenciaModel(nifUser, referenceUser!!, "", "")
                                )

                                sendSingleEvent(EmaExtraData(3))
                                when (responseInicioSesionSinCert.status) {

                                    "OK" -> {
                                        // Cookie correcta
                                        if (responseInicioSesionSinCert.cookies.isNotEmpty()) {

                                            // Obtenemos el separador;; de una posible respuesta con mas de 1 cookie
                                            val cookiesResponseUnpack = responseInicioSesionSinCert.cookies.split(";;")

                                            // Obtenemos la cookie de la respuesta
                                            val newCookies = CookiesUtils.obtenerCookies(cookiesResponseUnpack)

                                            // Only the www9 cookie store receives the new cookies,
                                            // and the www6 and www12 stores are blanked. With an
                                            // empty cookie string none of the three stores is
                                            // touched, but the NIF is still saved and navigation
                                            // still happens.
                                            saveCookiesWww9UseCase.execute(newCookies)
                                            saveCookiesWww6UseCase.execute("")
                                            saveCookiesWww12UseCase.execute("")
                                        }

                                        // Preferences are read again here, after any cookie use
                                        // case above, so the copy is built on current values.
                                        val preferenciasModel = getPreferencesUseCase.execute(Unit)
                                        savePreferencesUseCase.execute {
                                            preferenciasModel.copy(
                                                preferencesActiveUserModel = preferenciasModel.preferencesActiveUserModel.copy(
                                                    activeUserNif = nif
                                                )
                                            )
                                        }

                                        sendSingleEvent(EmaExtraData(6))

                                        // This path passes null where the other two paths pass
                                        // idElemento.
                                        navigate(
                                            HomeNavigator.Navigation.ReferenceLoginToReferenceResult(
                                                GetReferenceResultState(
                                                    users[0].nombrePrintable, nif, reference, "",
                                                    false, continueToSubmitDeclaration, ejercicio,
                                                    false, false, idioma, getUsersFromDbUseCase.execute(Unit).size == 1,
                                                    "", false, false,
                                                    registradoEnClave, activadoAppClave, activadoPin, accion, null, cualTitular,
                                                    declaraciones, declaracion, payType
                                                )
                                            )
                                        )
                                    }

                                    "KO" -> {
                                        // The boolean is true only when the response's crashlytics
                                        // field is exactly "S".
                                        LogManager().log(
                                            ReferenceLoginViewModel::class.java.name,
                                            "${responseInicioSesionSinCert.codigo_error}: ${responseInicioSesionSinCert.mensaje}",
                                            responseInicioSesionSinCert.crashlytics == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )

                                        // "3500" gets the same event as the "3500" case of the
                                        // registration response. All other codes go to the shared
                                        // handler.
                                        when (responseInicioSesionSinCert.codigo_error) {

                                            "3500" -> {
                                                sendSingleEvent(
                                                    EmaExtraData(
                                                        76,
                                                        responseInicioSesionSinCert.mensaje
                                                    )
                                                )
                                            }

                                            else -> manageStandardKoResponse(
                                                responseInicioSesionSinCert,
                                                ReferenceLoginViewModel::class.java.name
                                            )
                                        }
                                    }

                                    else -> manageUnknownResponse(
                                        responseInicioSesionSinCert,
                                        ReferenceLoginViewModel::class.java.name
                                    )
                                }
                            } else { // Recuperar la cookie
                                sendSingleEvent(EmaExtraData(2))

                                val nifUser = nif

                                // Obtenemos la referencia hasheada
                                val referenceEncoded = applyHashWithSHAUseCase.execute(
                                    ApplyHashWithSHAUseCase.Input(
                                        "SHA-512",
                                        reference
                                    )
                                )

                                // The third field is "cookieAdicional" here and empty in the
                                // branch above. The hash input is the same in both.
                                val responseInicioSesionSinCert = inicioSesionReferenciaUseCase.execute(
                                    RequestInicioSesionReferenciaModel(
                                        nifUser,
                                        referenceEncoded!!,
                                        "cookieAdicional",
                                        ""
                                    )
                                )

                                sendSingleEvent(EmaExtraData(3))
                                // The snapshot is taken before the response is handled. The 3..6
                                // case below saves a copy of it.
                                val prefsModel = getPreferencesUseCase.execute(Unit)

                                // Only "OK" is handled here. Any other status ends with the
                                // hide-loading event already sent, with no navigation and no
                                // further event.
                                when (responseInicioSesionSinCert.status) {

                                    "OK" -> {

                                        // Obtenemos el separador;; de una posible respuesta con mas de 1 cookie
                                        val cookiesResponseUnpack = responseInicioSesionSinCert.cookies.split(";;")

                                        // Obtenemos la cookie de la respuesta
                                        val newCookies = CookiesUtils.obtenerCookies(cookiesResponseUnpack)

                                        // For 0 and 2 the cookies and the active NIF are saved on
                                        // the preferences passed to the lambda. For 3..6 only the
                                        // cookies are replaced, on the snapshot read above. Any
                                        // other value saves nothing but still navigates.
                                        when (cualTitular) {
                                            0, 2 -> {
                                                // Actualizamos la cookie en la clase preferencias
                                                savePreferencesUseCase.execute { preferences ->
                                                    preferences.copy(
                                                        preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                                                            cookies = newCookies,
                                                            activeUserNif = nif
                                                        )
                                                    )
                                                }
                                            }

                                            3, 4, 5, 6 -> {
                                                savePreferencesUseCase.execute {
                                                    prefsModel.copy(
                                                        preferencesActiveUserModel = prefsModel.preferencesActiveUserModel.copy(
                                                            cookies = newCookies
                                                        )
                                                    )
                                                }
                                            }
                                        }

                                        navigate(
                                            HomeNavigator.Navigation.ReferenceLoginToReferenceResult(
                                                GetReferenceResultState(
                                                    users[0].nombrePrintable, nif, reference, "",
                                                    false, continueToSubmitDeclaration, ejercicio,
                                                    false, false, idioma, getUsersFromDbUseCase.execute(Unit).size == 1,
                                                    "", false, false,
                                                    registradoEnClave, activadoAppClave, activadoPin, accion, idElemento, cualTitular,
                                                    declaraciones, declaracion, payType
                                                )
                                            )
                                        )
                                    }
                                }
                            }

                        } else {
                            // Only this branch and the first cookie path emit event 6 before
                            // navigating.
                            sendSingleEvent(EmaExtraData(6))

                            navigate(
                                HomeNavigator.Navigation.ReferenceLoginToReferenceResult(
                                    GetReferenceResultState(
                                        users[0].nombrePrintable, nif, reference, "",
                                        false, continueToSubmitDeclaration, ejercicio,
                                        false, false, idioma,
                                        getUsersFromDbUseCase.execute(Unit).size == 1, "", false,
                                        false,
                                        registradoEnClave, activadoAppClave, activadoPin, accion, idElemento, cualTitular,
                                        declaraciones, declaracion, payType
                                    )
                                )
                            )
                        }

                        // This runs after navigation on every OK path. The users list was first
                        // saved without this assignment and is saved again here so users[0] keeps
                        // the plain reference.
                        users[0].referencia = reference
                        saveUsersUseCase.execute(users)
                    }

                    "KO" -> {
                        LogManager().log(
                            ReferenceLoginViewModel::class.java.name,
                            "${responseAltaUsuario.codigo_error}: ${responseAltaUsuario.mensaje}",
                            responseAltaUsuario.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )

                        // "76" and "77" produce the same event. Codes not listed here go to
                        // manageStandardKoResponse.
                        when (responseAltaUsuario.codigo_error) {
                            "2" -> {

                                sendSingleEvent(
                                    EmaExtraData(
                                        49,
                                        responseAltaUsuario.mensaje
                                    )
                                )
                            }
                            "76" ->
                                sendSingleEvent(EmaExtraData(15))

                            "95" -> sendSingleEvent(EmaExtraData(5))

                            "77" ->
                                sendSingleEvent(EmaExtraData(15))

                            "3500" -> sendSingleEvent(
                                EmaExtraData(
                                    76,
                                    responseAltaUsuario.mensaje
                                )
                            )

                            else -> manageStandardKoResponse(
                                responseAltaUsuario,
                                ReferenceLoginViewModel::class.java.name
                            )
                        }
                    }

                    else -> manageUnknownResponse(
                        responseAltaUsuario,
                        ReferenceLoginViewModel::class.java.name
                    )
                }
            } catch (exception: Exception) {
                // The exception can be thrown after the show-loading event, so the hide event is
                // sent first. Exceptions that are not one of the three types below, including the
                // NullPointerException from the !! calls, all map to 20404.
                sendSingleEvent(EmaExtraData(3))

                when (exception) {
                    is NoInternetException ->
                        sendSingleEvent(EmaExtraData(20402))

                    is TimeoutException ->
                        sendSingleEvent(EmaExtraData(20401))

                    is HostException ->
                        sendSingleEvent(EmaExtraData(20403))

                    else ->
                        sendSingleEvent(EmaExtraData(20404))
                }
            }
        }
    }
}
