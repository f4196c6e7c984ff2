package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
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
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeviceActivatedState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData

class UserWalletViewModel(
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val saveTitularUseCase: SaveTitularUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase,
    private val getAllNoticesUseCase: GetAllNoticesUseCase
) : AppViewModel<UserWalletState, HomeNavigator.Navigation>() {

    // Registers the user with the software certificate, then signs in with the stored reference.
    fun addUserFromCertificate(datosCertificado: DatosCertificadoModel, idioma: String) {
        executeUseCase {
            // Event 2 goes out before any work starts, and event 3 at the end follows both the
            // normal path and a caught exception.
            sendSingleEvent(EmaExtraData(2))
            try {
                val listaAvisosModelSimple = getAllNoticesUseCase.execute(Unit)

                val avisos = arrayListOf<ServerNoticeModelSimple>()
                // The locally stored notices are wrapped one by one into ServerNoticeModelSimple
                // so they travel with the registration request. An empty notice list yields an
                // empty list.
                listaAvisosModelSimple.forEach { avisos.add(ServerNoticeModelSimple(it)) }

                val aliasCertificadoSoftware = ""
                val codMovimiento = "S"

                // The keychain values are cast with `as String`. A null or non-String value throws
                // ClassCastException, which the catch below reports as event 26704.
                val request =
                    RequestAltaUsuarioConCertificadoModel(
                        datosCertificado.nif,
                        getValueFromKeyChainUseCase.execute("id_device_key") as String,
                        getValueFromKeyChainUseCase.execute("pasword_device_key") as String,
                        "",
                        codMovimiento,
                        avisos,
                        CertificadoSoftwareModel(
                            aliasCertificadoSoftware,
                            datosCertificado.certificado,
                            datosCertificado.password
                        ),
                        null,
                        true
                    )
                // A null response makes `!!` throw here. The catch block turns that into event
                // 26704.
                val respuestaLogin = altaUsuarioConCertificadoUseCase.execute(request)!!
                // The status is matched as a plain string: "OK", "KO", and anything else,
                // including null, goes to manageUnknownResponse.
                when (respuestaLogin.status) {
                    "OK" -> {

                        // The certificate kept in BaseActivity uses datosCertificado.clave as its
                        // alias, while the request above sent an empty alias.
                        BaseActivity.setCertificadoSoftware(
                            CertificadoSoftwareModel(
                                datosCertificado.clave,
                                datosCertificado.certificado,
                                datosCertificado.password
                            )
                        )
                        saveTitularUseCase.execute(datosCertificado.nif)

                        // If the response body is null, an empty list is still passed to
                        // saveUsersUseCase.
                        var users: List<UserModel> = arrayListOf()
                        respuestaLogin.respuesta?.let {
                            users = AuthenticationUtils(idioma).getUserFromRespuesta(it)
                        }
                        saveUsersUseCase.execute(users)

                        val resultadoSincronizacionAvisos =
                            syncNoticesUseCase.execute(respuestaLogin.respuesta?.avisos)
                        // A "KO" from notice sync only raises a toast event. Registration and
                        // sign-in continue regardless.
                        if (resultadoSincronizacionAvisos == "KO") {
                            sendSingleEvent(
                                EmaExtraData(24, R.string.error_toast_sinc_avisos)
                            )
                        }

                        val user = getUserByNifUseCase.execute(datosCertificado.nif)
                        // With no stored user for this NIF, the reference sign-in is skipped and
                        // no error event is sent. Only the final event 3 follows.
                        if (user != null) {
                            // The stored reference is sent as its SHA-512 hash, never in clear. A
                            // null hash result throws at `!!` and ends in the catch.
                            val respuestaLoginReferencia =
                                inicioSesionReferenciaUseCase.execute(
                                    RequestInicioSesionReferenciaModel(
                                        user.nif,
                                        applyHashWithSHAUseCase.execute(
                                            ApplyHashWithSHAUseCase.Input("SHA-512", user.referencia)
                                        )!! as String,
                                        "",
                                        ""
                                    )
                                )
                            when {
                                respuestaLoginReferencia.status == "OK" -> {
                                    // Crashlytics reporting is enabled only when the flag is
                                    // exactly "S". A null flag renders as "null" and is treated as
                                    // off.
                                    LogManager().log(
                                        UserWalletViewModel::class.java.name,
                                        "${respuestaLoginReferencia.codigo_error}" +
                                                ": ${respuestaLoginReferencia.mensaje}",
                                        "${respuestaLoginReferencia.crashlytics}" == "S",
                                        LoggerUtils.LogLevel.DEBUG
                                    )

                                    // The cookie header arrives as one string separated by ";;".
                                    // Only the www9 set is filled from it, and www6 and www12 are
                                    // written with empty strings.
                                    val cookies = respuestaLoginReferencia.cookies.split(";;")
                                    saveCookiesWww9UseCase.execute(CookiesUtils.obtenerCookies(cookies))
                                    saveCookiesWww6UseCase.execute("")
                                    saveCookiesWww12UseCase.execute("")

                                    // Current preferences are read first so
                                    // addUserFromCertificatePreferences can build the updated set
                                    // from them before saving.
                                    val preferences = getPreferencesUseCase.execute(Unit)
                                    savePreferencesUseCase.execute(
                                        addUserFromCertificatePreferences(
                                            preferences,
                                            datosCertificado
                                        )
                                    )

                                    // Event 6 is sent before navigation so it is emitted while
                                    // this screen is still the active one.
                                    sendSingleEvent(EmaExtraData(6))
                                    navigate(
                                        HomeNavigator.Navigation.GlobalToToDeviceActivated(
                                            DeviceActivatedState(user, idioma, true)
                                        )
                                    )
                                }
                                "${respuestaLoginReferencia.status}" == "KO" -> {
                                    // Error code "3500" is logged at ERROR level and the server
                                    // message is shown through event 76. Every other KO code goes
                                    // through manageStandardKoResponse.
                                    if (respuestaLoginReferencia.codigo_error == "3500") {
                                        LogManager().log(
                                            UserWalletViewModel::class.java.name,
                                            "${respuestaLoginReferencia.codigo_error}" +
                                                    ": ${respuestaLoginReferencia.mensaje}",
                                            "${respuestaLoginReferencia.crashlytics}" == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                        sendSingleEvent(
                                            EmaExtraData(
                                                76,
                                                respuestaLoginReferencia.mensaje
                                            )
                                        )
                                    } else {
                                        manageStandardKoResponse(
                                            respuestaLoginReferencia,
                                            UserWalletViewModel::class.java.name
                                        )
                                    }
                                }
                                else -> {
                                    manageUnknownResponse(
                                        respuestaLoginReferencia,
                                        UserWalletViewModel::class.java.name
                                    )
                                }
                            }
                        }
                    }
                    "KO" -> {
                        // Same "3500" handling as for the reference sign-in, applied to the
                        // registration response.
                        if (respuestaLogin.codigo_error == "3500") {
                            LogManager().log(
                                UserWalletViewModel::class.java.name,
                                "${respuestaLogin.codigo_error}" +
                                        ": ${respuestaLogin.mensaje}",
                                "${respuestaLogin.crashlytics}" == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    76,
                                    respuestaLogin.mensaje
                                )
                            )
                        } else {
                            manageStandardKoResponse(
                                respuestaLogin,
                                UserWalletViewModel::class.java.name
                            )
                        }
                    }
                    else -> manageUnknownResponse(
                        respuestaLogin,
                        UserWalletViewModel::class.java.name
                    )
                }
            } catch (exception: Exception) {
                sendSingleEvent(EmaExtraData(3))
                // Each known network exception maps to its own event. Any other exception,
                // including failed casts and `!!` on null, maps to 26704.
                when (exception) {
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
            sendSingleEvent(EmaExtraData(3))
        }
    }
}
