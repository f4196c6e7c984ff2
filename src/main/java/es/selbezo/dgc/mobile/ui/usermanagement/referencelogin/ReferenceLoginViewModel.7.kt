package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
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
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.ui.wallet.ActivateDeviceViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData

import java.security.KeyStore

import javax.net.ssl.SSLSocketFactory

/**
 * View model that adds a user from an NFC-read certificate and, when no user is active yet, logs
 * that user in and makes them the active user.
 */
class ReferenceLoginViewModel(
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase,
    private val saveTitularUseCase: SaveTitularUseCase,
    private val getAllNoticesUseCase: GetAllNoticesUseCase
) : AppViewModel<ReferenceLoginState, HomeNavigator.Navigation>() {

    /** Consume el servicio de alta de usuario con certificado digital con el objetivo de añadir un nuevo usuario.
     * @param docNif Número de documento identificativo en DER del usuario.
     * @param keystore Objeto KeyStore asociado al certificado digital/DNIe.
     * @param dnieSSLSocketFactory Objeto SSLSocketFactory asociado al certificado digital/DNIe.
     * @param idioma idioma del usuario
     * */
    fun addUserFromNfc(
        docNif: String,
        keystore: KeyStore,
        dnieSSLSocketFactory: SSLSocketFactory,
        idioma: String
    ) {
        // The labelled run block lets every early return@addUser skip the rest of the flow and
        // still reach the final event 3 below.
        executeUseCase {
            run addUser@{
                try {
                    // Event 2 is sent before any work starts. Event 3 at the end closes every
                    // path, including early returns and errors.
                    sendSingleEvent(EmaExtraData(2))
                    // If the NIF is already stored locally, the user gets event 118 and no request
                    // is sent.
                    getUserByNifUseCase.execute(docNif)?.let {
                        // El usuario ya está dado de alta
                        sendSingleEvent(EmaExtraData(118))
                        return@addUser
                    }

                    val preferences = getPreferencesUseCase.execute(Unit)
                    // An empty activeUserNif means no user is active. Only in that case does the
                    // new user get logged in and set as the active user.
                    val isActiveUser = preferences.preferencesActiveUserModel.activeUserNif != ""
                    // The titular is read once, before the request. Whether it is null decides if
                    // stored notices are sent, if the titular is saved, and which screen opens at
                    // the end.
                    val currentTitular = getTitularUseCase.execute(Unit)

                    // The request model below carries certificadoNfc, so the keystore and socket
                    // factory must be set first. The !! requires certificadoNfc to exist already;
                    // if it does not, the exception ends in the catch with event 26704.
                    BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                    BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = dnieSSLSocketFactory

                    // Si no existe el titular, el alta se envía junto con los avisos almacenados.
                    val altaUsuarioConCertificadoResponse =
                        altaUsuarioConCertificadoUseCase.execute(
                            if (currentTitular == null) {
                                // Every stored notice is wrapped for the request. The list is
                                // empty when nothing is stored.
                                val userResult = getAllNoticesUseCase.execute(Unit)
                                val avisos = arrayListOf<ServerNoticeModelSimple>()
                                for (item in userResult) {
                                    avisos.add(ServerNoticeModelSimple(item))
                                }
                                // This branch is used only without a titular: the flag "S" and the
                                // notices list are sent. With a titular, both fields are null.
                                RequestAltaUsuarioConCertificadoModel(
                                    docNif,
                                    getValueFromKeyChainUseCase.execute("id_device_key"),
                                    getValueFromKeyChainUseCase.execute("pasword_device_key"),
                                    "",
                                    "S",
                                    avisos,
                                    null,
                                    BaseActivity.certificadoNfc,
                                    false
                                )
                            } else RequestAltaUsuarioConCertificadoModel(
                                docNif,
                                getValueFromKeyChainUseCase.execute("id_device_key"),
                                getValueFromKeyChainUseCase.execute("pasword_device_key"),
                                "",
                                null,
                                null,
                                null,
                                BaseActivity.certificadoNfc,
                                false
                            )
                        )!!

                    // The response is forced non-null above. A null response therefore ends in the
                    // catch with event 26704.
                    if (altaUsuarioConCertificadoResponse.status == "OK") {

                        // When no user is active, the certificate stays on certificadoNfc for the
                        // login that follows. Otherwise it is cleared from certificadoNfc.
                        if (!isActiveUser) {
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = dnieSSLSocketFactory

                            // The titular is saved only when none existed and no user was active.
                            if (currentTitular == null) {
                                saveTitularUseCase.execute(docNif)
                            }
                        } else {
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = null
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = null
                        }
                        // users stays empty when the response has no respuesta, and that empty
                        // list is what gets saved.
                        var users: List<UserModel> = ArrayList()
                        altaUsuarioConCertificadoResponse.respuesta?.let {
                            users = AuthenticationUtils(idioma).getUserFromRespuesta(it)
                        }

                        //Inserción de usuarios de forma local
                        saveUsersUseCase.execute(users)

                        //Inserción de avisos de forma local
                        val sincroniceResponse =
                            syncNoticesUseCase.execute(altaUsuarioConCertificadoResponse.respuesta?.avisos)
                        // A failed notice sync only raises event 24 with 30215. The flow still
                        // continues.
                        if (sincroniceResponse == "KO") {
                            //Sincrónice Error
                            sendSingleEvent(EmaExtraData(24, 30215))
                        }
                        //Fin Inserción de Avisos

                        if (!isActiveUser) {
                            // The user is read back from the local store after saving. If it is
                            // not found, no login or navigation happens.
                            val user = getUserByNifUseCase.execute(docNif)
                            user?.let {
                                //Generar Hash y Login
                                val hash = applyHashWithSHAUseCase.execute(
                                    ApplyHashWithSHAUseCase.Input(
                                        "SHA-512",
                                        it.referencia
                                    )
                                )

                                // The SHA-512 hash of the stored referencia is sent, not the
                                // referencia itself.
                                val response = inicioSesionReferenciaUseCase.execute(
                                    RequestInicioSesionReferenciaModel(it.nif, hash!!, "", "")
                                )

                                // Any non-OK status stops the flow before cookies or preferences
                                // change. A KO with code 3500 shows the server message through
                                // event 76. Other KOs go to the standard handler, and any other
                                // status goes to the unknown handler.
                                if (response.status != "OK") {
                                    if (response.status == "KO") {
                                        if (response.codigo_error == "3500") {
                                            LogManager().log(
                                                ActivateDeviceViewModel::class.java.name,
                                                "${response.codigo_error}: ${response.mensaje}",
                                                response.crashlytics == "S",
                                                LoggerUtils.LogLevel.ERROR
                                            )
                                            sendSingleEvent(EmaExtraData(76, response.mensaje))
                                        } else {
                                            manageStandardKoResponse(response, ActivateDeviceViewModel::class.java.name)
                                        }
                                    } else {
                                        manageUnknownResponse(response, ActivateDeviceViewModel::class.java.name)
                                    }
                                    return@addUser
                                } else {
                                    LogManager().log(
                                        ActivateDeviceViewModel::class.java.name,
                                        "${response.codigo_error}: ${response.mensaje}",
                                        response.crashlytics == "S",
                                        LoggerUtils.LogLevel.DEBUG
                                    )
                                }

                                // Cookies are joined with ";;". Session cookies are dropped from
                                // the list, for example "A=1;;JSESSIONID=x;;B=2" becomes
                                // "A=1;;B=2".
                                val cookiesBbdd = response.cookies
                                val cookiesSplit = cookiesBbdd.split(";;")
                                var cookies = ""

                                cookiesSplit.forEach { cookie ->

                                    if (cookie.contains("JSESSIONID") || cookie.contains("aeat_id_usr_sede") ||
                                        cookie.contains("sgat_id_usr_sede")
                                    ) {
                                        //No almacenamos los jsession
                                    } else {
                                        cookies = if (cookies.isEmpty()) {
                                            cookie
                                        } else {
                                            "$cookies;;$cookie"
                                        }
                                    }

                                }

                                // Only the filtered cookies are kept, for www9. The www6 and www12
                                // stores are reset to empty.
                                saveCookiesWww9UseCase.execute(cookies)
                                saveCookiesWww6UseCase.execute("")
                                saveCookiesWww12UseCase.execute("")

                                //Cambiar el usuario que se ha agregado a active_user_nif
                                if (!isActiveUser) {
                                    // Preferences are read again so the copy starts from the
                                    // latest values, with only activeUserNif replaced by the new
                                    // NIF.
                                    val preferenceDatos = getPreferencesUseCase.execute(Unit)
                                    savePreferencesUseCase.execute {
                                        preferenceDatos.copy(
                                            preferencesActiveUserModel = preferenceDatos.preferencesActiveUserModel.copy(
                                                activeUserNif = docNif
                                            )
                                        )
                                    }
                                }

                                // Event 6 is sent before navigating on both branches.
                                sendSingleEvent(EmaExtraData(6))

                                // With no previous titular, the flow goes to device activation
                                // with esNFC true. Otherwise it shows the reference result built
                                // from the first returned user.
                                if (currentTitular == null) {
                                    //ActivateDevice
                                    navigate(
                                        HomeNavigator.Navigation.GlobalToToDeviceActivated(
                                            DeviceActivatedState(
                                                model = it,
                                                idioma = idioma,
                                                esNFC = true
                                            )
                                        )
                                    )

                                } else {
                                    //GetReferenceResult
                                    navigate(
                                        HomeNavigator.Navigation.GlobalToReferenceResult(
                                            reeferenceResultState = GetReferenceResultState(
                                                name = users[0].nombrePrintable,
                                                nif = docNif,
                                                reference = users[0].referencia,
                                                compress = "",
                                                isResidentEu = false,
                                                esNFC = false,
                                                nombreCompleto = "",
                                                isPrimerUsuario = false,
                                                esNuevoUsuario = false,
                                                idioma = idioma,
                                                hasMoreThanOneUser = getUsersFromDbUseCase.execute(Unit).size == 1,
                                                tipovar = "",
                                                tieneNotificacion = false,
                                                aceptaNotificaciones = false,
                                                esTitularVacio = false,
                                                cbUlt = "",
                                                dnsTitular = "",
                                                ide = 0,
                                                avisosVector = ArrayList(),
                                                localidadModel = DeclaracionModel(),
                                                fechaDeclaracionPrintable = ""
                                            )
                                        )
                                    )
                                }
                            }
                        } else {
                            // A user was already active, so there is no login and no cookie
                            // change. The reference result is built from the first returned user.
                            sendSingleEvent(EmaExtraData(6))

                            val nombre = users[0].nombrePrintable
                            val apellido1 = users[0].referencia

                            navigate(
                                HomeNavigator.Navigation.GlobalToReferenceResult(
                                    reeferenceResultState = GetReferenceResultState(
                                        name = nombre,
                                        nif = docNif,
                                        reference = apellido1,
                                        compress = "",
                                        isResidentEu = false,
                                        esNFC = false,
                                        nombreCompleto = "",
                                        isPrimerUsuario = false,
                                        esNuevoUsuario = false,
                                        idioma = idioma,
                                        hasMoreThanOneUser = getUsersFromDbUseCase.execute(Unit).size == 1,
                                        tipovar = "",
                                        tieneNotificacion = false,
                                        aceptaNotificaciones = false,
                                        esTitularVacio = false,
                                        cbUlt = "",
                                        dnsTitular = "",
                                        ide = 0,
                                        avisosVector = ArrayList(),
                                        localidadModel = DeclaracionModel(),
                                        fechaDeclaracionPrintable = ""
                                    )
                                )
                            )
                        }
                    } else if (altaUsuarioConCertificadoResponse.status == "KO") {
                        // This mirrors the login failure handling, but it is logged under the
                        // MainActivityViewModel name.
                        if (altaUsuarioConCertificadoResponse.codigo_error == "3500"){
                            LogManager().log(
                                MainActivityViewModel::class.java.name,
                                "${altaUsuarioConCertificadoResponse.codigo_error}: ${altaUsuarioConCertificadoResponse.mensaje}",
                                altaUsuarioConCertificadoResponse.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(76, altaUsuarioConCertificadoResponse.mensaje))
                        }
                        else {
                            manageStandardKoResponse(
                                altaUsuarioConCertificadoResponse,
                                MainActivityViewModel::class.java.name
                            )
                        }
                    } else
                        manageUnknownResponse(
                            altaUsuarioConCertificadoResponse,
                            MainActivityViewModel::class.java.name
                        )
                } catch (e: Exception) {
                    // Any exception sends event 3, then a code chosen by type: 26702 no internet,
                    // 26701 timeout, 26703 host error, 26704 anything else.
                    sendSingleEvent(EmaExtraData(3))
                    when (e) {
                        is NoInternetException -> {
                            sendSingleEvent(
                                EmaExtraData(26702)
                            )
                        }
                        is TimeoutException -> {
                            sendSingleEvent(
                                EmaExtraData(26701)
                            )
                        }
                        is HostException -> {
                            sendSingleEvent(
                                EmaExtraData(26703)
                            )
                        }
                        else -> {
                            sendSingleEvent(
                                EmaExtraData(26704)
                            )
                        }
                    }
                }
            }
            // This runs after every path through the block, including early returns and the catch.
            sendSingleEvent(EmaExtraData(3))
        }
    }

    /**
     * This screen sets up no toolbar.
     */
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {}
}
