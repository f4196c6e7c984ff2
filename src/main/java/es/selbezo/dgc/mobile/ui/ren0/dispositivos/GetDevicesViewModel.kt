/*
 * Drives a screen that lists the devices linked to the active user and lets that user unlink a
 * device, log out, remove a user from the device or remove the device's holder. Device removal
 * takes two steps: askForDelete stores the chosen device and emits a confirmation text, and
 * deleteDevice later sends that stored device to the server, so they must be called in that order.
 * Each server call follows one pattern: show progress, run a use case, branch on status "OK", "KO"
 * or anything else, then hide progress, with exceptions mapped to numeric events. Successful
 * logout, holder removal and local user removal all end in irCarteraUsuarios, which leaves for the
 * user wallet screen.
 */
package es.selbezo.dgc.mobile.ui.ren0.dispositivos

import android.app.Application
import android.webkit.WebView

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeviceModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestBajaDispositivoModel
import es.selbezo.dgc.domain.model.RequestBajaUsuarioModel
import es.selbezo.dgc.domain.model.requests.RequestEliminarVinculacionTitularDispositivo
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaDispositivoUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaDispositivosUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_DELETE_DEVICE
import es.selbezo.dgc.mobile.EVENT_DELETE_TITULAR
import es.selbezo.dgc.mobile.EVENT_DELETE_USER
import es.selbezo.dgc.mobile.EVENT_DISPOSITIVO_ELIMINADO
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE_TITULAR
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SHOW_TITULAR_DELETED
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DevicesState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.userwallet.UserWalletViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Only consultaDispositivosUseCase is public and not forwarded to the superclass; every other
 * dependency goes to AppViewModel. Plain constructor parameters cannot be read inside member
 * functions, so names used in the methods below, such as getUserByNifUseCase or
 * savePreferencesUseCase, resolve to same-named members inherited from AppViewModel. The private
 * vals are also kept as fields of this class.
 */
