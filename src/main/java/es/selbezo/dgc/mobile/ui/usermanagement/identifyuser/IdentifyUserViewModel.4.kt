package es.selbezo.dgc.mobile.ui.usermanagement.identifyuser

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.ServerNoticeModelSimple
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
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
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData

class IdentifyUserViewModel(
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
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

    /**
     * Registers the user from a software certificate and, when no user was active before, logs in
     * with the stored reference before navigating. Every outcome ends in a single event, which
     * includes server KO, unknown status and thrown exceptions.
     */
    fun addUserFromCertificate(datosCertificado: DatosCertificadoModel, idioma: String, tenemosTitular: Boolean) {
        executeUseCase {
            // Sent before any preference, keychain or network work starts.
            sendSingleEvent(EmaExtraData(2))
            try {
                // These preferences are read before the request so that nifActivo reflects the
                // state before this registration. They are not reused when saving the active NIF
                // further down.
                val preferenciasActuales = getPreferencesUseCase.execute(Unit)
                val nifActivo = preferenciasActuales.preferencesActiveUserModel.activeUserNif
                val requestAltaUsuarioConCertificado =
                    if (!tenemosTitular) {
                        val todasNoticias = getAllNoticesUseCase.execute(Unit)
                        val serverNotices = mutableListOf<ServerNoticeModelSimple>()
                        for (it in todasNoticias) {
                            serverNotices.add(ServerNoticeModelSimple(it))
                        }
                        RequestAltaUsuarioConCertificadoModel(
                            nif = datosCertificado.nif,
                            idDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key"),
                            passwordDeviceKey = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                            idApp = "",
                            identificador = "S",
                            avisos = serverNotices,
                            certificadoSoftware = CertificadoSoftwareModel(
                                clave = "",
                                certificado = datosCertificado.certificado,
                                passwordCertificado = datosCertificado.password
                            ),
                            null,
                            true
                        )
                    } else {
                        RequestAltaUsuarioConCertificadoModel(
                            nif = datosCertificado.nif,
                            idDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key"),
                            passwordDeviceKey = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                            idApp = "",
                            identificador = null,
                            avisos = null,
                            certificadoSoftware = CertificadoSoftwareModel(
                                clave = "",
                                certificado = datosCertificado.certificado,
                                passwordCertificado = datosCertificado.password
                            ),
                            null,
                            true
                        )
                    }

                // A null response throws at the non-null assertion. The catch-all below turns it
                // into event 26704.
                val respuestaAltaUsuarioConCertificado =
                    altaUsuarioConCertificadoUseCase.execute(requestAltaUsuarioConCertificado)!!
                when (respuestaAltaUsuarioConCertificado.status) {
                    "OK" -> {

                        // The active NIF was read before the registration call, so an empty value
                        // means no user was active beforehand. Only in that case is the
                        // certificate kept in BaseActivity and the reference login run.
                        if (nifActivo == "") {
                            // The clave stored here comes from the certificate data, whereas the
                            // request above sent an empty clave.
                            BaseActivity.setCertificadoSoftware(
                                CertificadoSoftwareModel(
                                    clave = datosCertificado.clave,
                                    certificado = datosCertificado.certificado,
                                    passwordCertificado = datosCertificado.password
                                )
                            )

                            // The titular is saved only when none existed and no user was active
                            // before.
                            if (!tenemosTitular) {
                                saveTitularUseCase.execute(datosCertificado.nif)
                            }
                        }
                        // Guardamos todos los usuarios
                        var listaUsuarios: List<UserModel> = mutableListOf()
                        // When the response has no respuesta, an empty list is passed to
                        // saveUsersUseCase.
                        if (respuestaAltaUsuarioConCertificado.respuesta != null) {
                            AuthenticationUtils(idioma).getUserFromRespuesta(respuestaAltaUsuarioConCertificado.respuesta!!).let {
                                listaUsuarios = it
                            }
                        }
                        saveUsersUseCase.execute(listaUsuarios)

                        val resultadoSincronizarAvisos =
                            syncNoticesUseCase.execute(respuestaAltaUsuarioConCertificado.respuesta?.avisos)

                        // Only a "KO" sync result raises an event. Any other value lets
                        // registration continue.
                        when (resultadoSincronizarAvisos) {
                            "KO" -> {
                                sendSingleEvent(EmaExtraData(24, 30215))
                            }
                        }

                        // With no prior active user, the result screen is shown only after the
                        // reference login succeeds. Otherwise the flow navigates straight away.
                        if (nifActivo == "") {
                            // Obtenemos el usuario
                            val user = getUserByNifUseCase.execute(datosCertificado.nif)
                            // En caso de exito seguimos con el proceso
                            if (user == null) {
                                // Omitir
                            } else {
                                // Cogemos la referencia hasheada
                                val hashedReference =
                                    applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input(
                                        "SHA-512", user.referencia))!!

                                // Llamamos al servicio
                                val requestInicioSesionReferenciaModel = RequestInicioSesionReferenciaModel(
                                    user.nif,
                                    hashedReference,
                                    idApp = "",
                                    identificador = ""
                                )
                                val responseServiceModel = inicioSesionReferenciaUseCase.execute(requestInicioSesionReferenciaModel)

                                when (responseServiceModel.status) {
                                    "OK" -> {
                                        val loginResult = responseServiceModel
                                        // A successful login still logs its code and message at
                                        // DEBUG. It goes to crashlytics only when the flag is "S".
                                        LogManager().apply {
                                            log(
                                                className = IdentifyUserViewModel::class.java.name,
                                                message = loginResult.codigo_error + ": " + loginResult.mensaje,
                                                crashlytics = loginResult.crashlytics == "S",
                                                logLevel = LoggerUtils.LogLevel.DEBUG
                                            )
                                        }
                                        // Cookies y preferencias
                                        val cookiesList = loginResult.cookies.split(";;")
                                        CookiesUtils.obtenerCookies(cookiesList).run {
                                            saveCookiesWww9UseCase.execute(this)
                                        }
                                        // Www6 and Www12 receive an empty string, while Www9
                                        // receives the cookies parsed from this login.
                                        saveCookiesWww6UseCase.execute("")
                                        saveCookiesWww12UseCase.execute("")

                                        // Preferences are read again here so the save starts from
                                        // the values current after login, with only the active NIF
                                        // changed.
                                        val preferencias = getPreferencesUseCase.execute(Unit)

                                        savePreferencesUseCase.execute {
                                            preferencias.apply {
                                                preferencesActiveUserModel.activeUserNif = datosCertificado.nif
                                            }
                                        }

                                        sendSingleEvent(EmaExtraData(6))

                                        // Navegar
                                        val cualNombre = listaUsuarios[0].nombrePrintable
                                        val cualEmisor = datosCertificado.nif
                                        val cualDispositivo = listaUsuarios[0].referencia

                                        // The single-user flag is computed after saveUsersUseCase
                                        // has run, so it counts the users just stored.
                                        navigate(HomeNavigator.Navigation.IdentifyUserFragmentToReferenceResult(
                                            GetReferenceResultState(
                                                cualNombre, cualEmisor, cualDispositivo, "", false, false, "",
                                                false, false, idioma, getUsersFromDbUseCase.execute(Unit).size == 1,
                                                "", false, false, false, false, false, "", "", 0,
                                                mutableListOf(), DeclaracionModel(), ""
                                            )
                                        ))
                                    }
                                    "KO" -> {
                                        // Code "3500" is logged at ERROR and its server message is
                                        // passed with event 76. Other KO codes go through the
                                        // standard handler.
                                        if (responseServiceModel.codigo_error == "3500") {
                                            LogManager().apply {
                                                log(
                                                    className = IdentifyUserViewModel::class.java.name,
                                                    message = responseServiceModel.codigo_error + ": " +
                                                            responseServiceModel.mensaje,
                                                    crashlytics = responseServiceModel.crashlytics == "S",
                                                    logLevel = LoggerUtils.LogLevel.ERROR
                                                )
                                            }
                                            sendSingleEvent(EmaExtraData(76, responseServiceModel.mensaje))
                                        } else {
                                            manageStandardKoResponse(responseServiceModel, IdentifyUserViewModel::class.java.name)
                                        }
                                    }
                                    else -> manageUnknownResponse(responseServiceModel, IdentifyUserViewModel::class.java.name)
                                }
                            }
                        } else {
                            sendSingleEvent(EmaExtraData(6))

                            // Navegar
                            val cualNombre = listaUsuarios[0].nombrePrintable
                            val cualEmisor = datosCertificado.nif
                            val cualDispositivo = listaUsuarios[0].referencia

                            navigate(HomeNavigator.Navigation.IdentifyUserFragmentToReferenceResult(
                                GetReferenceResultState(
                                    cualNombre, cualEmisor, cualDispositivo, "", false, false, "",
                                    false, false, idioma, getUsersFromDbUseCase.execute(Unit).size == 1,
                                    "", false, false, false, false, false, "", "", 0,
                                    mutableListOf(), DeclaracionModel(), ""
                                )
                            ))
                        }


                    }
                    "KO" -> {
                        // Code "3500" is logged at ERROR and its server message is passed with
                        // event 76. Other KO codes go through the standard handler.
                        if (respuestaAltaUsuarioConCertificado.codigo_error == "3500") {
                            LogManager().apply {
                                log(
                                    className = IdentifyUserViewModel::class.java.name,
                                    message = respuestaAltaUsuarioConCertificado.codigo_error + ": " +
                                            respuestaAltaUsuarioConCertificado.mensaje,
                                    crashlytics = respuestaAltaUsuarioConCertificado.crashlytics == "S",
                                    logLevel = LoggerUtils.LogLevel.ERROR
                                )
                            }
                            sendSingleEvent(EmaExtraData(76, respuestaAltaUsuarioConCertificado.mensaje))
                        } else {
                            manageStandardKoResponse(respuestaAltaUsuarioConCertificado, MainActivityViewModel::class.java.name)
                        }
                    }
                    else -> manageUnknownResponse(respuestaAltaUsuarioConCertificado, MainActivityViewModel::class.java.name)
                }
            } catch (ex: Exception) {
                // This event precedes the exception-specific event.
                sendSingleEvent(EmaExtraData(3))
                when (ex) {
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
            // Sent after every path, including after the catch block has run.
            sendSingleEvent(EmaExtraData(3))
        }
    }

}
