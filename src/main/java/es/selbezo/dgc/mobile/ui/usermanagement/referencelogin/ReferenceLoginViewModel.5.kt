package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConCertificadoModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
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
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData

class ReferenceLoginViewModel(
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val preferencesManager: PreferencesManager,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase
) : AppViewModel<ReferenceLoginState, HomeNavigator.Navigation>() {

    /**
     * Registers the user of the given certificate, stores the returned users and opens the
     * reference result. When no user was active yet, it also logs in by reference first.
     */
    fun addUserFromCertificate(datosCertificado: DatosCertificadoModel, idioma: String) {
        executeUseCase {
            sendSingleEvent(EmaExtraData(2))
            try {
                preferencesManager.getPreferences()
                // Any non-empty activeUserNif counts as an already active user. This value is read
                // once, before registration, and decides the branch taken below.
                val userInitialized = getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif != ""
                val nifCertificado = datosCertificado.nif
                val idDeviceKey = getValueFromKeyChainUseCase.execute(
                    "id_device_key"
                )
                val passDeviceKey = getValueFromKeyChainUseCase.execute(
                    "pasword_device_key"
                )
                // The first field is left empty for registration, so the clave is not sent with
                // this request.
                val certificadoSoftware = CertificadoSoftwareModel(
                    "",
                    datosCertificado.certificado,
                    datosCertificado.password
                )
                val registroResponse = altaUsuarioConCertificadoUseCase.execute(
                    request = RequestAltaUsuarioConCertificadoModel(
                        nifCertificado,
                        idDeviceKey,
                        passDeviceKey,
                        "",
                        null,
                        null,
                        certificadoSoftware,
                        null,
                        true
                    )
                )
                // A null response throws here and is reported as the generic error 26704. Any
                // status other than "OK" or "KO" goes to manageUnknownResponse.
                when (registroResponse!!.status) {
                    "OK" -> {
                        // With no active user, the new user is also logged in by reference and
                        // becomes the active one. Otherwise the users are only stored, and the
                        // active NIF and cookies stay as they are.
                        if (!userInitialized) {
                            // Unlike the registration request above, this copy keeps the
                            // certificate clave and is stored globally before the reference login
                            // runs.
                            BaseActivity.certificadoSoftware = CertificadoSoftwareModel(
                                datosCertificado.clave,
                                datosCertificado.certificado,
                                datosCertificado.password
                            )
                            var userList: List<UserModel> = ArrayList()
                            if (registroResponse.respuesta != null) {
                                val authUtils = AuthenticationUtils(idioma)
                                userList =
                                    authUtils.getUserFromRespuesta(registroResponse.respuesta!!)
                            }
                            saveUsersUseCase.execute(
                                userList
                            )
                            val resultXml = syncNoticesUseCase.execute(
                                listNotices = registroResponse.respuesta?.avisos
                            )
                            // A failed notice sync shows event 24 but does not stop registration
                            // or navigation.
                            if (resultXml == "KO") {
                                sendSingleEvent(EmaExtraData(24, 30215))
                            }
                            val user = getUserByNifUseCase.execute(
                                datosCertificado.nif
                            )
                            // When no stored user matches the certificate NIF, nothing more
                            // happens on this path: no reference login, no cookies, no navigation.
                            // Only the final event 3 is sent.
                            user?.let {
                                val nif = user.nif
                                // The stored reference is sent only as its SHA-512 hash. A null
                                // hash throws and ends in the generic error event.
                                val ref = applyHashWithSHAUseCase.execute(
                                    ApplyHashWithSHAUseCase.Input("SHA-512", it.referencia)
                                )
                                val requestInicio =
                                    RequestInicioSesionReferenciaModel(nif, ref!!, "", "")
                                val result = inicioSesionReferenciaUseCase.execute(requestInicio)
                                when (result.status) {
                                    "OK" -> {
                                        LogManager().log(
                                            ReferenceLoginViewModel::class.java.name,
                                            "${result.codigo_error}: ${result.mensaje}",
                                            result.crashlytics == "S",
                                            LoggerUtils.LogLevel.DEBUG
                                        )
                                        // The cookie string arrives as entries joined by ";;".
                                        val arrayCookies = result.cookies.split(";;")
                                        val cookies = CookiesUtils.obtenerCookies(arrayCookies)
                                        // Only the www9 cookies are kept from this login. The www6
                                        // and www12 cookies are reset to an empty string so that
                                        // values from an earlier session are not reused.
                                        saveCookiesWww9UseCase.execute(cookies)
                                        saveCookiesWww6UseCase.execute("")
                                        saveCookiesWww12UseCase.execute("")
                                        // Preferences are read again after the login, so the copy
                                        // below changes only activeUserNif and keeps everything
                                        // else current.
                                        val newPreferences = getPreferencesUseCase.execute(Unit)
                                        savePreferencesUseCase
                                            .execute {
                                                newPreferences.copy(
                                                    preferencesActiveUserModel = newPreferences.preferencesActiveUserModel.copy(
                                                        activeUserNif = datosCertificado.nif
                                                    )
                                                )
                                            }
                                        sendSingleEvent(EmaExtraData(6))
                                        // The name and reference come from the registration
                                        // response, not from the user read above. An empty list
                                        // throws here, and the catch below turns that into event
                                        // 26704 after navigation has already been skipped.
                                        val nombre = userList[0].nombrePrintable
                                        val nifUsuario = datosCertificado.nif
                                        val referencia = userList[0].referencia
                                        // This is checked after saveUsersUseCase, so it is true
                                        // only when the saved list left exactly one user in the
                                        // database.
                                        val singleUser = getUsersFromDbUseCase.execute(Unit).size == 1
                                        val declaraciones: List<DeclaracionModel> = ArrayList()
                                        // The result screen receives mostly default values, an
                                        // empty declaration list and a blank DeclaracionModel.
                                        // Only the name, NIF, reference, language and single-user
                                        // flag come from this flow.
                                        navigate(
                                            HomeNavigator.Navigation.ReferenceLoginToReferenceResult(
                                                GetReferenceResultState(
                                                    nombre, nifUsuario, referencia, "", false, false, "",
                                                    false, false, idioma, singleUser, "", false, true,
                                                    false, false, false, "", "", 0,
                                                    declaraciones, DeclaracionModel(), ""
                                                )
                                            )
                                        )
                                    }
                                    "KO" -> {
                                        // Error code 3500 is logged at error level and its server
                                        // message is shown through event 76. Every other KO code
                                        // goes to the shared handler.
                                        if (result.codigo_error == "3500") {
                                            LogManager().log(
                                                ReferenceLoginViewModel::class.java.name,
                                                "${result.codigo_error}: ${result.mensaje}",
                                                result.crashlytics == "S",
                                                LoggerUtils.LogLevel.ERROR
                                            )
                                            sendSingleEvent(
                                                EmaExtraData(76, result.mensaje)
                                            )
                                        } else {
                                            manageStandardKoResponse(
                                                result,
                                                ReferenceLoginViewModel::class.java.name
                                            )
                                        }
                                    }
                                    else -> {
                                        manageUnknownResponse(
                                            result,
                                            ReferenceLoginViewModel::class.java.name
                                        )
                                    }
                                }
                            }
                        } else {
                            // This repeats the storing and notice sync of the first branch, but
                            // without the reference login.
                            var userList: List<UserModel> = ArrayList()
                            if (registroResponse.respuesta != null) {
                                val authUtils = AuthenticationUtils(idioma)
                                userList =
                                    authUtils.getUserFromRespuesta(registroResponse.respuesta!!)
                            }
                            saveUsersUseCase.execute(
                                userList
                            )
                            val resultXml = syncNoticesUseCase.execute(
                                listNotices = registroResponse.respuesta?.avisos
                            )
                            if (resultXml == "KO") {
                                sendSingleEvent(EmaExtraData(24, 30215))
                            }
                            sendSingleEvent(EmaExtraData(6))
                            // As in the first branch, an empty user list throws here and ends in
                            // event 26704.
                            val nombre = userList[0].nombrePrintable
                            val nifUsuario = datosCertificado.nif
                            val referencia = userList[0].referencia
                            val singleUser = getUsersFromDbUseCase.execute(Unit).size == 1
                            val declaraciones: List<DeclaracionModel> = ArrayList()
                            navigate(
                                HomeNavigator.Navigation.ReferenceLoginToReferenceResult(
                                    GetReferenceResultState(
                                        nombre, nifUsuario, referencia, "", false, false, "",
                                        false, false, idioma, singleUser, "", false, true,
                                        false, false, false, "", "", 0,
                                        declaraciones, DeclaracionModel(), ""
                                    )
                                )
                            )
                        }
                    }
                    "KO" -> {
                        // Same split as for the reference login: code 3500 shows the server
                        // message, and other KO codes use the shared handler.
                        if (registroResponse.codigo_error == "3500") {
                            LogManager().log(
                                ReferenceLoginViewModel::class.java.name,
                                "${registroResponse.codigo_error}: ${registroResponse.mensaje}",
                                registroResponse.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(76, registroResponse.mensaje)
                            )
                        } else {
                            manageStandardKoResponse(
                                registroResponse,
                                MainActivityViewModel::class.java.name
                            )
                        }
                    }
                    else -> {
                        manageUnknownResponse(
                            registroResponse,
                            MainActivityViewModel::class.java.name
                        )
                    }
                }
            } catch (e: Exception) {
                // The catch covers the whole flow, including navigation. Each exception type maps
                // to its own event: 26702 for no internet, 26701 for timeout, 26703 for host
                // errors and 26704 for anything else.
                sendSingleEvent(EmaExtraData(3))
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(26702))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(26701))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(26703))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(26704))
                    }
                }
            }
            // This runs on every path, after the catch as well, so event 3 always closes the event
            // 2 sent at the start.
            sendSingleEvent(EmaExtraData(3))
        }
    }

}
