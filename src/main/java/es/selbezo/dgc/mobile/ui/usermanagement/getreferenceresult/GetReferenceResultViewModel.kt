/*
 * Backs the screen shown after a reference check and decides where the user goes once they
 * continue. onContinuarClicked reads the stored preferences and the wallet titular, then takes one
 * of three paths. The first registers the device by logging in with a hashed reference and
 * requesting a PIN, and reports each outcome as one-shot events. The second hands off to
 * hacerNavegacion, which routes on an action string into spouse or child declaration steps. The
 * third opens the wallet-state check. The PIN result map sent by the first path is read back by
 * goToActivateUserFragment, and the language loaded into idioma on first start goes into each
 * navigation state built here.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.getreferenceresult

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.generateRandomCode
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestInicioSesionDebilModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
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
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_ON_PIN_OBTENIDO
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ActivateDeviceState
import es.selbezo.dgc.mobile.state.CheckStateWalletState
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The constructor forwards nearly every use case to AppViewModel by position. The argument order
 * in the super call differs from the parameter order, so a change to either list must still match
 * AppViewModel's parameter order one for one. obtenerPinUseCase and getTitularUseCase are also
 * kept as private fields here, besides being passed up.
 */
class GetReferenceResultViewModel(
    getPreferencesUseCase: GetPreferencesUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    private val obtenerPinUseCase: ObtenerPinUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    preferencesManager: PreferencesManager,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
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
) : AppViewModel<GetReferenceResultState, HomeNavigator.Navigation>(
    preferencesManager,
    deleteLocalDataUseCase,
    validarPinUseCase,
    getUserByNifUseCase,
    getPreferencesUseCase,
    consultaPresentacionUseCase,
    tieneSesPrevioUseCase,
    borradoresRentaUseCase,
    estadoCivilUseCase,
    getValueFromKeyChainUseCase,
    readCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase,
    controlAccesoUseCase,
    configurarRedireccionExternaUseCase,
    application,
    savePreferencesUseCase,
    getTitularUseCase,
    readCookiesWww6UseCase,
    readCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase,
    selectorGuiadoUseCase,
    obtenerPinUseCase,
    validarPinAdicionalesUseCase,
    getUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase,
    consultaExpedientesUseCase,
    saveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase,
    deleteUserFromDbUseCase,
    deleteUsersFromDbUseCase,
    saveCookiesWww9UseCase,
    consultaBorradorUseCase,
    deleteWalletUseCase,
    bajaUsuarioUserCase,
    deleteCookiesWww9,
    deleteCookiesWww6,
    deleteCookiesWww12,
    deleteCookiesSgatIdUsrSedeUseCase,
    presentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase,
    getCertificadosUseCase,
    getDatosCertificadoUseCase,
    saveDatosCertificadoUseCase,
    deleteCertificadoUseCase,
    downloadPDFUseCase,
    downloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase,
    saveCookiesWww6UseCase,
    validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase,
    getJwtUseCase
) {

    // The screen starts from a default GetReferenceResultState; nothing in this class sets view
    // state afterwards, and results leave only through events and navigation.
    override fun createInitialViewState(): GetReferenceResultState = GetReferenceResultState()

    // Set in onStartFirstTime. onContinuarClicked declares a local with the same name, so it reads
    // fresh preferences rather than this field.
    private var preferences: PreferencesModel? = null

    // Plain constructor parameters can't be used inside member functions, only in initializers.
    // These two are copied into private fields so that the methods below can reach them; the
    // other use cases they call are the ones AppViewModel exposes.
    private val preferencesManager = preferencesManager
    private val inicioSesionDebilUseCase = inicioSesionDebilUseCase

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }



    // The superclass start-up runs first, and only then are the preferences and app language
    // loaded.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)

        executeUseCase(false) {
            preferences = getPreferencesUseCase.execute(Unit)
            // idioma is defined outside this class. Setting it here is what later puts the chosen
            // language into the PIN messages and into the ActivateDevice, CheckStateWallet and
            // UserWallet states, so those read whatever language was stored at first start.
            idioma = preferencesManager.getLanguageApp()
        }
    }

    // Most parameters are only passed through to hacerNavegacion or its step calls. The three
    // booleans together with the active nif pick the path: continueToActivateUser wins over the
    // others, and continueToSync only matters when activation is not requested.
    fun onContinuarClicked(
        nif: String, reference: String, continueToSubmitDeclaration: Boolean, nifConyuge: String,
        ejercicio: String, continueToActivateUser: Boolean, continueToSync: Boolean, cookiesWww9Conyuge: String,
        accion: String, activity: FragmentActivity?,
        context: Context?,
        idElemento: String,
        cualTitular: Int,
        declaraciones: MutableList<DeclaracionModel>,
        declaracion: DeclaracionModel,
        payType: String
    ) {
        executeUseCase(false) {

            // The active user is looked up from the nif stored in preferences, not from the nif
            // argument, which is used only for the activation lookup and the titular comparison.
            val preferences = getPreferencesUseCase.execute(Unit)
            val nifActual = preferences.preferencesActiveUserModel.activeUserNif
            val activeUser = getUserByNifUseCase.execute(nifActual)
            val userWithReference = getTitularUseCase.execute(Unit)
            // Activation path. Every outcome inside the try ends with EVENT_HIDE_PROGRESS, and the
            // catch block sends it as well, so the progress shown here is dismissed whether the
            // calls succeed, return KO, or throw.
            if (continueToActivateUser) {
                try {
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                    // If no user is stored for this nif, user!! below throws, and the catch block
                    // turns that into the 23604 event.
                    val user = getUserByNifUseCase.execute(nif)
                    val cookiesWww9 = readCookiesWww9UseCase.execute(Unit)
                    // The server receives a SHA-512 hash of the stored reference, not the
                    // reference itself. A null hash result throws at hashReferencia!! and is
                    // handled by the catch block.
                    val hashReferencia = applyHashWithSHAUseCase.execute(
                        ApplyHashWithSHAUseCase.Input(
                            hashName = "SHA-512",
                            term = user!!.referencia
                        )
                    )
                    // Device id and password are read from the keychain under these exact key
                    // strings, spelled as they stand. The login call needs both.
                    val idDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key")
                    val dataDeviceKey = getValueFromKeyChainUseCase.execute("pasword_device_key")

                    // The weak login carries the device credentials, the user's nif, the hashed
                    // reference and the current www9 cookies. Its returned cookies are then passed
                    // into the PIN request.
                    val resInicioSesionDebil = inicioSesionDebilUseCase.execute(
                        RequestInicioSesionDebilModel(
                            id_dispositivo = idDeviceKey,
                            password_dispositivo = dataDeviceKey,
                            nif = user.nif,
                            referenceHash = hashReferencia!!,
                            cookiesWww9 = cookiesWww9
                        )
                    )
                    // Only the exact status "OK" goes on to the PIN request. Any other status,
                    // including unexpected ones, goes to manageStandardKoResponse.
                    if (resInicioSesionDebil.status == "OK") {
                        val codigoAleatorio = generateRandomCode
                        // Only the first four characters of the generated code go to the server,
                        // while the full code goes into the result map. For a generated
                        // "12345678", the server gets "1234" and the map holds "12345678"; a code
                        // shorter than four characters is sent whole.
                        val pin_code = codigoAleatorio.take(4)

                        // The request model is built by position, so the order of these literals
                        // must match RequestObtenerPinModel's constructor. A null response throws
                        // at !! and is reported by the catch block.
                        val respuestaObtenerPin = obtenerPinUseCase.execute(
                            RequestObtenerPinModel(
                                "S",
                                pin_code,
                                "json",
                                null,
                                user,
                                resInicioSesionDebil.cookies,
                                "",
                                "",
                                false,
                                false,
                                "",
                            )
                        )!!
                        if (respuestaObtenerPin.status == "OK") {
                            //añadir el evento de menssje en crashlytics

                            if (respuestaObtenerPin.visible == "S") {
                                // A server message is shown only when visible is "S", and its
                                // crashlytics flag chooses the event. "S" sends it as
                                // EVENT_SERVER_MESSAGE_ERROR and anything else as
                                // EVENT_SERVER_MESSAGE_AVISO. This happens before
                                // EVENT_ON_PIN_OBTENIDO, so the message event is queued first.
                                if (respuestaObtenerPin.crashlytics == "S") {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_SERVER_MESSAGE_ERROR,
                                            respuestaObtenerPin.mensaje
                                        )
                                    )

                                } else {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_SERVER_MESSAGE_AVISO,
                                            respuestaObtenerPin.mensaje
                                        )
                                    )
                                }
                            }

                            // The default text is the in-app PIN message. Only when canal is
                            // exactly "SMS" is it replaced by the SMS text with the mobile number
                            // from the response appended directly. respuesta!! throws if the OK
                            // response has no body.
                            var mensajeEnlace = idiomaUtils.getMensajePinEnApp(idioma)
                            if (respuestaObtenerPin.respuesta!!.canal == "SMS") {
                                mensajeEnlace =
                                    idiomaUtils.getMensajePinSms(idioma) + respuestaObtenerPin.respuesta!!.movil
                            }

                            // These keys are the contract with goToActivateUserFragment, which
                            // casts USUARIO, CODIGO and COOKIES back out of the map. Renaming a
                            // key or changing a value's type here breaks that screen. CANAL, MOVIL
                            // and MENSAJE are not read by this class.
                            val mapa = mutableMapOf(
                                Pair("RESPONSE_OBTENER_PIN_CODIGO", codigoAleatorio),
                                Pair(
                                    "RESPONSE_OBTENER_PIN_CANAL",
                                    respuestaObtenerPin.respuesta!!.canal
                                ),
                                Pair(
                                    "RESPONSE_OBTENER_PIN_COOKIES",
                                    respuestaObtenerPin.cookies
                                ),
                                Pair(
                                    "RESPONSE_OBTENER_PIN_MOVIL",
                                    respuestaObtenerPin.respuesta!!.movil
                                ),
                                Pair("RESPONSE_OBTENER_PIN_USUARIO", user),
                                Pair("RESPONSE_OBTENER_PIN_MENSAJE", mensajeEnlace)
                            )

                            // The map goes out as an event rather than as navigation, so whatever
                            // receives EVENT_ON_PIN_OBTENIDO has to call goToActivateUserFragment
                            // with it to move on.
                            sendSingleEvent(EmaExtraData(EVENT_ON_PIN_OBTENIDO, mapa))
                        } else if (respuestaObtenerPin.status == "KO") {
                            // The error code "3500" is the only KO case handled here. It is
                            // logged, with the crashlytics flag from the response deciding the
                            // log's reporting argument, and then EVENT_REINICIAR_APP carries the
                            // server message.
                            if (respuestaObtenerPin.codigo_error == "3500") {
                                LogManager().log(
                                    GetReferenceResultViewModel::class.java.name,
                                    respuestaObtenerPin.codigo_error + ": ${respuestaObtenerPin.mensaje}",
                                    respuestaObtenerPin.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        respuestaObtenerPin.mensaje
                                    )
                                )
                            } else {
                                // Every other KO code goes to the shared handling in
                                // manageStandardKoResponse.
                                manageStandardKoResponse(
                                    respuestaObtenerPin,
                                    GetReferenceResultViewModel::class.java.name
                                )
                            }
                        } else {
                            // A PIN status that is neither "OK" nor "KO" goes to
                            // manageUnknownResponse. The login check above has no such third
                            // branch.
                            manageUnknownResponse(
                                respuestaObtenerPin,
                                GetReferenceResultViewModel::class.java.name
                            )
                        }
                    } else {
                        manageStandardKoResponse(
                            resInicioSesionDebil,
                            GetReferenceResultViewModel::class.java.name
                        )
                    }
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                } catch (exception: Exception) {
                    // Any exception in the activation path is logged with the reporting flag set
                    // to true. The progress is then hidden and event 23604 is sent with the
                    // exception message as its data.
                    LogManager().log(
                        GetReferenceResultViewModel::class.java.name,
                        exception.message.toString(),
                        true,
                        LoggerUtils.LogLevel.ERROR
                    )
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    sendSingleEvent(
                        EmaExtraData(
                            23604,
                            exception.message
                        )
                    )
                }
            } else if (!continueToSync && (userWithReference == null || (userWithReference != null && nif != userWithReference.nif))) {
                // This branch runs when sync is not requested and either no titular exists or the
                // given nif differs from the titular's. For example, with titular nif "A" and nif
                // "B" it comes here. With continueToSync true it never does, whatever the nifs
                // are.
                hacerNavegacion(
                    nifConyuge, continueToSubmitDeclaration, ejercicio, cookiesWww9Conyuge, accion,
                    context, idElemento, "referenceResultFragment", cualTitular, declaraciones, declaracion,
                    payType
                )
            } else {
                // Fallback when sync is requested or the nif is the titular's own. The active user
                // and titular go to the wallet-state check with continueToUserWallet set to false.
                val checkStateWalletState = CheckStateWalletState(
                    activeUser = activeUser,
                    titular = userWithReference,
                    continueToUserWallet = false,
                    idiomaApp = idioma
                )
                navigate(
                    HomeNavigator.Navigation.ReferenceResultToCheckStateWallet(
                        checkStateWalletState
                    )
                )
            }
        }
    }

    // The only call shown passes "referenceResultFragment" as tipoOrigen. That value and the other
    // inputs are forwarded to step methods defined outside this class. This method runs its own
    // executeUseCase block even though it is called from inside one.
    private fun hacerNavegacion(
        nifConyuge: String,
        continueToSubmitDeclaration: Boolean,
        ejercicio: String,
        cookiesWww9Conyuge: String,
        accion: String,
        context: Context?,
        idElemento: String,
        tipoOrigen: String,
        cualTitular: Int,
        declaraciones: MutableList<DeclaracionModel>,
        declaracion: DeclaracionModel,
        payType: String
    ) {
        executeUseCase(false) {
            // When no declaration is being submitted, the user goes straight to the wallet, and
            // accion and all the spouse data are ignored.
            if (!continueToSubmitDeclaration) {
                val userWalletState = UserWalletState(
                    idiomaApp = idioma
                )
                navigate(HomeNavigator.Navigation.ReferenceResultToUserWallet(userWalletState))
            } else {
                // Preferences are read again here rather than reused from the caller. The active
                // user, the spouse or child record for nifConyuge, and the stored www6 spouse
                // cookies all come from this fresh read.
                val preferencesModel = getPreferencesUseCase.execute(Unit)
                val activeUser = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)
                val conyuge = getUserByNifUseCase.execute(nifConyuge)
                val cookiesWww6Conyuge = preferencesModel.preferencesActiveUserModel.cookiesWww6Conyuge
                if (accion == "PRESENTA_V3") {
                    // Only the PRESENTA_V3/V4/V5 branches mark seHaIdentificadoConyuge before continuing.
                    // The RENOVAR and ANIADIR branches leave it unchanged.
                    savePreferencesUseCase.execute {
                        it.copy(
                            preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
                                seHaIdentificadoConyuge = true
                            )
                        )
                    }
                    // In every step call in this method, a null iv, passphrase, salt or sessionId
                    // from the system preferences is passed as an empty string. The !! on conyuge
                    // and context throws if either is null. This V3 call passes "" where the V4/V5
                    // call passes cookiesWww9Conyuge.
                    paso5(
                        idioma, activeUser, nifConyuge, ejercicio, cookiesWww6Conyuge, "", conyuge!!,
                        context!!, idElemento, tipoOrigen, "", "", "",
                        if (preferencesModel.preferencesSystemModel.iv != null) preferencesModel.preferencesSystemModel.iv!! else "",
                        if (preferencesModel.preferencesSystemModel.passphrase != null) preferencesModel.preferencesSystemModel.passphrase!! else "",
                        if (preferencesModel.preferencesSystemModel.salt != null) preferencesModel.preferencesSystemModel.salt!! else "",
                        if (preferencesModel.preferencesSystemModel.sessionId != null) preferencesModel.preferencesSystemModel.sessionId!! else ""
                    )
                } else if (accion == "PRESENTA_V4" || accion == "PRESENTA_V5") {
                    savePreferencesUseCase.execute {
                        it.copy(
                            preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
                                seHaIdentificadoConyuge = true
                            )
                        )
                    }
                    // Same inputs as the V3 step except that the caller's cookiesWww9Conyuge is
                    // passed on.
                    paso5V4V5(
                        idioma, activeUser, nifConyuge, ejercicio, cookiesWww6Conyuge,
                        cookiesWww9Conyuge, conyuge!!, context!!, idElemento, tipoOrigen, "", "", "",
                        if (preferencesModel.preferencesSystemModel.iv != null) preferencesModel.preferencesSystemModel.iv!! else "",
                        if (preferencesModel.preferencesSystemModel.passphrase != null) preferencesModel.preferencesSystemModel.passphrase!! else "",
                        if (preferencesModel.preferencesSystemModel.salt != null) preferencesModel.preferencesSystemModel.salt!! else "",
                        if (preferencesModel.preferencesSystemModel.sessionId != null) preferencesModel.preferencesSystemModel.sessionId!! else ""
                    )
                } else if (accion == "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V3") {
                    // Renewal for V3 is the only branch that passes the stored idadicionales
                    // history and the cualTitular argument. The branches below take cualTitular
                    // from the declaration instead. timeSESglobal!! throws if no session time has
                    // been set.
                    val historial = preferencesModel.preferencesActiveUserModel.idadicionales
                    renovarReferenciaConyugeOhijoPresentaV3(
                        cualTitular, ejercicio, idElemento, nifConyuge, activeUser, context!!,
                        cookiesWww6Conyuge, tipoOrigen, timeSESglobal!!, declaraciones,
                        conyuge!!, historial, declaracion, "", "", "", payType,
                        if (preferencesModel.preferencesSystemModel.iv != null) preferencesModel.preferencesSystemModel.iv!! else "",
                        if (preferencesModel.preferencesSystemModel.passphrase != null) preferencesModel.preferencesSystemModel.passphrase!! else "",
                        if (preferencesModel.preferencesSystemModel.salt != null) preferencesModel.preferencesSystemModel.salt!! else "",
                        if (preferencesModel.preferencesSystemModel.sessionId != null) preferencesModel.preferencesSystemModel.sessionId!! else ""
                    )

                } else if (accion == "ANIADIR_CONYUGE_O_HIJO_PRESENTA_V3") {
                    // Adding a spouse or child under V3 does not set seHaIdentificadoConyuge and
                    // does not pass idadicionales.
                    paso11(
                        idioma, nifConyuge, declaracion.cualTitular, idElemento, ejercicio, context!!, "", activeUser,
                        cookiesWww6Conyuge, tipoOrigen, timeSESglobal!!, declaraciones, declaracion, "",
                        "", "", payType,
                        if (preferencesModel.preferencesSystemModel.iv != null) preferencesModel.preferencesSystemModel.iv!! else "",
                        if (preferencesModel.preferencesSystemModel.passphrase != null) preferencesModel.preferencesSystemModel.passphrase!! else "",
                        if (preferencesModel.preferencesSystemModel.salt != null) preferencesModel.preferencesSystemModel.salt!! else "",
                        if (preferencesModel.preferencesSystemModel.sessionId != null) preferencesModel.preferencesSystemModel.sessionId!! else ""
                    )
                } else if (accion == "ANIADIR_CONYUGE_O_HIJO_PRESENTA_V4" || accion == "ANIADIR_CONYUGE_O_HIJO_PRESENTA_V5"
                    || accion == "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V4" || accion == "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V5") {
                    // The add and renew actions for V4 and V5 all share this one step call with
                    // identical arguments. The action name itself is not passed on, so the step
                    // cannot tell add and renew apart.
                    paso11V4(
                        idioma, nifConyuge, declaracion.cualTitular, idElemento, ejercicio, context!!, "", activeUser,
                        cookiesWww6Conyuge, tipoOrigen, timeSESglobal!!, declaraciones, declaracion, "",
                        "", "", payType,
                        if (preferencesModel.preferencesSystemModel.iv != null) preferencesModel.preferencesSystemModel.iv!! else "",
                        if (preferencesModel.preferencesSystemModel.passphrase != null) preferencesModel.preferencesSystemModel.passphrase!! else "",
                        if (preferencesModel.preferencesSystemModel.salt != null) preferencesModel.preferencesSystemModel.salt!! else "",
                        if (preferencesModel.preferencesSystemModel.sessionId != null) preferencesModel.preferencesSystemModel.sessionId!! else ""
                    )
                } else if (accion == "ANIADIR_HIJO_PRESENTA_PASO_9_4_V5" ||
                   accion == "RENOVAR_REFERENCIA_HIJO_PASO_9_4_V5") {
                    // The child steps reuse nifConyuge as the nif to identify and take tipoOrigen
                    // as the last argument. An accion that matches none of these branches leaves
                    // this block without saving preferences or navigating.
                    paso9_4V5IdenHijo(nifConyuge, activeUser, declaracion.cualTitular, idioma, ejercicio, idElemento, context!!, "",
                        timeSESglobal!!, declaraciones, declaracion, "", "", "", payType,
                        if (preferencesModel.preferencesSystemModel.iv != null) preferencesModel.preferencesSystemModel.iv!! else "",
                        if (preferencesModel.preferencesSystemModel.passphrase != null) preferencesModel.preferencesSystemModel.passphrase!! else "",
                        if (preferencesModel.preferencesSystemModel.salt != null) preferencesModel.preferencesSystemModel.salt!! else "",
                        if (preferencesModel.preferencesSystemModel.sessionId != null) preferencesModel.preferencesSystemModel.sessionId!! else "",
                        tipoOrigen)
               }
            }
        }
    }

    // Takes the map built for EVENT_ON_PIN_OBTENIDO plus the caller's registration flags. The
    // flags are passed unchanged into ActivateDeviceState, and the three Boolean? values may stay
    // null.
    fun goToActivateUserFragment(
        respuesta: Map<*, *>,
        isFirstUser: Boolean,
        registradoEnClave: Boolean?,
        activadoAppClave: Boolean?,
        activadoPin: Boolean?
    ) {
        // The casts are to non-null types, so a missing key or a null value, such as a PIN
        // response with no cookies, throws here instead of reaching the activation screen.
        val user = respuesta["RESPONSE_OBTENER_PIN_USUARIO"] as UserModel
        val pincode = respuesta["RESPONSE_OBTENER_PIN_CODIGO"] as String
        val cookies = respuesta["RESPONSE_OBTENER_PIN_COOKIES"] as String

        val activateDeviceState = ActivateDeviceState(
            user = user,
            codigo = pincode,
            cookiesW12 = cookies,
            idiomaApp = idioma,
            isFirstUser = isFirstUser,
            registradoEnClave = registradoEnClave,
            activadoAppClave = activadoAppClave,
            activadoPin = activadoPin,
        )
        // The full generated code, not the four characters sent to the server, goes on as codigo,
        // and the PIN response cookies go in as cookiesW12.
        navigate(HomeNavigator.Navigation.ReferenceResultToActivateDevice(activateDeviceState))
    }
}