class GetDevicesViewModel(
    val consultaDispositivosUseCase: ConsultaDispositivosUseCase,
    private val bajaDispositivoUseCase: BajaDispositivoUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val deleteWalletUseCase: DeleteWalletUseCase,
    private val bajaUsuarioUserCase: BajaUsuarioUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<DevicesState, HomeNavigator.Navigation>(
    getUserByNifUseCase = getUserByNifUseCase,
    getPreferencesUseCase = getPreferencesUseCase,
    consultaPresentacionUseCase = consultaPresentacionUseCase,
    tieneSesPrevioUseCase = tieneSesPrevioUseCase,
    borradoresRentaUseCase = borradoresRentaUseCase,
    estadoCivilUseCase = estadoCivilUseCase,
    getValueFromKeyChainUseCase = getValueFromKeyChainUseCase,
    readCookiesAppMovilUseCase = readCookiesAppMovilUseCase,
    validarPinUseCase = validarPinUseCase,
    deleteLocalDataUseCase = deleteLocalDataUseCase,
    preferencesManager = preferencesManager,
    readCookiesWww9UseCase = readCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase = checkRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase = checkRatificacionDomicilioCertificadoUseCase,
    configurarRedireccionExternaUseCase = configurarRedireccionExternaUseCase,
    controlAccesoUseCase = controlAccesoUseCase,
    application = application,
    savePreferencesUseCase = savePreferencesUseCase,
    getTitularUseCase = getTitularUseCase,
    readCookiesWww6UseCase = readCookiesWww6UseCase,
    readCookiesWww12UseCase = readCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase = applyHashWithSHAUseCase,
    selectorGuiadoUseCase = selectorGuiadoUseCase,
    obtenerPinUseCase = obtenerPinUseCase,
    validarPinAdicionalesUseCase = validarPinAdicionalesUseCase,
    getUsersFromDbUseCase = getUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase = autenticaDniNieContrasteUseCase,
    consultaExpedientesUseCase = consultaExpedientesUseCase,
    saveCookiesWww12UseCase = saveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase = inicioSesionDebilUseCase,
    deleteUserFromDbUseCase = deleteUserFromDbUseCase,
    deleteUsersFromDbUseCase = deleteUsersFromDbUseCase,
    saveCookiesWww9UseCase = saveCookiesWww9UseCase,
    consultaBorradorUseCase = consultaBorradorUseCase,
    deleteWalletUseCase = deleteWalletUseCase,
    bajaUsuarioUserCase = bajaUsuarioUserCase,
    deleteCookiesWww9 = deleteCookiesWww9,
    deleteCookiesWww6 = deleteCookiesWww6,
    deleteCookiesWww12 = deleteCookiesWww12,
    deleteCookiesSgatIdUsrSedeUseCase = deleteCookiesSgatIdUsrSedeUseCase,
    presentaDeclaracionRentaUseCase = presentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase = descargaSubmenuDinamicoUseCase,
    getCertificadosUseCase = getCertificadosUseCase,
    getDatosCertificadoUseCase = getDatosCertificadoUseCase,
    saveDatosCertificadoUseCase = saveDatosCertificadoUseCase,
    deleteCertificadoUseCase = deleteCertificadoUseCase,
    downloadPDFUseCase = downloadPDFUseCase,
    downloadPdfConCertificadoUseCase = downloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase = obtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase = readCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase = validarClaveMovilUseCase,
    saveCookiesWww6UseCase = saveCookiesWww6UseCase,
    validacionReferenciaServletUseCase = validacionReferenciaServletUseCase,
    getJwtUseCase = getJwtUseCase
) {

    // The class itself never writes this state; list loading is handed to GetDevicesAndUpdateView
    // together with this view model.
    override fun createInitialViewState(): DevicesState = DevicesState()

    // Set only by askForDelete and read by deleteDevice. Because it is lateinit, reading it before
    // askForDelete has run throws UninitializedPropertyAccessException, which deleteDevice's catch
    // turns into event 21804.
    private lateinit var deviceToDelete: DeviceModel

    // Snapshot of stored preferences, taken once in onStartFirstTime and not refreshed on later
    // starts. borrarUsuarioEnLocal dereferences it with !!, so that load must have finished first.
    internal var preferences: PreferencesModel? = null


    // Runs on every start: it reads the app language into idioma and reloads the device list
    // before letting the base class decide the return value.
    override fun onStart(inputState: EmaState<DevicesState>): Boolean {
        executeUseCase {
            idioma = preferencesManager.getLanguageApp()
        }
        // With null, GetDevicesAndUpdateView gets no active user; deleteDevice instead passes the
        // user it has already looked up.
        getDevicesAndUpdateView(null)
        return super.onStart(inputState)
    }

    // Only on the first start, after the base class setup, this loads preferences into the field
    // that borrarUsuarioEnLocal relies on.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        executeUseCase {
            preferences = getPreferencesUseCase.execute(Unit)
        }
    }

    // Unlinks the device stored by askForDelete by sending its id and password, so deviceToDelete
    // must already be set.
    fun deleteDevice() {

        executeUseCase {
            try {

                // Progress is shown first and hidden on every path: after the status branches, or
                // in the catch.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                // A null response fails the !! and is reported by the catch as the generic event
                // 21804.
                val response = bajaDispositivoUseCase.execute(
                    RequestBajaDispositivoModel(
                        id_dispositivo = deviceToDelete.id_dispositivo,
                        password_dispositivo = deviceToDelete.password_dispositivo
                    )
                )!!

                // On "OK" the outcome is logged at debug level and goes to Crashlytics only when
                // the server sets crashlytics to "S".
                if (response.status == "OK") {
                    LogManager().log(
                        tag = GetDevicesViewModel::class.java.name,
                        message = "${response.codigo_error}: ${response.mensaje}",
                        toCrashlytics = response.crashlytics == "S",
                        logLevel = LoggerUtils.LogLevel.DEBUG
                    )

                    // Server text is shown only when visible is "S". Visible "S" with crashlytics
                    // "S" shows an error event; visible "S" with any other crashlytics value shows
                    // a warning event.
                    if (response.visible == "S") {
                        if (response.crashlytics == "S")
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, response.mensaje))
                        else
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, response.mensaje))
                    }

                    // Mensaje de borrado con el nombre del usuario activo
                    val usuarioActivo = getUserByNifUseCase.execute(getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif)!!

                    // The full name adds " apellido" to nombre only when apellido is non-empty:
                    // "Ana" and "Ruiz" give "Ana Ruiz", while "Ana" and "" give "Ana". A null
                    // nombre or apellido fails the !! and ends in the catch.
                    val nombreUsuario = if (usuarioActivo.nombre!!.isNotEmpty()) usuarioActivo.nombre!! else ""
                    val nombrePrimerApellido = if (usuarioActivo.apellido!!.isNotEmpty()) usuarioActivo.apellido!! else ""

                    val usuarioCompleto = nombreUsuario + if(nombrePrimerApellido.isEmpty()) "" else " $nombrePrimerApellido"

                    // With a non-empty holder, the wallet message is used and {1} becomes the
                    // holder. With an empty holder, the device message is used and {1} becomes the
                    // device model. In both cases {0} is the active user's full name.
                    val mensaje = if(deviceToDelete.titular != ""){
                        idiomaUtils.getMensajeUsuarioEliminadoCartera(idioma).replace("{0}",usuarioCompleto).replace("{1}",deviceToDelete.titular)
                    }else{
                        idiomaUtils.getMensajeUsuarioEliminadoDispositivo(idioma).replace("{0}", usuarioCompleto).replace("{1}",deviceToDelete.modelo)
                    }

                    sendSingleEvent(EmaExtraData(EVENT_DISPOSITIVO_ELIMINADO, mensaje))

                    // Reloads the list only after the server has confirmed the removal, reusing
                    // the user already fetched above.
                    getDevicesAndUpdateView(usuarioActivo)
                } else if (response.status == "KO") {
                    // Code 3500 is logged as an error and sent as a restart event that carries the
                    // server text. Every other KO code goes through the base class's shared KO
                    // handler.
                    if (response.codigo_error == "3500") {
                        LogManager().log(
                            tag = GetDevicesViewModel::class.java.name,
                            message = "${response.codigo_error}: ${response.mensaje}",
                            toCrashlytics = response.crashlytics == "S",
                            logLevel = LoggerUtils.LogLevel.ERROR
                        )
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                    } else {
                        manageStandardKoResponse(
                            response = response,
                            className = GetDevicesViewModel::class.java.name
                        )
                    }
                } else {
                    // Any status value other than "OK" or "KO" goes to the base class's handler
                    // for unknown responses.
                    manageUnknownResponse(
                        response = response,
                        className = GetDevicesViewModel::class.java.name
                    )
                }

                // Hidden here after any status branch; when an exception is thrown, the catch
                // hides it instead.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Each of the three network exception types has its own event code, and any other
                // exception falls to 21804. The exception message travels with the event.
                when (e) {
                    is NoInternetException -> sendSingleEvent(
                        EmaExtraData(
                            21802,
                            e.message
                        )
                    )
                    is TimeoutException -> sendSingleEvent(
                        EmaExtraData(
                            21801,
                            e.message
                        )
                    )
                    is HostException -> sendSingleEvent(
                        EmaExtraData(
                            21803,
                                e.message
                        )
                    )
                    else -> sendSingleEvent(
                        EmaExtraData(
                            21804,
                            e.message
                        )
                    )
                }
            }
        }
    }

    // Delegates list loading to GetDevicesAndUpdateView, which receives this view model and the
    // active user, if any.
    private fun getDevicesAndUpdateView(usuarioActivo: UserModel?) {
        executeUseCase {
            GetDevicesAndUpdateView(usuarioActivo, this@GetDevicesViewModel).execute()
        }
    }

    // First step of removal: it stores the device and emits EVENT_DELETE_DEVICE with a
    // confirmation text. Nothing is sent to the server here.
    fun askForDelete(deviceModel: DeviceModel) {
        executeUseCase {

            // Must be stored before the text is built, because the branch below reads it, and
            // deleteDevice reuses it later.
            deviceToDelete = deviceModel

            // Mensaje de confirmación con el nombre del usuario activo
            val usuarioActivo = getUserByNifUseCase.execute(getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif)!!

            // Same name rule as in deleteDevice: nombre, plus a space and apellido only when
            // apellido is non-empty.
            val nombreUsuario = if (usuarioActivo.nombre!!.isNotEmpty()) usuarioActivo.nombre!! else ""
            val nombrePrimerApellido = if (usuarioActivo.apellido!!.isNotEmpty()) usuarioActivo.apellido!! else ""

            val usuarioCompleto = nombreUsuario + if(nombrePrimerApellido.isEmpty()) "" else " $nombrePrimerApellido"

            // Mirrors deleteDevice's choice. An empty holder gives the device message with the
            // model in {1}; otherwise the holder message puts the holder in {1}. {0} is always the
            // active user's full name.
            val mensaje = if(deviceToDelete.titular == ""){
                idiomaUtils.getMensajeEliminarDispositivo(idioma).replace("{0}",usuarioCompleto).replace("{1}",deviceToDelete.modelo)
            }else{
                idiomaUtils.getMensajeEliminarUsuarioDelTitular(idioma).replace("{0}",usuarioCompleto).replace("{1}",deviceToDelete.titular)
            }

            sendSingleEvent(EmaExtraData(EVENT_DELETE_DEVICE,mensaje))
        }
    }

    fun logout(userModel: UserModel) {
        executeUseCase {

            // Stored client certificates are cleared before the cookies, so they are gone even
            // when a cookie deletion fails.
            BaseActivity.clearCertificates()

            // Also clears the WebView's remembered client-certificate choices; the null argument
            // means no completion callback is run.
            WebView.clearClientCertPreferences(null)

            //******************************************************************************************************
            // Borrado de cookies
            //******************************************************************************************************

            var statusDeleteCookies = deleteCookiesWww9.execute(Unit)
            // Deletions run in a fixed order and stop at the first "KO". If the Www6 deletion
            // returns "KO", the Www12 and SgatIdUsrSede deletions are not attempted, and
            // statusDeleteCookies keeps "KO".
            if( statusDeleteCookies != "KO" )
                statusDeleteCookies = deleteCookiesWww6.execute(Unit)
            if( statusDeleteCookies != "KO" )
                statusDeleteCookies = deleteCookiesWww12.execute(Unit)
            if( statusDeleteCookies != "KO" )
                statusDeleteCookies = deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)

            // Only a "KO" sends event 60307; logout still goes on to clear the active user and
            // navigate.
            if ( statusDeleteCookies == "KO" )
                sendSingleEvent(EmaExtraData(60307))


            //******************************************************************************************************

            savePreferencesUseCase.execute(ClearActiveUserOnLogout(this@GetDevicesViewModel))


            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

            // Navigation comes last, after the active user has been cleared and the toolbar
            // refresh has been requested.
            irCarteraUsuarios()
        }
    }

    // Chooses which confirmation to request. If the chosen user is the holder,
    // EVENT_DELETE_TITULAR is sent. If a different holder exists, EVENT_DELETE_USER is sent with
    // the holder's full name, not the chosen user's. With no holder, nothing is emitted.
    fun eliminarUsuario(user: UserModel) {
        executeUseCase {
            val usuarioTitular = getTitularUseCase.execute(Unit)

            if(usuarioTitular != null && user.nif == usuarioTitular.nif) {
                sendSingleEvent(EmaExtraData(EVENT_DELETE_TITULAR))
            } else if(usuarioTitular != null){
                // Same joining rule as above; a holder with a null nombre or apellido fails the
                // !!.
                val nombreUsuario = if (usuarioTitular.nombre!!.isNotEmpty()) usuarioTitular.nombre!! else ""
                val nombrePrimerApellido = if (usuarioTitular.apellido!!.isNotEmpty()) usuarioTitular.apellido!! else ""

                val usuarioCompleto = nombreUsuario + if(nombrePrimerApellido.isEmpty()) "" else " $nombrePrimerApellido"
                sendSingleEvent(EmaExtraData(EVENT_DELETE_USER,usuarioCompleto))
            }
        }
    }

    // Unlinks the holder from this device. forzado goes unchanged into the request, and
    // nombreTitular only fills {0} of the success text.
    fun deleteTitular(forzado: String?, nombreTitular:String){
        executeUseCase {
            try {

                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                // Certificates are cleared before the server call, so they are gone even if the
                // call fails.
                BaseActivity.clearCertificates()

                WebView.clearClientCertPreferences(null)

                val dispositivo = RequestEliminarVinculacionTitularDispositivo(
                    forzado = forzado
                )

                // A null response fails the !! and falls into the catch, which reports 23804.
                val response = deleteWalletUseCase.execute(dispositivo)!!

                // Uses the same visible/crashlytics rule as deleteDevice, then announces the
                // removal and leaves for the user wallet.
                if (response.status == "OK"){

                    if (response.visible == "S"){
                        if (response.crashlytics == "S")
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR,response.mensaje))
                        else
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, response.mensaje))
                    }

                    val mensaje = idiomaUtils.getMensajeWalletDispositivoDesactivado(idioma).replace("{0}",nombreTitular)
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_TITULAR_DELETED,mensaje))

                    irCarteraUsuarios()
                } else if (response.status == "KO"){
                    // 3500 sends a restart event with the server text. 195 sends the
                    // expired-reference event without any text. All other codes go to the shared
                    // KO handler.
                    when(response.codigo_error){
                        "3500" ->{
                            LogManager().log(
                                tag = UserWalletViewModel::class.java.name,
                                message = "${response.codigo_error}: ${response.mensaje}",
                                toCrashlytics = response.crashlytics == "S",
                                logLevel = LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        }

                        "195" ->{
                            sendSingleEvent(EmaExtraData(EVENT_EXPIRED_REFERENCE_TITULAR))
                        }

                        else ->{
                            manageStandardKoResponse(
                                response = response,
                                className = UserWalletViewModel::class.java.name
                            )
                        }
                    }
                }else{
                    manageUnknownResponse(
                        response = response,
                        className = UserWalletViewModel::class.java.name
                    )
                }
                // Reached after every status branch, so the toolbar is refreshed even after KO or
                // unknown responses. The catch instead hides progress and sends 23804 for every
                // exception type alike.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

            }catch ( e: Exception ){
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                sendSingleEvent(EmaExtraData(23804, e.message))
            }

        }
    }

    // Removes a user from this device on the server and, when the status is "OK", also removes it
    // locally through borrarUsuarioEnLocal.
    fun deleteUser(userToDelete: UserModel){
        executeUseCase {
            try {

                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                BaseActivity.clearCertificates()

                WebView.clearClientCertPreferences(null)


                // The device id and password are read from the keychain under these keys. A value
                // that is not a String, null included, makes the cast throw and lands in the
                // generic 20804 branch.
                val idDeviceValue = getValueFromKeyChainUseCase.execute("id_device_key") as String
                val pinValue =  getValueFromKeyChainUseCase.execute("pasword_device_key") as String

                // APP is always "S" here, and the user is identified only by nif.
                val bajaUsuarioRequestModel = RequestBajaUsuarioModel(
                    APP = "S",
                    id_dispositivo = idDeviceValue,
                    password_dispositivo = pinValue,
                    nif = userToDelete.nif
                )

                val response = bajaUsuarioUserCase.execute(bajaUsuarioRequestModel)!!
                if(response.status == "OK") {
                    // Local removal starts before the server message is logged or shown.
                    borrarUsuarioEnLocal(userToDelete)
                    LogManager().log(
                        tag = UserWalletViewModel::class.java.name,
                        message = "${response.codigo_error}: ${response.mensaje}",
                        toCrashlytics = response.crashlytics == "S",
                        logLevel = LoggerUtils.LogLevel.DEBUG
                    )

                    if (response.visible == "S") {
                        if (response.crashlytics == "S") {
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, response.mensaje))
                        } else {
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, response.mensaje))
                        }
                    }
                } else if(response.status == "KO"){
                    when(response.codigo_error){
                        "3500" ->{
                            LogManager().log(
                                tag = UserWalletViewModel::class.java.name,
                                message = "${response.codigo_error}: ${response.mensaje}",
                                toCrashlytics = response.crashlytics == "S",
                                logLevel = LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        }
                        else ->{
                            manageStandardKoResponse(
                                response = response,
                                className = UserWalletViewModel::class.java.name
                            )
                        }
                    }
                }else{
                    manageUnknownResponse(
                        response = response,
                        className = UserWalletViewModel::class.java.name
                    )
                }

            }catch (e: Exception){
                // Same exception mapping as deleteDevice, but with the 208xx codes. Unlike
                // deleteDevice, this catch does not hide progress itself.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(20802, e.message))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(20801, e.message))
                    is HostException -> sendSingleEvent(EmaExtraData(20803, e.message))
                    else -> sendSingleEvent(EmaExtraData(20804, e.message))
                }
            }
            // Sits outside the try, so progress is hidden after success, KO, an unknown status and
            // exceptions alike.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Removes the user locally. Cookies are deleted and the active user cleared only when this
    // user is the active user recorded in preferences; the database row is removed in every case.
    private fun borrarUsuarioEnLocal(userToDelete: UserModel) {
        executeUseCase {
            if( preferences!!.preferencesActiveUserModel.activeUserNif == userToDelete.nif ){

                // Same short-circuit order as in logout, but here a "KO" is also logged to
                // Crashlytics before event 60307 is sent.
                var statusDeleteCookies = deleteCookiesWww9.execute(Unit)


                if ( statusDeleteCookies != "KO" )
                    statusDeleteCookies = deleteCookiesWww6.execute(Unit)

                if ( statusDeleteCookies != "KO" )
                    statusDeleteCookies = deleteCookiesWww12.execute(Unit)

                if ( statusDeleteCookies != "KO" )
                    statusDeleteCookies = deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)

                if( statusDeleteCookies == "KO")
                {
                    LogManager().log(
                        tag = UserWalletViewModel::class.java.name,
                        message = "60307",
                        toCrashlytics = true,
                        logLevel = LoggerUtils.LogLevel.ERROR
                    )

                    sendSingleEvent(EmaExtraData(60307))
                }


                // Runs only for the active user, after the cookie attempts, whether or not they
                // returned "KO".
                savePreferencesUseCase.execute(
                    ClearActiveUserLocally(
                        viewModel = this@GetDevicesViewModel
                    )
                )
            }
            // A result of "OK" leads to the user wallet. Any other result is logged, sent as event
            // 30107, and no navigation happens.
            val result = deleteUserFromDbUseCase.execute(userToDelete)
            if(result == "OK") {
                irCarteraUsuarios()
            } else{
                LogManager().log(
                    tag = GetDevicesViewModel::class.java.name,
                    message = "30107",
                    toCrashlytics = true,
                    logLevel = LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(EmaExtraData(30107))
            }
        }
    }

    // Emits EVENT_GO_BACK first, then navigates to the user wallet, passing the current idioma in
    // a new UserWalletState.
    private fun irCarteraUsuarios() {
        sendSingleEvent(EmaExtraData(EVENT_GO_BACK))

        navigate(HomeNavigator.Navigation.GlobalToUserWallet(UserWalletState(
            idiomaApp = idioma
        )))
    }

    // Left empty, so this view model makes no changes to the main activity's toolbars.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {}
}
