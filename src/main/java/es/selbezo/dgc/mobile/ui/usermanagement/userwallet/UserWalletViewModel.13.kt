package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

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
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData
import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory

/**
 * Handles adding users to the wallet. All work runs inside executeUseCase, and results reach the
 * view as single events and navigation.
 */
class UserWalletViewModel(
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val saveTitularUseCase: SaveTitularUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase,
    private val getAllNoticesUseCase: GetAllNoticesUseCase
) : AppViewModel<UserWalletState,HomeNavigator.Navigation>() {

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel){
    }

    /**
     * Registers the user identified by docNif with the NFC key store and DNIe socket factory. If
     * no user was active, it also starts a session and navigates to device activation. Otherwise
     * it saves the users and navigates to the reference result.
     */
    fun addUserFromNfc(
        docNif: String,
        keystore: KeyStore,
        dnieSSLSocketFactory: SSLSocketFactory,
        idioma: String
    ){
        executeUseCase() {
            try{
                sendSingleEvent(EmaExtraData(2))
                // If a user with this NIF already exists, only event 118 is sent. Nothing is
                // requested or saved.
                if (getUserByNifUseCase.execute(docNif) != null) {
                    // ya existe el usuario
                    sendSingleEvent(EmaExtraData(118))
                } else {

                    // no existe el usuario
                    val preferenceModel = getPreferencesUseCase.execute(Unit)
                    // An empty activeUserNif means no user is active. This flag, read before the
                    // alta call, decides between starting a session now and only showing the
                    // reference result.
                    val hadActiveUser =
                        preferenceModel.preferencesActiveUserModel.activeUserNif != ""
                    val titularModel = getTitularUseCase.execute(Unit)
                    // Add Nfc keyStore and dnieSSL socked factory to global NFC client certificate data
                    BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                    BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = dnieSSLSocketFactory
                    val requestAltaUsuario = (
                            if (titularModel == null) {
                                // PARA REGISTRAR TITULAR NUEVO
                                val list = getAllNoticesUseCase.execute(Unit).map { ServerNoticeModelSimple(it) }
                                // A new titular sends "S" together with the current notice list.
                                // Other users of the same titular send null for both fields.
                                RequestAltaUsuarioConCertificadoModel(
                                    docNif,
                                    getValueFromKeyChainUseCase.execute("id_device_key"),
                                    getValueFromKeyChainUseCase.execute("pasword_device_key"),
                                    "",
                                    "S",
                                    list,
                                    null,
                                    BaseActivity.certificadoNfc,
                                    false
                                )
                            } else {
                                //PARA REGISTRAR OTROS USUARIOS DEL MISMO TITULAR
                                RequestAltaUsuarioConCertificadoModel(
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
                            }
                            ) as RequestAltaUsuarioConCertificadoModel

                    val responseAlta = altaUsuarioConCertificadoUseCase.execute(requestAltaUsuario)
                    // A null response throws through the !!. Any status other than "OK" or "KO"
                    // goes to manageUnknownResponse.
                    if (responseAlta!!.status == "OK") {
                        if (hadActiveUser.not()) {
                            // Volver a colocar el keyStore y el socket factory NFC en el certificado NFC
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = dnieSSLSocketFactory

                            // Guardar titular
                            if (titularModel == null) // En el caso de que no se encuentre
                                // The titular is saved only when none was stored before, and only
                                // on the path where no user was active.
                                saveTitularUseCase.execute(docNif)

                            // Guardar usuarios
                            val listaUsuarios =
                                if (responseAlta.respuesta != null) AuthenticationUtils(idioma).getUserFromRespuesta(
                                    responseAlta.respuesta!!
                                )
                                else ArrayList<UserModel>()
                            saveUsersUseCase.execute(listaUsuarios)

                            // Guardar avisos
                            val saveLastNotifications: String? =
                                syncNoticesUseCase.execute(responseAlta.respuesta?.avisos)

                            // A "KO" from the notice sync only raises an event. Saving the users
                            // and the rest of the flow still go ahead.
                            if (saveLastNotifications == "KO")
                                sendSingleEvent(EmaExtraData(24, 30215))

                            // The user is read back from the database after saving. If it is not
                            // found, no session starts and no navigation happens, and only the
                            // final event 3 is sent.
                            val userModel: UserModel? = getUserByNifUseCase.execute(docNif)
                            if (userModel != null) {

                                // Iniciar sesión
                                val responseIniciarSesion = inicioSesionReferenciaUseCase.execute(
                                    RequestInicioSesionReferenciaModel(
                                        userModel.nif,
                                        applyHashWithSHAUseCase.execute(
                                            ApplyHashWithSHAUseCase.Input(
                                                "SHA-512",
                                                userModel.referencia
                                            )
                                        )!!,
                                        "",
                                        ""
                                    )
                                )

                                // Error 3500 shows the server message through event 76. Other "KO"
                                // codes and unknown statuses go to the shared handlers.
                                when (responseIniciarSesion.status) {
                                    "OK" -> {
                                        LogManager().log(
                                            UserWalletViewModel::class.java.name,
                                            "${responseIniciarSesion.codigo_error}: ${responseIniciarSesion.mensaje}",
                                            responseIniciarSesion.crashlytics == "S",
                                            LoggerUtils.LogLevel.DEBUG
                                        )

                                        var sessionCookie=""
                                        responseIniciarSesion.cookies.split(";;").forEach{
                                            // Keeps only the fragments that contain none of
                                            // JSESSIONID, aeat_id_usr_sede or sgat_id_usr_sede,
                                            // matched as substrings anywhere in the fragment, and
                                            // joins them again with ";;". For example,
                                            // "a=1;;JSESSIONID=x;;b=2" becomes "a=1;;b=2". An
                                            // empty cookie string gives one empty fragment, so the
                                            // result stays "".
                                            if(it.contains("JSESSIONID").not() && it.contains("aeat_id_usr_sede").not() && it.contains("sgat_id_usr_sede").not()){
                                                sessionCookie = if(sessionCookie=="")
                                                    "$it"
                                                else
                                                    "$sessionCookie;;$it"
                                            }
                                        }
                                        // Only the Www9 store receives the filtered session
                                        // cookies. Www6 and Www12 are reset to "" so that no
                                        // values from an earlier session remain there.
                                        saveCookiesWww9UseCase.execute(sessionCookie)
                                        saveCookiesWww6UseCase.execute("")
                                        saveCookiesWww12UseCase.execute("")

                                        // Guardar usuario activo en preferencias
                                        if (hadActiveUser.not()) {
                                            // Preferences are read again instead of reusing
                                            // preferenceModel, so any writes made since the first
                                            // read are kept. The copy changes only activeUserNif.
                                            val currentPreferences = getPreferencesUseCase.execute(Unit)
                                            savePreferencesUseCase.execute {
                                                currentPreferences.copy(
                                                    preferencesActiveUserModel = currentPreferences.preferencesActiveUserModel.copy(
                                                        activeUserNif = docNif
                                                    )
                                                )
                                            }
                                        }
                                        sendSingleEvent(EmaExtraData(6))
                                        navigate(
                                            HomeNavigator.Navigation.GlobalToToDeviceActivated(
                                                DeviceActivatedState(
                                                    userModel = userModel,
                                                    language = idioma,
                                                    isInternalAuthentication = true
                                                )
                                            )
                                        )
                                    }

                                    "KO" -> if (responseIniciarSesion.codigo_error == "3500") {
                                        LogManager().log(
                                            UserWalletViewModel::class.java.name,
                                            "${responseIniciarSesion.codigo_error}: ${responseIniciarSesion.mensaje}",
                                            responseIniciarSesion.crashlytics == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                        sendSingleEvent(
                                            EmaExtraData(
                                                76,
                                                responseIniciarSesion.mensaje
                                            )
                                        )
                                    } else {
                                        manageStandardKoResponse(responseIniciarSesion,UserWalletViewModel::class.java.name)
                                    }

                                    else -> manageUnknownResponse(responseIniciarSesion,UserWalletViewModel::class.java.name)
                                }
                            }
                        } else {
                            // When another user is already active, no session is started here, so
                            // the NFC key store and socket factory are cleared.
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = null
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = null
                            // Guardar usuarios
                            val listaUsuarios =
                                if (responseAlta.respuesta != null) AuthenticationUtils(idioma).getUserFromRespuesta(
                                    responseAlta.respuesta!!
                                )
                                else ArrayList<UserModel>()
                            saveUsersUseCase.execute(listaUsuarios)

                            // Guardar avisos
                            val saveLastNotifications: String? =
                                syncNoticesUseCase.execute(responseAlta.respuesta?.avisos)

                            if (saveLastNotifications == "KO")
                                sendSingleEvent(EmaExtraData(24, 30215))

                            sendSingleEvent(EmaExtraData(6))
                            // This reads the first user returned by the alta response. If
                            // respuesta was null the list is empty, so this throws, and the catch
                            // below reports it as 26704.
                            val welcomeUserNif = listaUsuarios[0].nombrePrintable
                            val referencia = listaUsuarios[0].referencia
                            val usersFromDb = getUsersFromDbUseCase.execute(Unit).size
                            val userData = GetReferenceResultState(
                                language = idioma,
                                userName = welcomeUserNif,
                                referenceCode = referencia,
                                imgDocFront = "",
                                fromNFC = false,
                                fromNoActiveUser = false,
                                userNif = docNif,
                                isFirstUser = usersFromDb == 1,
                                sendPersonalInfo = false,
                                responseImageDND = "",
                                userImageDND = "",
                                imageDND = "",
                                isOnboarding = false,
                                isCertificateFromSigef = false,
                                hasNfc = false,
                                certificateAlias = "",
                                cdsType = "",
                                errorCode = 0,
                                avisos = ArrayList<ServerNoticeModelSimple>(),
                                declaracionModelSaved = DeclaracionModel(),
                                utcDate = ""
                            )
                            navigate(HomeNavigator.Navigation.GlobalToReferenceResult(userData))
                        }
                    } else if (responseAlta.status == "KO") {
                        // Code 3500 is logged at ERROR level, and its server message is passed on
                        // unchanged in event 76.
                        if (responseAlta.codigo_error == "3500") {
                            LogManager().log(
                                MainActivityViewModel::class.java.name,
                                "${responseAlta.codigo_error}: ${responseAlta.mensaje}",
                                responseAlta.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(76, responseAlta.mensaje))
                        } else {
                            manageStandardKoResponse(responseAlta,MainActivityViewModel::class.java.name)
                        }
                    } else {
                        manageUnknownResponse(responseAlta,MainActivityViewModel::class.java.name)
                    }
                }
            }catch (e: Exception) {
                sendSingleEvent(EmaExtraData(3))
                if (e is NoInternetException) {
                    sendSingleEvent(EmaExtraData(26702))

                } else if (e is TimeoutException) {
                    sendSingleEvent(EmaExtraData(26701))

                } else if (e is HostException) {
                    sendSingleEvent(EmaExtraData(26703))

                } else {
                    sendSingleEvent(EmaExtraData(26704))

                }
            }
            // This runs after the try on every path, including after the catch, so a failure sends
            // event 3 twice.
            sendSingleEvent(EmaExtraData(3))
        }
    }

}
