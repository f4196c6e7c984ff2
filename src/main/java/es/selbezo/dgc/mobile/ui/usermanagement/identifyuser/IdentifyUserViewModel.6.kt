package es.selbezo.dgc.mobile.ui.usermanagement.identifyuser

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.ServerNoticeModelSimple
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConCertificadoModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeviceActivatedState
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData

import java.security.KeyStore

import javax.net.ssl.SSLSocketFactory

/**
 * Drives identification of a user from the NFC certificate. Every outcome is reported through
 * single events or navigation, and any exception is mapped to a single error event.
 */
class IdentifyUserViewModel(
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val getAllNoticesUseCase: GetAllNoticesUseCase,
    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase,
    private val saveTitularUseCase: SaveTitularUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase
) : AppViewModel<IdentifyUserState, HomeNavigator.Navigation>() {

    // Registers the user identified by the NFC certificate, stores the returned
    // users and notices, and navigates to the matching result screen.
    fun addUserFromNfc(
        docNif: String,
        keystore: KeyStore,
        dnieSSLSocketFactory: SSLSocketFactory,
        idioma: String
    ) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(2))
                // An existing user for this document stops the flow with its own event, and no
                // registration request is sent.
                val userExist = getUserByNifUseCase.execute(docNif)
                if (userExist != null) {
                    sendSingleEvent(EmaExtraData(118))
                } else {
                    val preferences = getPreferencesUseCase.execute(Unit)
                    // An empty active-user NIF means no active user. This flag chooses between the
                    // session branch and the reference-result branch after a successful
                    // registration.
                    val hasActiveUser: Boolean =
                        preferences.preferencesActiveUserModel.activeUserNif != ""
                    var requestAltaUsuario: RequestAltaUsuarioConCertificadoModel? = null

                    val titular = getTitularUseCase.execute(Unit)
                    // These fields are set before the request because the request carries
                    // BaseActivity.certificadoNfc itself. If certificadoNfc is null, the !! throws
                    // and the catch sends the generic error event.
                    BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                    BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = dnieSSLSocketFactory

                    // With no titular stored, the request sends every stored notice with avisosTD
                    // "S". Otherwise both notice fields are null.
                    if (titular == null) {

                        val listNotices = getAllNoticesUseCase.execute(Unit)
                        val noticeList = mutableListOf<ServerNoticeModelSimple>()
                        listNotices.forEach {
                            noticeList.add(ServerNoticeModelSimple(it))
                        }

                        // The keychain keys are looked up exactly as written. Renaming either one
                        // breaks the lookup unless the stored key is renamed too.
                        requestAltaUsuario =
                            RequestAltaUsuarioConCertificadoModel(
                                titularDoc = docNif,
                                uuidDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key"),
                                passwordDeviceKey = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                                token = "",
                                avisosTD = "S",
                                avisos = noticeList,
                                respuesta = null,
                                certificadoNfc = BaseActivity.certificadoNfc,
                                is400 = false
                            )
                    } else {
                        requestAltaUsuario =
                            RequestAltaUsuarioConCertificadoModel(
                                titularDoc = docNif,
                                uuidDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key"),
                                passwordDeviceKey = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                                token = "",
                                avisosTD = null,
                                avisos = null,
                                respuesta = null,
                                certificadoNfc = BaseActivity.certificadoNfc,
                                is400 = false
                            )
                    }

                    // A null response throws here and is reported through the generic error event
                    // in the catch.
                    val responseAltaUsuario =
                        altaUsuarioConCertificadoUseCase.execute(requestAltaUsuario)!!
                    if (responseAltaUsuario.status == "OK") {
                        if (!hasActiveUser) {
                            // The keystore and socket factory are reassigned before the session
                            // steps. The active-user branch below clears them instead.
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory =
                                dnieSSLSocketFactory
                            // Comprobar si el usuario es tutor
                            if (titular == null) {
                                // Only the first registration stores this document as titular.
                                // Later ones leave the stored titular unchanged.
                                saveTitularUseCase.execute(docNif)
                            }
                            // This stays empty when the response has no respuesta. In that case
                            // respuestaServer[0] further down throws, which ends in the generic
                            // error event.
                            var respuestaServer: List<UserModel> = mutableListOf()
                            responseAltaUsuario.respuesta?.let {
                                val c = AuthenticationUtils(idioma)
                                respuestaServer = c.getUserFromRespuesta(it)
                            }
                            saveUsersUseCase.execute(respuestaServer)
                            //save notices
                            val resSaveNotice = syncNoticesUseCase.execute(
                                responseAltaUsuario.respuesta?.avisos
                            )
                            // A failed notice sync only raises an event; registration and
                            // navigation still go ahead.
                            if (resSaveNotice == "KO") {
                                sendSingleEvent(EmaExtraData(24, 30215))
                            }

                            // The user is read back after saving so its stored referencia can be
                            // hashed. If it is not found, nothing navigates and no error event is
                            // sent, apart from hiding the loading.
                            val activatedUser = getUserByNifUseCase.execute(docNif)
                            if (activatedUser != null) {
                                val nombreTitular = activatedUser.nif

                                // The reference is sent as a SHA-512 hash. A null hash throws and
                                // goes to the catch.
                                val reference = applyHashWithSHAUseCase.execute(
                                    ApplyHashWithSHAUseCase.Input("SHA-512", activatedUser.referencia)
                                )!!
                                val oRequestIniciarSesionReferenciaLibre =
                                    RequestInicioSesionReferenciaModel(
                                        nombreTitular,
                                        reference,
                                        "",
                                        ""
                                    )
                                val responseIniciarSesionReferenciaLibre =
                                    inicioSesionReferenciaUseCase.execute(
                                        oRequestIniciarSesionReferenciaLibre
                                    )

                                // A successful login is still logged, at DEBUG level. The
                                // crashlytics flag is "S" when the server asks for it.
                                if (responseIniciarSesionReferenciaLibre.status == "OK") {
                                    LogManager().log(
                                        IdentifyUserViewModel::class.java.name,
                                        "${responseIniciarSesionReferenciaLibre.codigo_error}: ${responseIniciarSesionReferenciaLibre.mensaje}",
                                        responseIniciarSesionReferenciaLibre.crashlytics == "S",
                                        LoggerUtils.LogLevel.DEBUG
                                    )
                                    // Cookies are separated by ";;", and session and user-id
                                    // cookies are dropped. For example, "a=1;;JSESSIONID=x;;b=2"
                                    // becomes "a=1;;b=2". A null or empty cookie string saves "".
                                    val arrayCookies =
                                        responseIniciarSesionReferenciaLibre?.cookies?.split(";;")
                                    var cookies = ""
                                    arrayCookies?.forEach {
                                        if (!it.contains("JSESSIONID") &&
                                            !it.contains("aeat_id_usr_sede") &&
                                            !it.contains("sgat_id_usr_sede")
                                        ) {
                                            if (cookies == "") cookies = it
                                            else cookies += ";;$it"
                                        }
                                    }
                                    // Only the Www9 store gets the filtered cookies. The Www6 and
                                    // Www12 stores are cleared.
                                    saveCookiesWww9UseCase.execute(cookies)
                                    saveCookiesWww6UseCase.execute("")
                                    saveCookiesWww12UseCase.execute("")
                                    // Preferences are read again rather than reusing the copy from
                                    // the start, so the update is built on the current stored
                                    // values.
                                    val preferences = getPreferencesUseCase.execute(Unit)
                                    savePreferencesUseCase.execute(
                                        preferencesUpdate(
                                            preferences,
                                            docNif
                                        )
                                    )

                                    sendSingleEvent(EmaExtraData(6))

                                    // A first registration (no titular before) goes to device
                                    // activation. Otherwise it goes to the reference result built
                                    // from the first returned user.
                                    if (titular == null) {
                                        navigate(
                                            HomeNavigator.Navigation.GlobalToToDeviceActivated(
                                                DeviceActivatedState(
                                                    activatedUser,
                                                    idioma,
                                                    true
                                                )
                                            )
                                        )
                                    } else {
                                        // This assumes the server returned at least one user. An
                                        // empty list throws IndexOutOfBoundsException and ends in
                                        // the generic error event.
                                        val nombreCompletoAdministrado =
                                            respuestaServer[0].nombrePrintable
                                        val referenciaAdministrado =
                                            respuestaServer[0].referencia
                                        val getUserList = getUsersFromDbUseCase.execute(Unit)

                                        // This is true only when exactly one user is stored after
                                        // the save.
                                        val esUnAdministrado = getUserList.size == 1

                                        val getReferenceResultState = GetReferenceResultState(
                                            nombreUsuario = nombreCompletoAdministrado,
                                            documentoTitular = docNif,
                                            referencia = referenciaAdministrado,
                                            selectedLanguage = idioma,
                                            esUnAdministrado = esUnAdministrado
                                        )
                                        navigate(
                                            HomeNavigator.Navigation.GlobalToReferenceResult(
                                                getReferenceResultState
                                            )
                                        )
                                    }
                                } else {
                                    if (responseIniciarSesionReferenciaLibre.status == "KO") {
                                        // Error code "3500" shows the server's own message through
                                        // event 76. Other KO codes use the standard handling, and
                                        // any status other than OK or KO is treated as unknown.
                                        if (responseIniciarSesionReferenciaLibre.codigo_error == "3500") {
                                            LogManager().log(
                                                IdentifyUserViewModel::class.java.name,
                                                "${responseIniciarSesionReferenciaLibre.codigo_error}: ${responseIniciarSesionReferenciaLibre.mensaje}",
                                                responseIniciarSesionReferenciaLibre.crashlytics == "S",
                                                LoggerUtils.LogLevel.ERROR
                                            )
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    76,
                                                    responseIniciarSesionReferenciaLibre.mensaje
                                                )
                                            )
                                        } else {
                                            manageStandardKoResponse(
                                                responseIniciarSesionReferenciaLibre,
                                                IdentifyUserViewModel::class.java.name
                                            )
                                        }
                                    } else {
                                        manageUnknownResponse(
                                            responseIniciarSesionReferenciaLibre,
                                            IdentifyUserViewModel::class.java.name
                                        )
                                    }
                                }
                            }

                        } else { // si tiene usuario activo
                            // With an active user already present, the certificate's keystore and
                            // socket factory are cleared, and no session is started.
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = null
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = null
                            var respuestaServer: List<UserModel> = mutableListOf()

                            responseAltaUsuario.respuesta?.let {
                                val c = AuthenticationUtils(idioma)
                                respuestaServer = c.getUserFromRespuesta(it)
                            }
                            saveUsersUseCase.execute(
                                respuestaServer
                            )
                            //save notices
                            val resSaveNotice = syncNoticesUseCase.execute(
                                responseAltaUsuario.respuesta?.avisos
                            )
                            if (resSaveNotice == "KO") {
                                sendSingleEvent(EmaExtraData(24, 30215))
                            }

                            sendSingleEvent(EmaExtraData(6))

                            // As in the other branch, this needs a non-empty server user list, or
                            // the exception goes to the catch.
                            val nombreCompletoAdministrado =
                                respuestaServer[0].nombrePrintable
                            val referenciaAdministrado = respuestaServer[0].referencia
                            val getUserList = getUsersFromDbUseCase.execute(Unit)

                            // This is true only when exactly one user is stored after the save.
                            val esUnAdministrado = getUserList.size == 1

                            val getReferenceResultState = GetReferenceResultState(
                                nombreUsuario = nombreCompletoAdministrado,
                                documentoTitular = docNif,
                                referencia = referenciaAdministrado,
                                selectedLanguage = idioma,
                                esUnAdministrado = esUnAdministrado

                            )
                            navigate(
                                HomeNavigator.Navigation.GlobalToReferenceResult(
                                    getReferenceResultState
                                )
                            )

                        }
                    } else {
                        if (responseAltaUsuario.status == "KO") {
                            // This uses the same "3500" handling as the login response, but the
                            // log is tagged with MainActivityViewModel's class name.
                            if (responseAltaUsuario.codigo_error == "3500") {
                                LogManager().log(
                                    MainActivityViewModel::class.java.name,
                                    "${responseAltaUsuario.codigo_error}: ${responseAltaUsuario.mensaje}",
                                    responseAltaUsuario.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        76,
                                        responseAltaUsuario.mensaje
                                    )
                                )
                            } else {
                                manageStandardKoResponse(
                                    responseAltaUsuario,
                                    MainActivityViewModel::class.java.name
                                )
                            }
                        } else {
                            manageUnknownResponse(
                                responseAltaUsuario,
                                MainActivityViewModel::class.java.name
                            )
                        }
                    }


                }
            } catch (ex: Exception) {
                //Hide loading
                sendSingleEvent(EmaExtraData(3))
                // Network, timeout and host failures each get their own event code, and every
                // other exception gets 26704. The loading is hidden first in every case.
                if (ex is NoInternetException)
                    sendSingleEvent(EmaExtraData(26702))
                else if (ex is TimeoutException)
                    sendSingleEvent(EmaExtraData(26701))
                else if (ex is HostException)
                    sendSingleEvent(EmaExtraData(26703))
                else
                    sendSingleEvent(EmaExtraData(26704))
            }
            //Hide loading
            sendSingleEvent(EmaExtraData(3))
        }
    }

    /**
     * This screen configures no toolbar.
     */
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

}
