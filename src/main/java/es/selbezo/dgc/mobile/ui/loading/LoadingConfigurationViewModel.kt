/*
 * Runs the loading screen that comes before the main menu. On first start it makes sure a database
 * key exists, creating a random one and then an initialization vector when the keychain has none,
 * and it reports the app language to the view. loadConfiguration is the main path: it clears
 * cookies, sends device data to the initial service, and stores session, cryptographic and URL
 * list values from a successful answer. It then downloads the menu content and hands off either to
 * device credential storage or directly to goToNextStep. goToNextStep reads the stored users,
 * active user and holder and picks one of two navigation targets, clearing local data when users
 * exist without a holder.
 */
package es.selbezo.dgc.mobile.ui.loading

import android.app.Application
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.NO_ENCRYPT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.InternalServerException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestDownloadContentMenu
import es.selbezo.dgc.domain.model.RequestInicial1Model
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadContentMenuUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.EvaluateMigrarCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GenerateIvUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.Inicial1UseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveContentMenuUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveValueIntoKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesAppMovilUseCase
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
import es.selbezo.dgc.mobile.BuildConfig
import es.selbezo.dgc.mobile.EVENT_APP_NOT_UPDATED
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_IDIOMA_EN_EL_QUE_ESTA_LA_APP
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.base.BaseViewModel
import es.selbezo.dgc.mobile.navigation.MainNavigator
import es.selbezo.dgc.mobile.state.CheckStateWalletState
import es.selbezo.dgc.mobile.state.LoadingConfigurationState
import es.selbezo.dgc.mobile.state.LoadingIdentitiesState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.babel.easymvvm.core.state.EmaExtraData
import java.security.SecureRandom
import java.util.Locale
import kotlin.random.asKotlinRandom

/**
 * Most constructor parameters are passed straight to BaseViewModel. Some are not declared as
 * properties here, such as getPreferencesUseCase, savePreferencesUseCase,
 * getValueFromKeyChainUseCase, deleteLocalDataUseCase and deleteCookiesSgatIdUsrSedeUseCase, yet
 * the methods below use them; by Kotlin rules that means they resolve to members of BaseViewModel
 * with the same names. The three cookie deleters for Www9, Www6 and Www12 are internal properties,
 * so other code in the module can reach them too.
 */
class LoadingConfigurationViewModel(
    private val saveValueIntoKeyChainUseCase: SaveValueIntoKeyChainUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val inicial1UseCase: Inicial1UseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val generateIvUseCase: GenerateIvUseCase,
    private val application: Application,
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    private val downloadContentMenuUseCase: DownloadContentMenuUseCase,
    private val saveContentMenuUseCase: SaveContentMenuUseCase,
    internal val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    internal val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    internal val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    private val evaluateMigrarCertificadosUseCase: EvaluateMigrarCertificadosUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinUseCase: ValidarPinUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    private val deleteCookiesAppMovilUseCase: DeleteCookiesAppMovilUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase,
) : BaseViewModel<LoadingConfigurationState, MainNavigator.Navigation>(
    deleteLocalDataUseCase,
    deleteCookiesWww9,
    deleteCookiesWww6,
    deleteCookiesWww12,
    deleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase,
    savePreferencesUseCase,
    inicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase,
    saveCookiesWww9UseCase,
    getValueFromKeyChainUseCase,
    inicioSesionDebilUseCase,
    saveCookiesWww12UseCase,
    readCookiesWww6UseCase,
    readCookiesWww9UseCase,
    readCookiesWww12UseCase,
    readCookiesSgatIdUsrSedeUseCase,
    selectorGuiadoUseCase,
    getTitularUseCase,
    obtenerClaveMovilUseCase,
    validarClaveMovilUseCase,
    saveCookiesWww6UseCase,
    obtenerPinUseCase,
    validarPinUseCase,
    getCertificadosUseCase,
    deleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase,
    controlAccesoUseCase,
    getUserByNifUseCase,
    descargaSubmenuDinamicoUseCase,
    getBrowserLoggedUrlUseCase,
    checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase,
    estadoCivilUseCase,
    consultaPresentacionUseCase,
    borradoresRentaUseCase,
    tieneSesPrevioUseCase,
    deleteUserFromDbUseCase,
    presentaDeclaracionRentaUseCase,
    validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase,
    getJwtUseCase
) {

    // Deletes the Www9, Www6, Www12 and SgatIdUsrSede cookies only when the flow will not continue
    // to the user wallet. With continueToUserWallet true the block does nothing and those cookies
    // stay. The four deletion results are not checked here, unlike in deleteLocalData.
    private fun clearServiceUser(continueToUserWallet: Boolean) = executeUseCase {
        if (!continueToUserWallet) {
            deleteCookiesWww9.execute(Unit)
            deleteCookiesWww6.execute(Unit)
            deleteCookiesWww12.execute(Unit)
            deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)
        }
    }

    // The view starts from a default LoadingConfigurationState, and no method in this class
    // updates it afterwards, because all output goes through single events and navigate calls.
    override fun createInitialViewState() = LoadingConfigurationState()

    // The database key check is started first. The current app language from PreferencesManager is
    // then sent to the view as EVENT_IDIOMA_EN_EL_QUE_ESTA_LA_APP.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        databaseKeyIvManagement()
        executeUseCase {
            val languageApp = preferencesManager.getLanguageApp()
            sendSingleEvent(EmaExtraData(EVENT_IDIOMA_EN_EL_QUE_ESTA_LA_APP, languageApp))
        }
    }

    /**
     * Accedemos al menu de inicio
     */
    fun loadConfiguration(continueToUserWallet: Boolean, activity: FragmentActivity) {
        // The whole sequence runs in one executeUseCase block under an outer try, so any exception
        // thrown outside the inner menu try ends in one of the 201xx events below.
        // continueToUserWallet is carried unchanged to clearServiceUser and to the navigation
        // step. activity is used only to update the toolbar once the menu arrives.
        executeUseCase {
            // The class name is the tag passed to every LogManager call in this method.
            val contentTypeCrashLytics = LoadingConfigurationViewModel::class.java.name

            try {

                // Progress is shown first, and every exit sends EVENT_HIDE_PROGRESS. That event
                // comes from the finally of the menu block, from the line after the status checks,
                // or from the outer catch.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                clearServiceUser(continueToUserWallet)

                // The AppMovil cookies are removed on every run, whatever the value of
                // continueToUserWallet, unlike the four cookies cleared by clearServiceUser.
                deleteCookiesAppMovilUseCase.execute(Unit)

                // The stored Firebase identifier is read from the keychain and sent as firebase_id
                // exactly as the keychain returns it.
                val contentFirebaseId = getValueFromKeyChainUseCase
                    .execute("firebase_id")

                // The system notification state is reduced to the flag the request carries: S when
                // notifications are enabled for the app, N otherwise.
                val contentNotificaciones =
                    if (NotificationManagerCompat.from(application).areNotificationsEnabled()) "S" else "N"

                val deviceName = DeviceUtils.getDeviceName()

                // The Android ID is sent as id_app. ticket holds the package name, which is sent
                // as aplicacion.
                val idDevice = DeviceUtils.getAndroidId(application.contentResolver)

                val ticket = application.packageName

                // Device credentials are read under the same keys that saveIdAndPasswordDevice
                // writes, including the pasword_device_key spelling, so renaming either key would
                // break the round trip between them.
                val idDeviceKey = getValueFromKeyChainUseCase
                    .execute("id_device_key")

                val passwordDeviceKey = getValueFromKeyChainUseCase
                    .execute("pasword_device_key")

                // The request always carries APP set to S. The response is asserted non-null, so a
                // null result throws and ends in the 20104 branch of the outer catch, where the
                // stack trace is also logged.
                val response = inicial1UseCase.execute(
                    params = RequestInicial1Model(
                        APP = "S",
                        firebase_id = contentFirebaseId,
                        indicadorNotificacion = contentNotificaciones,
                        modelo = deviceName,
                        id_app = idDevice,
                        aplicacion = ticket,
                        id_dispositivo = idDeviceKey,
                        password_dispositivo = passwordDeviceKey
                    )
                )!!

                // OK continues the setup. KO is split by codigo_error into 500600, 3500 and every
                // other code. Any other status goes to manageUnknownResponse. For example, status
                // KO with code 3500 logs the code and message and sends EVENT_REINICIAR_APP, and
                // after that only the hide-progress event runs.
                if (response.status != "OK") {
                    if (response.status == "KO") {
                        if (response.codigo_error == "500600") {
                            // The third argument is true only when response.crashlytics equals S.
                            // The logged text joins the code and the message, as in "500600: "
                            // followed by mensaje.
                            LogManager().log(
                                contentTypeCrashLytics,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                            )
                            // The server message is attached to EVENT_APP_NOT_UPDATED, and no
                            // navigation follows on this path.
                            sendSingleEvent(EmaExtraData(EVENT_APP_NOT_UPDATED, response.mensaje))
                        } else if (response.codigo_error == "3500") {
                            LogManager().log(
                                contentTypeCrashLytics,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        } else {
                            // Every KO code other than 500600 and 3500 goes to
                            // manageStandardKoResponse, which receives the whole response and the
                            // log tag.
                            manageStandardKoResponse(
                                response = response,
                                className = contentTypeCrashLytics
                            )
                        }
                    } else {
                        manageUnknownResponse(
                            response = response,
                            className = contentTypeCrashLytics
                        )
                    }
                } else {
                    // A null respuesta with status OK skips storing session values but still
                    // downloads the menu. In that case the device credentials below read as null,
                    // so goToNextStep runs.
                    val respuesta = response.respuesta
                    if (respuesta != null) {
                        // Builds a comma-separated white list with the build-time entries first
                        // and the server entries after them, putting a comma only between items.
                        // For example, WHITE_LIST a, b and server c give "a,b,c"; an empty
                        // WHITE_LIST with server c gives "c".
                        var vListaBlanca = ""
                        for (url in BuildConfig.WHITE_LIST) {
                            vListaBlanca += if (vListaBlanca != "") ",$url" else url
                        }
                        respuesta.listaBlancaUrls!!.forEach { url ->
                            vListaBlanca += if (vListaBlanca != "") ",$url" else url
                        }
                        // The black list is built the same way from BLACK_LIST followed by
                        // listaNegraUrls.
                        var vListaNegra = ""
                        for (url in BuildConfig.BLACK_LIST) {
                            vListaNegra += if (vListaNegra != "") ",$url" else url
                        }
                        respuesta.listaNegraUrls!!.forEach { url ->
                            vListaNegra += if (vListaNegra != "") ",$url" else url
                        }
                        // The session id, passphrase, iv and salt from the response, plus the two
                        // joined lists, replace the stored system values through copy. Every other
                        // preference field keeps its current value.
                        savePreferencesUseCase.execute { preferences ->
                            preferences.copy(
                                preferencesSystemModel = preferences.preferencesSystemModel.copy(
                                    sessionId = respuesta.sesion_id,
                                    passphrase = respuesta.passphrase,
                                    iv = respuesta.iv,
                                    salt = respuesta.salt,
                                    listaBlanca = vListaBlanca,
                                    listaNegra = vListaNegra
                                )
                            )
                        }
                    }

                    // The menu download has its own try. Its failures therefore raise only the
                    // 203xx events and do not stop the device credential and navigation steps that
                    // follow.
                    try {

                        // Preferences are read again here, after the save above, to choose the
                        // menu language.
                        val preferences = getPreferencesUseCase.execute(Unit)

                        // A stored idiomaApp takes priority. When it is empty the device locale
                        // language is used, so an empty setting on a device set to Spanish
                        // requests language es.
                        val codigoIdioma: String =
                            if (preferences.preferencesSystemModel.idiomaApp != "") {
                                preferences.preferencesSystemModel.idiomaApp
                            } else {
                                Locale.getDefault().language
                            }

                        // The same fixed ifModifiedSince value is sent on every call, so this
                        // request does not depend on any modification time stored earlier.
                        val request = RequestDownloadContentMenu(
                            language = codigoIdioma,
                            ifModifiedSince = "Thu, 01 Jan 1970 00:00:00 GMT"
                        )

                        val result = downloadContentMenuUseCase.execute(request)

                        // The menu is stored, IfModifiedSincePreferences is saved from the result,
                        // and the toolbar is updated only when at least one element comes back; an
                        // empty menu leaves the stored menu as it was. The toolbar takes titles
                        // and image ids from the first two elements, and activity must be a
                        // MainActivity for the cast to succeed.
                        if (result.appMovil.elementos.isNotEmpty()) {
                            savePreferencesUseCase.execute(IfModifiedSincePreferences(result))
                            saveContentMenuUseCase.execute(result.appMovil)
                            (activity as MainActivity).actualizarToolbar(
                                result.appMovil.elementos[0].titulo,
                                result.appMovil.elementos[0].id_imagen,
                                result.appMovil.elementos[1].titulo,
                                result.appMovil.elementos[1].id_imagen
                            )
                        }
                    } catch (exception: Exception) {
                        // InternalServerException is ignored and sends no event. Each other
                        // failure sends a code without a message: 20302 for no internet, 20301 for
                        // timeout, 20303 for host, and 20304 for anything else, including a failed
                        // cast.
                        when (exception) {
                            is InternalServerException -> {
                                //Do nothing.
                            }
                            is NoInternetException -> {
                                sendSingleEvent(EmaExtraData(20302))
                            }
                            is TimeoutException -> {
                                sendSingleEvent(EmaExtraData(20301))
                            }
                            is HostException -> {
                                sendSingleEvent(EmaExtraData(20303))
                            }
                            else -> {
                                sendSingleEvent(EmaExtraData(20304))

                            }
                        }
                    } finally {
                        // Progress is hidden here whether the download succeeded or failed, before
                        // the device credentials are handled.
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    }

                    // The device credentials are stored before moving on only when the service
                    // returned both id_dispositivo and password_dispositivo. If either is null,
                    // goToNextStep runs straight away and the keychain keeps its earlier values.
                    val idDispositivo = response.respuesta?.id_dispositivo
                    val passwordDispositivo = response.respuesta?.password_dispositivo

                    if (idDispositivo != null && passwordDispositivo != null) {
                        saveIdAndPasswordDevice(
                            idDispositivo = idDispositivo,
                            passwordDispositivo = passwordDispositivo,
                            continueToUserWallet = continueToUserWallet
                        )
                    } else {
                        goToNextStep(continueToUserWallet = continueToUserWallet)
                    }
                }

                // This line is reached after every status branch. On the OK path it repeats the
                // hide already sent by the finally above.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

            } catch (exception: Exception) {
                // Progress is hidden before any error event. These outer codes carry the exception
                // message, unlike the codes in the menu block, and only the fallback branch also
                // logs the full stack trace.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                when (exception) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(20102, exception.message))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(20101, exception.message))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(20103, exception.message))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(20104, exception.message))
                        val errorName = Log.getStackTraceString(exception)
                        LogManager().log(
                            contentTypeCrashLytics,
                            errorName,
                            true, LoggerUtils.LogLevel.ERROR
                        )
                    }
                }
            }
        }
    }

    /**
     * Verificación para el siguiente destino
     */
    private fun goToNextStep(continueToUserWallet: Boolean) {
        // All inputs are gathered first, so a failure in any read lands in the catch below. That
        // catch logs the stack trace and neither navigates nor sends an event.
        executeUseCase {
            val contentTypeCrashLytics = LoadingConfigurationViewModel::class.java.name
            try {
                val preferences = getPreferencesUseCase.execute(Unit)
                val listUsers = getUsersFromDbUseCase.execute(Unit)
                // The active user is looked up by the NIF stored in preferences and passed to
                // CheckStateWalletState as returned.
                val activeUser =
                    getUserByNifUseCase.execute(preferences.preferencesActiveUserModel.activeUserNif)
                val titular = getTitularUseCase.execute(Unit)
                val language = preferences.preferencesSystemModel.idiomaApp
                // The migration evaluation result is forwarded unchanged to whichever screen comes
                // next.
                val iniciarMigracion = evaluateMigrarCertificadosUseCase.execute(Unit)

                // Branch order matters. An empty user list goes to LoadingIdentities even when
                // there is no holder, and no local data is deleted in that case. Users with a null
                // holder take the second branch, which clears local data first. Only users plus a
                // holder reach CheckStateWallet.
                when {
                    listUsers.isEmpty() -> navigate(
                        MainNavigator.Navigation.LoadingConfigurationToLoadingIdentities(
                            LoadingIdentitiesState(
                                idiomaApp = language,
                                evaluateMigrarCertificados = iniciarMigracion
                            )
                        )
                    )
                    titular == null -> {
                        // deleteLocalData is started in its own executeUseCase block before the
                        // navigate call.
                        deleteLocalData()
                        navigate(
                            MainNavigator.Navigation.LoadingConfigurationToLoadingIdentities(
                                LoadingIdentitiesState(
                                    idiomaApp = language,
                                    evaluateMigrarCertificados = iniciarMigracion
                                )
                            )
                        )
                    }
                    else -> {
                        // CheckStateWallet receives the active user, the holder, the
                        // continueToUserWallet flag, the language and the migration result, in
                        // this positional order.
                        navigate(
                            MainNavigator.Navigation.LoadingConfigurationToCheckStateWallet(
                                CheckStateWalletState(
                                    activeUser,
                                    titular,
                                    continueToUserWallet,
                                    language,
                                    iniciarMigracion
                                )
                            )
                        )
                    }
                }
            } catch (exception: Exception) {
                // Failures are only logged, with the third LogManager argument set to true.
                val stackTraceString = Log.getStackTraceString(exception)
                LogManager().log(
                    contentTypeCrashLytics,
                    stackTraceString,
                    true, LoggerUtils.LogLevel.ERROR
                )
            }
        }
    }

    /**
     * Borrado de la data almacenada localmente
     */
    private fun deleteLocalData() =
        executeUseCase {
            val contentTypeCrashLytics = LoadingConfigurationViewModel::class.java.name
            // The cookie deletions form a chain that stops at the first KO. For example, if Www9
            // returns OK and Www6 returns KO, then Www12 and SgatIdUsrSede are skipped and 60307
            // is sent. Any result other than KO counts as success and lets the chain continue.
            var result = deleteCookiesWww9.execute(Unit)
            if (result != "KO") {
                result = deleteCookiesWww6.execute(Unit)
            }
            if (result != "KO") {
                result = deleteCookiesWww12.execute(Unit)
            }
            if (result != "KO") {
                result = deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)
            }
            if (result == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            }
            // The active user NIF is cleared whether or not the cookie deletions failed.
            savePreferencesUseCase.execute { preferences ->
                preferences.copy(
                    preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                        activeUserNif = ""
                    )
                )
            }
            // A result of exactly OK from deleteLocalDataUseCase logs an info message, and any
            // other result sends EVENT_GENERIC_ERROR carrying 30307. An exception hides progress
            // and prints the stack trace, with no error event.
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                result = deleteLocalDataUseCase.execute(Unit)
                if (result == "OK") {
                    LogManager().log(
                        contentTypeCrashLytics,
                        "Usuarios y avisos eliminados corractamente",
                        true, LoggerUtils.LogLevel.INFO
                    )
                } else {
                    sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30307))
                }
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            } catch (exception: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                exception.printStackTrace()
            }
        }

    /**
     * Almacenamiento del idDispositivo y el passwordDispositivo
     */
    private fun saveIdAndPasswordDevice(
        idDispositivo: String,
        passwordDispositivo: String,
        continueToUserWallet: Boolean
    ) = executeUseCase {
        val contentTypeCrashLytics = LoadingConfigurationViewModel::class.java.name
        try {
            // Both values are stored under the keys that loadConfiguration reads back, with
            // NO_ENCRYPT as shaType. goToNextStep runs only after both saves return; if either
            // save throws, the exception is logged and no navigation happens.
            saveValueIntoKeyChainUseCase.execute(
                SaveValueIntoKeyChainUseCase.Input(
                    key = "id_device_key",
                    shaType = NO_ENCRYPT,
                    value = idDispositivo
                )
            )

            saveValueIntoKeyChainUseCase.execute(
                SaveValueIntoKeyChainUseCase.Input(
                    key = "pasword_device_key",
                    shaType = NO_ENCRYPT,
                    value = passwordDispositivo
                )
            )
            goToNextStep(continueToUserWallet = continueToUserWallet)
        } catch (exception: Exception) {
            val stackTraceString = Log.getStackTraceString(exception)
            LogManager().log(
                contentTypeCrashLytics,
                stackTraceString, true, LoggerUtils.LogLevel.ERROR
            )
        }
    }

    /**
     * Generación del clave y del vector de inicialización para la base de datos
     */
    private fun databaseKeyIvManagement() = executeUseCase {
        // A new key is produced only when the stored database_key equals the empty string, and the
        // IV check follows only from that case. An existing key leaves both the key and the IV
        // untouched on this path.
        val databaseKey = getValueFromKeyChainUseCase.execute("database_key")
        if (databaseKey == "") {
            generateDatabaseKey()
        }
    }

    // The pool holds 62 characters: 26 lowercase letters, 26 uppercase letters and 10 digits.
    private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    /**
     * Generar clave de la BBDD
     */
    private fun generateDatabaseKey() {
        // The key source is the current time in milliseconds followed by 20 characters picked with
        // SecureRandom. A 13-digit millisecond count therefore gives a 33-character string.
        val timestamp = System.currentTimeMillis().toString()
        val random = SecureRandom().asKotlinRandom()
        // nextInt(0, charPool.size) yields indices 0 through 61, and each index is mapped to a
        // character of charPool.
        val randomString = (1..20)
            .map { random.nextInt(0, charPool.size) }
            .map(charPool::get)
            .joinToString("")
        val resultString = timestamp + randomString

        // The value is saved with SHA-256 as shaType. createIv receives the value returned by the
        // save call, not resultString itself.
        executeUseCase {
            val databaseKey = saveValueIntoKeyChainUseCase.execute(
                SaveValueIntoKeyChainUseCase.Input(
                    key = "database_key",
                    shaType = "SHA-256",
                    value = resultString
                )
            )
            createIv(databaseKey)

        }
    }

    /**
     *  Creación del vector de inicialización
     */
    private fun createIv(databaseKey: String) =
        executeUseCase {
            // An IV is generated from the key only when none is stored. An existing
            // initialization_vector is kept even right after a new key is created.
            val iv = getValueFromKeyChainUseCase.execute("initialization_vector")
            if (iv == "") {
                generateIv(databaseKey)
            }
        }

    private fun generateIv(databaseKey: String) = executeUseCase {
        // The database key is passed to generateIvUseCase, and its result is not used here.
        generateIvUseCase.execute(databaseKey)
    }
}
