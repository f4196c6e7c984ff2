/*
 * Identifies a person and adds them as a user of the app, by NIF plus contrast data checked
 * against the server, by a software certificate, or by a DNIe read over NFC. IdentifyUserViewModel
 * extends AppViewModel, which supplies most use cases, the manageStandardKoResponse and
 * manageUnknownResponse helpers, sendSingleEvent for one-off UI events and navigate for screen
 * changes. Each entry method runs its calls inside executeUseCase and turns each "OK", "KO" or
 * other status into either a navigation or an event for the fragment. The NIF route keeps the
 * cookies from its first call in cookiesWww12 and passes them to the second call and to the next
 * screen or event. The certificate and NFC routes store the returned users and notices and, when
 * no NIF was active before, log in by reference and make the new NIF the active user; the NFC
 * route also writes into the shared BaseActivity.certificadoNfc.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.identifyuser

import android.app.Application
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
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
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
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
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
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
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_DNI
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_NIE
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import android.content.Context
import com.babel.cdm.components.common.LoggerUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.commons.utils.generateRandomCode
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.ServerNoticeModelSimple
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConCertificadoModel
import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestSelectorGuiadoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilState
import es.selbezo.dgc.mobile.state.ActivateDeviceState
import es.selbezo.dgc.mobile.state.DeviceActivatedState
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory

/**
 * The view state is IdentifyUserState and every navigation target is a HomeNavigator.Navigation
 * value. The base call passes its arguments by name, so the order of parameters here does not have
 * to match AppViewModel, but every name on the left of the base call must exist in its
 * constructor.
 */
class IdentifyUserViewModel(
    obtenerPinUseCase: ObtenerPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    getTitularUseCase: GetTitularUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    preferencesManager: PreferencesManager,
    getPreferencesUseCase: GetPreferencesUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    application: Application,
    validarPinUseCase: ValidarPinUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    getAllNoticesUseCase: GetAllNoticesUseCase,
    altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase,
    saveTitularUseCase: SaveTitularUseCase,
    saveUsersUseCase: SaveUsersUseCase,
    syncNoticesUseCase: SyncNoticesUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<IdentifyUserState, HomeNavigator.Navigation>(
    preferencesManager = preferencesManager,
    deleteLocalDataUseCase = deleteLocalDataUseCase,
    validarPinUseCase = validarPinUseCase,
    getUserByNifUseCase = getUserByNifUseCase,
    getPreferencesUseCase = getPreferencesUseCase,
    consultaPresentacionUseCase = consultaPresentacionUseCase,
    tieneSesPrevioUseCase = tieneSesPrevioUseCase,
    borradoresRentaUseCase = borradoresRentaUseCase,
    estadoCivilUseCase = estadoCivilUseCase,
    getValueFromKeyChainUseCase = getValueFromKeyChainUseCase,
    readCookiesWww9UseCase = readCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase = checkRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase = checkRatificacionDomicilioCertificadoUseCase,
    controlAccesoUseCase = controlAccesoUseCase,
    configurarRedireccionExternaUseCase = configurarRedireccionExternaUseCase,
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
    readCookiesAppMovilUseCase = readCookiesAppMovilUseCase,
    getJwtUseCase = getJwtUseCase
) {

    // Constructor parameters without val are visible only in initializers and init blocks, so each
    // one needed later is copied into a private field here. Several are also passed to the base
    // class. The notices, alta, titular, users and sync use cases go only here. The ones
    // AppViewModel already exposes (preferences, keychain, user by NIF, SHA hash, Www6 cookie
    // saving) and idiomaUtils are used through it.
    private val obtenerPinUseCase: ObtenerPinUseCase
    private val autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase
    private val getTitularUseCase: GetTitularUseCase
    private val selectorGuiadoUseCase: SelectorGuiadoUseCase
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase
    private val preferencesManager: PreferencesManager
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase
    private val getAllNoticesUseCase: GetAllNoticesUseCase
    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase
    private val saveTitularUseCase: SaveTitularUseCase
    private val saveUsersUseCase: SaveUsersUseCase
    private val syncNoticesUseCase: SyncNoticesUseCase

    // Initialisers and init blocks run in textual order after AppViewModel's constructor has
    // finished. Each val declared above without an initialiser must get exactly one assignment
    // here before it is used.
    init {
        this.obtenerPinUseCase = obtenerPinUseCase
        this.autenticaDniNieContrasteUseCase = autenticaDniNieContrasteUseCase
        this.getTitularUseCase = getTitularUseCase
        this.selectorGuiadoUseCase = selectorGuiadoUseCase
        this.getUsersFromDbUseCase = getUsersFromDbUseCase
        this.preferencesManager = preferencesManager
        this.saveCookiesWww12UseCase = saveCookiesWww12UseCase
        this.inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase
        this.saveCookiesWww9UseCase = saveCookiesWww9UseCase
        this.getAllNoticesUseCase = getAllNoticesUseCase
        this.altaUsuarioConCertificadoUseCase = altaUsuarioConCertificadoUseCase
        this.saveTitularUseCase = saveTitularUseCase
        this.saveUsersUseCase = saveUsersUseCase
        this.syncNoticesUseCase = syncNoticesUseCase
    }

    // region Initialization functions
    override fun createInitialViewState() = IdentifyUserState(tenemosTitular = false)
    // endregion

    // region Update state functions
    fun updateStateData(
        nif: String,
        nifDate: String,
        nifSupport: String
    ) = updateViewState(false) {
        // Copies the current state and replaces only the three NIF fields; tenemosTitular and any
        // other field keep their values. The false given to updateViewState is passed to the base
        // method unchanged.
        copy(
            nif = nif,
            nifDate = nifDate,
            nifSupport = nifSupport
        )
    }
    // endregion

    // Para pasar las cookies a la siguiente peticion
    private lateinit var cookiesWww12: String

    // Adds a user by NIF in two server calls. autenticaDniNieContraste checks the NIF and its
    // contrast data and returns the www12 cookies; selectorGuiado then returns the user's Clave
    // flags. Those flags, together with whether the local user table is empty, choose between
    // events 146, 147 and 148 and two navigations. Most of the other parameters (ejercicio,
    // accion, idElemento, declaraciones, declaracion, payType and the like) are not used in the
    // requests; they are copied into the next screen's state.
    fun onContinueClicked(
        nif: String,
        date: String,
        support: String,
        azul: String,
        fechaNie: String,
        continueToSubmitDeclaration: Boolean,
        ejercicio: String,
        accion: String,
        idioma: String,
        idElemento: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        cualTitular: Int,
        declaracion: DeclaracionModel,
        payType: String,
        habilitadoCertificado: Boolean,
        isConyugeHijo: Boolean
    ) {
        // Everything below runs inside the base class's executeUseCase block. Each
        // return@executeUseCase leaves only that block, so once a branch has sent its event or
        // navigated, nothing after the when runs.
        executeUseCase {

            // One try covers both server calls. A null response hitting a !! below, a network
            // failure in either call, or any other exception therefore ends in the catch, which
            // hides the progress indicator and maps the exception type to an event code.
            try {

                // Primero se comprueba is el usuario existe en BBDD
                val userIsInDb: UserModel? = getUserByNifUseCase.execute(nif)
                // A NIF that is already stored stops the flow before any server call, so no
                // progress indicator is shown and no cookies are kept for it.
                if (userIsInDb != null) {
                    // En caso de que exista, no se sigue el proceso
                    sendSingleEvent(EmaExtraData(EVENT_USER_ALREADY_IN_DB))
                    return@executeUseCase
                }

                // date goes as FECHA, support as SOPORTE, azul as AZUL and fechaNie as FECHANIE; the
                // Conyuge/Hijo flag carries isConyugeHijo.
                val requestAutenticaDniNieContraste = RequestAutenticaDniNieContrasteModel(
                    NIF = nif, FECHA = date, SOPORTE = support,
                    botonAutenticacionDebil = "Continuar", APP = "S", modo = "json",
                    AZUL = azul, FECHANIE = fechaNie, isConyugeHijo = isConyugeHijo, isWww9Domain = false
                )

                // The progress indicator is shown around each server call and hidden as soon as
                // the call returns, before the status is inspected. If the call throws, the catch
                // sends the hide instead.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val autenticacionResponse: ResponseServiceModel? =
                    autenticaDniNieContrasteUseCase.execute(params = requestAutenticaDniNieContraste)
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // The !! turns a null response into a NullPointerException, which the catch
                // reports as code 20904. Status is compared as a string: "OK" goes on, "KO" is
                // dispatched by codigo_error, and any other value, including null, goes to
                // manageUnknownResponse.
                when (autenticacionResponse!!.status) {
                    "OK" -> {
                        // The cookies are kept in the lateinit property because they must go with
                        // the selectorGuiado request and then into events 147 and 148 or the next
                        // screen's state. On this path the property is only read after this
                        // assignment.
                        cookiesWww12 = autenticacionResponse.cookies
                        // The device id and password are read from the keychain under fixed key
                        // strings. addUserFromCertificate and addUserFromNfc read the same two
                        // strings, so a change to a key name has to be made in all three places.
                        val idDeviceKey: String = getValueFromKeyChainUseCase.execute(params = "id_device_key")
                        val passwordDeviceKey: String =getValueFromKeyChainUseCase.execute(params = "pasword_device_key")

                        // The titular may be null; then nifTitular and hashReferenciaTitular are
                        // sent as empty strings, not null.
                        val titular = getTitularUseCase.execute(params = Unit)
                        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                        // The values in this request are literal constants: conyuge cookies and
                        // idsAdicionalesDesafio are empty and both flags are false, so it never
                        // asks for a conyuge or an additional challenge.
                        val selectorGuiadoModel: ResponseServiceModel? =
                            selectorGuiadoUseCase.execute(
                                RequestSelectorGuiadoModel(
                                    id_dispositivo = idDeviceKey,
                                    password_dispositivo = passwordDeviceKey,
                                    nifTitular = titular?.nif ?: "",
                                    hashReferenciaTitular = titular?.hashReferencia?: "",
                                    cookiesWww12 = cookiesWww12,
                                    cookiesWww12Conyuge = "",
                                    isConyuge = false,
                                    isIdsAdicionalesDesafio = false,
                                    idsAdicionalesDesafio = ""
                                )
                            )
                        // This hide pairs with the show sent just before selectorGuiado. Reading
                        // the keychain and the titular happens before that show, so a failure
                        // there reaches the catch with no show pending.
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                        // Same status dispatch as the first call, except that under "KO" only code
                        // 3500 is handled here and other codes go to manageStandardKoResponse. A
                        // null response throws through !! into the catch.
                        when (selectorGuiadoModel!!.status) {
                            "OK" -> {
                                // If respuesta is null on an "OK" status, the let body is skipped
                                // and the block ends with no event and no navigation; the progress
                                // indicator has already been hidden.
                                selectorGuiadoModel.respuesta?.let {

                                    // Each nullable Boolean becomes 1 only when it is exactly
                                    // true; null and false both give 0. For example,
                                    // registradoEnClave = null with activadoAppClave = true gives
                                    // isRegistradoEnClave 0 and activadoAppClave 1. With an empty
                                    // user table that leads to event 146, whatever the other flags
                                    // are.
                                    val isRegistradoEnClave = if (it.registradoEnClave == true) 1 else 0
                                    val inhabilitadoReno = if (it.inhabilitadoReno == true) 1 else 0
                                    val activadoAppClave = if (it.activadoAppClave == true) 1 else 0
                                    val activadoPin = if (it.activadoPIN == true) 1 else 0

                                    // An empty user table sends the flow through the Clave flags
                                    // below. A non-empty table sends it to the reference login
                                    // screen, whatever the flags say.
                                    val listUserFromDb = getUsersFromDbUseCase.execute(Unit)
                                    if (listUserFromDb.isEmpty()) {

                                        // With an empty user table, the outcomes are: not
                                        // registered in Clave gives event 146; registered without
                                        // app Clave gives 147 with the cookies; registered with
                                        // app Clave and PIN gives 148 with the cookies; registered
                                        // with app Clave and no PIN navigates to the Clave Movil
                                        // activation screen.
                                        if (isRegistradoEnClave == 1) {

                                            //Nos hemos registrado en Clave por lo que deberемoS pedir una contraseña de Clave
                                            if (activadoAppClave == 1) {
                                                //Solicitamos el PIN o Patron de App Clave
                                                if (activadoPin == 1) {
                                                    // Event 148 carries cookiesWww12 as extra data. No
                                                    // navigation happens here, so any further step is
                                                    // left to whoever receives the event.
                                                    sendSingleEvent(
                                                        EmaExtraData(
                                                            148,
                                                            cookiesWww12
                                                        )
                                                    )
                                                    return@executeUseCase
                                                } else {
                                                    // Vamos a navegar a la pantalla de contraseña / pin

                                                    navigate(
                                                        HomeNavigator.Navigation.IdentifyUserToActivateDeviceClaveMovil(
                                                            state = ActivateDeviceClaveMovilState(
                                                                idiomaApp = idioma,
                                                                tenemosTitular = false,
                                                                nif = nif,
                                                                cookiesWww12 = cookiesWww12,
                                                                azul = azul,
                                                                date = date,
                                                                support = support,
                                                                fechaNie = fechaNie,
                                                                continueToSubmitDeclaration = continueToSubmitDeclaration,
                                                                ejercicio = ejercicio,
                                                                activadoAppClave = activadoAppClave == 1,
                                                                accion = accion,
                                                                idElemento = idElemento,
                                                                declaraciones = declaraciones.toMutableList(),
                                                                payType = payType,
                                                                declaracion = declaracion
                                                            )
                                                        )
                                                    )
                                                    // This runs after navigating. Because this branch
                                                    // requires activadoAppClave == 1, the Clave Movil
                                                    // state always gets activadoAppClave true, and it
                                                    // gets tenemosTitular false. cualTitular,
                                                    // habilitadoCertificado and isConyugeHijo are not
                                                    // put into this state; only the reference login
                                                    // state carries them.
                                                    return@executeUseCase
                                                }
                                            } else {
                                                // Event 147 carries the cookies just as 148 does. It
                                                // is sent when registradoEnClave is true and
                                                // activadoAppClave is not.
                                                sendSingleEvent(
                                                    EmaExtraData(
                                                        147,
                                                        cookiesWww12
                                                    )
                                                )
                                                return@executeUseCase
                                            }
                                        } else {
                                            // Vuelve de preguntar la clave si te quieres registrar o no?
                                            sendSingleEvent(EmaExtraData(146))
                                            return@executeUseCase
                                        }
                                    } else {

                                        // Both NIE fields empty gives "10"; if either is non-empty
                                        // the result is "0". For example, azul = "" and fechaNie =
                                        // "" gives "10", while azul = "" and fechaNie = "X" gives
                                        // "0". obtenerPinAndContinue repeats this rule, so a
                                        // change has to be made in both methods.
                                        val hasExpiredNie = if(azul.isEmpty() && fechaNie.isEmpty()){
                                            "10"
                                        }else{
                                            "0"
                                        }

                                        // This branch is reached only when listUserFromDb is not
                                        // empty, so isFirstUser is always false here. The flags
                                        // are turned back into Booleans from their 1/0 form.
                                        // datoContraste is date when it is non-empty, else
                                        // support: date = "" with support = "ABC" gives "ABC".
                                        val passFromAuth =
                                            ReferenceLoginState(
                                                nif = nif,
                                                nifDate = date,
                                                nifSupport = support,
                                                registradoEnClave = isRegistradoEnClave == 1,
                                                inhabilitadoReno = inhabilitadoReno == 1,
                                                continueToSubmitDeclaration = continueToSubmitDeclaration,
                                                ejercicio = ejercicio,
                                                idiomaApp = idioma,
                                                cookiesWww12 = cookiesWww12,
                                                isFirstUser = listUserFromDb.isEmpty(),
                                                activadoAppClave = activadoAppClave == 1,
                                                accion = accion,
                                                idElemento = idElemento,
                                                declaraciones = declaraciones.toMutableList(),
                                                cualTitular = cualTitular,
                                                declaracion = declaracion,
                                                payType = payType,
                                                habilitadoCertificado = habilitadoCertificado,
                                                isConyugeHijo = isConyugeHijo,
                                                activadoPin = activadoPin == 1,
                                                datoContraste = if (date != "") date else support,
                                                tipoAutenticacion = hasExpiredNie
                                            )
                                        // The declarations are passed as
                                        // declaraciones.toMutableList(), which builds a new list,
                                        // so changes the next screen makes to it do not reach the
                                        // caller's list.
                                        navigate(
                                            HomeNavigator.Navigation.IdentifyUserToReferenceLogin(
                                                state = passFromAuth
                                            )
                                        )
                                        return@executeUseCase
                                    }
                                }
                            }

                            // Manejamos las posibles respuestas de error
                            "KO" -> {
                                // Every selector KO is logged before the code is checked.
                                // LogManager's third argument is true only when the response's
                                // crashlytics field is exactly "S".
                                LogManager().log(
                                    IdentifyUserViewModel::class.java.name,
                                    selectorGuiadoModel.codigo_error + ": " + selectorGuiadoModel.mensaje,
                                    selectorGuiadoModel.crashlytics =="S",
                                    LoggerUtils.LogLevel.ERROR
                                )

                                // Code 3500 sends EVENT_REINICIAR_APP with the server message.
                                // Every other code, including a null one, goes to the base class's
                                // standard KO handling, tagged with this class's name.
                                when (selectorGuiadoModel.codigo_error) {
                                    "3500" -> {
                                        sendSingleEvent(
                                            EmaExtraData(
                                                EVENT_REINICIAR_APP,
                                                selectorGuiadoModel.mensaje
                                            )
                                        )
                                        return@executeUseCase
                                    }

                                    else -> {
                                        manageStandardKoResponse(
                                            selectorGuiadoModel,
                                            IdentifyUserViewModel::class.java.name
                                        )
                                        return@executeUseCase
                                    }
                                }
                            }

                            else -> {
                                // Any status other than "OK" and "KO", including null, is passed
                                // to manageUnknownResponse.
                                manageUnknownResponse(
                                    selectorGuiadoModel,
                                    IdentifyUserViewModel::class.java.name
                                )
                                return@executeUseCase
                            }
                        }
                    }
                    "KO" -> {
                        // An authentication KO is logged in the same way as a selector KO before
                        // its code is examined.
                        LogManager().log(
                            IdentifyUserViewModel::class.java.name,
                            autenticacionResponse.codigo_error + ": " + autenticacionResponse.mensaje,
                            autenticacionResponse.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )

                        // Codes -8 and -10 send EVENT_ASK_BIRTHDAY_DNI and EVENT_ASK_BIRTHDAY_NIE
                        // with the server message. 451 chooses its event by the crashlytics field.
                        // 3500 sends EVENT_REINICIAR_APP, and any other code goes to the standard
                        // KO handling.
                        when (autenticacionResponse.codigo_error) {
                            "-8" ->{
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_ASK_BIRTHDAY_DNI,
                                        autenticacionResponse.mensaje
                                    )
                                )
                                return@executeUseCase
                            }
                            "451" ->{
                                // For 451 the crashlytics field, not the code, picks the event.
                                // "S" gives EVENT_SERVER_MESSAGE_ERROR; any other value, including
                                // null, gives EVENT_SERVER_MESSAGE_AVISO. Both carry the server
                                // message.
                                if(autenticacionResponse.crashlytics == "S") {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_SERVER_MESSAGE_ERROR,
                                            autenticacionResponse.mensaje
                                        )
                                    )
                                    return@executeUseCase
                                }else{
                                    sendSingleEvent(
                                        newEvent =  EmaExtraData(
                                            EVENT_SERVER_MESSAGE_AVISO,
                                            autenticacionResponse.mensaje
                                        )
                                    )
                                    return@executeUseCase
                                }
                            }
                            "-10" ->{
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_ASK_BIRTHDAY_NIE,
                                        autenticacionResponse.mensaje
                                    )
                                )
                                return@executeUseCase
                            }
                            "3500" -> {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        autenticacionResponse.mensaje
                                    )
                                )
                                return@executeUseCase
                            }
                            else -> {
                                manageStandardKoResponse(
                                    autenticacionResponse,
                                    IdentifyUserViewModel::class.java.name
                                )
                                return@executeUseCase
                            }
                        }
                    }
                    else ->{
                        manageUnknownResponse(
                            autenticacionResponse,
                            IdentifyUserViewModel::class.java.name
                        )
                        return@executeUseCase
                    }
                }
            } catch (e: Exception) {
                // The hide is sent first because the throw may come between EVENT_SHOW_PROGRESS
                // and its matching hide. It is sent even when no show was pending.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // NoInternetException maps to 20902, TimeoutException to 20901, HostException to
                // 20903 and anything else to 20904, each with the exception message. The other
                // flows use 236xx and 267xx codes for the same four cases.
                when (e) {
                    is NoInternetException -> sendSingleEvent(
                        EmaExtraData(
                            20902,
                            e.message
                        )
                    )
                    is TimeoutException ->
                        sendSingleEvent(
                            EmaExtraData(
                                20901,
                                e.message
                            )
                        )
                    is HostException ->
                        sendSingleEvent(
                            EmaExtraData(
                                20903,
                                e.message
                            )
                        )
                    else -> sendSingleEvent(EmaExtraData(20904, e.message))
                }
            }
        }
    }

    // Asks the server for a PIN for the NIF being added and, on "OK", moves to the device
    // activation screen with a code generated on the device. The cookiesWww12 parameter shadows
    // the class property of the same name, so this method never reads the lateinit property. It
    // therefore does not depend on onContinueClicked having run in this instance.
    fun obtenerPinAndContinue(
        nif: String,
        date: String,
        support: String,
        azul: String,
        fechaNie: String,
        idioma: String,
        registradoEnClave: Boolean?,
        activadoAppClave: Boolean,
        activadoPin: Boolean?,
        cookiesWww12: String
    ) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // generateRandomCode is used without a call. The first four characters go to the
                // server as codigo, and the full value is later passed to the activation screen as
                // codigo. take(4) returns the whole string when it is shorter than four
                // characters.
                val code = generateRandomCode
                // metodo is null when app Clave is activated and "SMS" otherwise. activeUser is
                // null and the conyuge and challenge fields are empty or false, so the PIN is
                // requested only for the user being identified.
                val requestModel = RequestObtenerPinModel(
                    APP = "S",
                    codigo = code.take(4),
                    formato = "json",
                    metodo = if (activadoAppClave) null else "SMS",
                    activeUser = null,
                    cookiesWww12 = cookiesWww12,
                    nifConyuge = "",
                    cookiesWww12Conyuge = "",
                    isConyuge = false,
                    isIdsAdicionalesDesafio = false,
                    idsAdicionalesDesafio = ""
                )
                val responseModel = obtenerPinUseCase.execute(requestModel)
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // The !! throws when the use case returns null; the catch then reports 23604.
                // Inside apply, status, visible, mensaje, codigo_error and respuesta all refer to
                // the response.
                responseModel!!.apply {
                    if (status == "OK") {
                        // When visible is "S", the server message is shown as an error or a notice
                        // depending on the crashlytics field, but the flow does not stop:
                        // navigation to the activation screen still follows.
                        if (visible == "S") {
                            if (this.crashlytics == "S") sendSingleEvent(
                                EmaExtraData(
                                    EVENT_SERVER_MESSAGE_ERROR, mensaje
                                )
                            )
                            else sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, mensaje))
                        }
                        // Same contrast rule as in onContinueClicked: date when it is non-empty,
                        // else support.
                        val datoContrasteServicio = if (date != "") {
                            date
                        } else {
                            support
                        }

                        // Determinar qué tipo de autenticación es
                        var tipoAutenticacionServicio = ""

                        // Tipo de identificación
                        if (azul.isEmpty() && fechaNie.isEmpty()) {
                            // Both NIE fields empty gives "10", otherwise "0", matching
                            // hasExpiredNie in onContinueClicked. The empty starting value is
                            // always replaced by one of the two.
                            tipoAutenticacionServicio = "10"
                        } else {
                            tipoAutenticacionServicio = "0"
                        }

                        // respuesta!!.movil throws if an "OK" response has no respuesta; the catch
                        // reports that as 23604 and no navigation happens. registradoEnClave and
                        // activadoPin are passed on as received, possibly null.
                        goToActivateDevice(
                            nifServicio = nif,
                            cookiesW12 = cookiesWww12,
                            datoContrasteServicio = datoContrasteServicio,
                            tipoAutenticacionServicio = tipoAutenticacionServicio,
                            registradoEnClave = registradoEnClave,
                            activadoAppClave = activadoAppClave,
                            activadoPin = activadoPin,
                            codigo = code,
                            movil = respuesta!!.movil,
                            idioma = idioma
                        )
                    } else if (status == "KO") {
                        // Only code 3500 gets a local log call here. Other KO codes go straight to
                        // manageStandardKoResponse, whereas onContinueClicked logs every KO before
                        // checking the code.
                        if (codigo_error == "3500") {
                            LogManager().log(
                                IdentifyUserViewModel::class.java.name,
                                "$codigo_error: $mensaje",
                                crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, mensaje))
                        } else {
                            manageStandardKoResponse(
                                response = this,
                                className = IdentifyUserViewModel::class.java.name
                            )
                        }
                    } else {
                        manageUnknownResponse(
                            response = this,
                            className = IdentifyUserViewModel::class.java.name
                        )
                    }
                }
            } catch (e: Exception) {
                // The exception is always logged with toCrashlytics = true before the UI is told.
                // e.message.toString() gives the text "null" when the exception has no message.
                LogManager().log(
                    IdentifyUserViewModel::class.java.name,
                    e.message.toString(), true, LoggerUtils.LogLevel.ERROR
                )

                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // NoInternetException maps to 23602, TimeoutException to 23601, HostException to
                // 23603 and anything else to 23604, each with the exception message.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(23602, e.message))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(23601, e.message))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(23603, e.message))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(23604, e.message))
                    }
                }
            }
        }
    }

    // region user activation
    /**
     * Navigate to [HomeNavigator.Navigation.IdentifyUserToActivateDevice] screen.
     */
    private fun goToActivateDevice(
        nifServicio: String,
        cookiesW12: String,
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String,
        registradoEnClave: Boolean?,
        activadoAppClave: Boolean?,
        activadoPin: Boolean?,
        codigo: String,
        movil: String?,
        idioma: String,
        tokenClaveMovil: String = "",
        codigoVerificacionClaveMovil: String = ""
    ) {
        // isFirstUser is always true in this state, and the user model is built from the NIF
        // alone. tokenClaveMovil and codigoVerificacionClaveMovil keep their empty defaults
        // because the only call in this class does not pass them.
        navigate(
            navigationState = HomeNavigator.Navigation.IdentifyUserToActivateDevice(
                state = ActivateDeviceState(
                    user = UserModel(nif = nifServicio),
                    codigo = codigo,
                    cookiesW12 = cookiesW12,
                    idiomaApp = idioma,
                    isFirstUser = true,
                    datoContrasteServicio = datoContrasteServicio,
                    tipoAutenticacionServicio = tipoAutenticacionServicio,
                    registradoEnClave = registradoEnClave,
                    activadoAppClave = activadoAppClave,
                    activadoPin = activadoPin,
                    movil = movil,
                    tokenClaveMovil = tokenClaveMovil,
                    codigoVerificacionClaveMovil = codigoVerificacionClaveMovil
                )
            )
        )
    }
    // endregion

    fun addUserFromCertificate(datosCertificado: DatosCertificadoModel, idioma: String, tenemosTitular: Boolean) {
        // Adds the holder of a software certificate in up to two server calls: first the alta with
        // the certificate, then a reference login, but only when no NIF was active before.
        // tenemosTitular decides whether the alta also registers the titular and uploads the
        // stored notices. The progress indicator stays shown across all calls and is hidden after
        // the try/catch.
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            try {
                // The active NIF is read before the alta, so both later checks of nifActivo == ""
                // see the state from before this user was added. addUserFromNfc makes the same
                // test as hasActiveUser.
                val preferenciasActuales = getPreferencesUseCase.execute(Unit)
                val nifActivo = preferenciasActuales.preferencesActiveUserModel.activeUserNif
                // Without a titular, the request sets altaTitular to "S" and sends every stored
                // notice, each converted into a ServerNoticeModelSimple. With a titular, both
                // fields are null. In both cases idCertificado is empty and the last two arguments
                // are passed by position as null and true.
                val requestAltaUsuarioConCertificado =
                    if (!tenemosTitular) {
                        val todasNoticias = getAllNoticesUseCase.execute(Unit)
                        val serverNotices = mutableListOf<ServerNoticeModelSimple>()
                        for (it in todasNoticias) {
                            serverNotices.add(ServerNoticeModelSimple(it))
                        }
                        RequestAltaUsuarioConCertificadoModel(
                            nif = datosCertificado.nif,
                            id_dispositivo = getValueFromKeyChainUseCase.execute("id_device_key"),
                            password_dispositivo = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                            cookies = "",
                            altaTitular = "S",
                            avisos = serverNotices,
                            certificadoSoftware = CertificadoSoftwareModel(
                                idCertificado = "",
                                certificado = datosCertificado.certificado,
                                password = datosCertificado.password
                            ),
                            null,
                            true
                        )
                    } else {
                        RequestAltaUsuarioConCertificadoModel(
                            nif = datosCertificado.nif,
                            id_dispositivo = getValueFromKeyChainUseCase.execute("id_device_key"),
                            password_dispositivo = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                            cookies = "",
                            altaTitular = null,
                            avisos = null,
                            certificadoSoftware = CertificadoSoftwareModel(
                                idCertificado = "",
                                certificado = datosCertificado.certificado,
                                password = datosCertificado.password
                            ),
                            null,
                            true
                        )
                    }

                // The !! turns a null alta result into an exception, which the catch reports as
                // 26704.
                val respuestaAltaUsuarioConCertificado =
                    altaUsuarioConCertificadoUseCase.execute(requestAltaUsuarioConCertificado)!!
                when (respuestaAltaUsuarioConCertificado.status) {
                    "OK" -> {

                        // Only when no NIF was active does the certificate become the shared
                        // BaseActivity.certificadoSoftware. Here its idCertificado is
                        // datosCertificado.clave, while the request above sent an empty id. The
                        // titular is saved only if there was none.
                        if (nifActivo == "") {
                            BaseActivity.certificadoSoftware = (
                                CertificadoSoftwareModel(
                                    idCertificado = datosCertificado.clave,
                                    certificado = datosCertificado.certificado,
                                    password = datosCertificado.password
                                )
                            )

                            if (!tenemosTitular) {
                                saveTitularUseCase.execute(datosCertificado.nif)
                            }
                        }
                        // Guardamos todos los usuarios
                        var listaUsuarios: List<UserModel> = mutableListOf()
                        // A null respuesta leaves listaUsuarios empty. saveUsersUseCase then gets
                        // an empty list, and the later listaUsuarios[0] reads throw
                        // IndexOutOfBoundsException, which the catch reports as 26704.
                        if (respuestaAltaUsuarioConCertificado.respuesta != null) {
                            AuthenticationUtils(idioma).getUserFromRespuesta(respuestaAltaUsuarioConCertificado.respuesta!!).let {
                                listaUsuarios = it
                            }
                        }
                        saveUsersUseCase.execute(listaUsuarios)

                        // Notice sync runs on the server's avisos, which may be null. A "KO"
                        // result only sends EVENT_GENERIC_ERROR with 30215; the flow then carries
                        // on.
                        val resultadoSincronizarAvisos =
                            syncNoticesUseCase.execute(respuestaAltaUsuarioConCertificado.respuesta?.avisos)

                        when (resultadoSincronizarAvisos) {
                            "KO" -> {
                                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                            }
                        }

                        // This is the second check of the NIF read before the alta. With no NIF
                        // active, the new user is read back by NIF and logged in by reference. If
                        // that read gives null, nothing more happens apart from the final hide.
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
                                    accion = "",
                                    idsAdicionales = ""
                                )
                                // The stored referencia is hashed with SHA-512 and sent with the
                                // NIF; accion and idsAdicionales are empty. The !! on the hash
                                // above throws into the catch if hashing returns null.
                                val responseServiceModel = inicioSesionReferenciaUseCase.execute(requestInicioSesionReferenciaModel)

                                // The login result is used without !!, so for this code to
                                // compile, the use case must return a non-null type.
                                when (responseServiceModel.status) {
                                    "OK" -> {
                                        val loginResult = responseServiceModel
                                        LogManager().apply {
                                            log(
                                                tag = IdentifyUserViewModel::class.java.name,
                                                message = loginResult.codigo_error + ": " + loginResult.mensaje,
                                                toCrashlytics = loginResult.crashlytics == "S",
                                                logLevel = LoggerUtils.LogLevel.DEBUG
                                            )
                                        }
                                        // Cookies y preferencias
                                        val cookiesList = loginResult.cookies.split(";;")
                                        // The cookies arrive joined by ";;". The pieces go through
                                        // CookiesUtils.obtenerCookies and the result is stored as
                                        // the www9 cookies, while www6 and www12 are saved as
                                        // empty strings. addUserFromNfc filters the same kind of
                                        // string itself instead of calling CookiesUtils.
                                        CookiesUtils.obtenerCookies(cookiesList).run {
                                            saveCookiesWww9UseCase.execute(this)
                                        }
                                        saveCookiesWww6UseCase.execute("")
                                        saveCookiesWww12UseCase.execute("")

                                        // Preferences are read again after the login rather than
                                        // reusing preferenciasActuales. The new NIF is set as
                                        // activeUserNif on that object inside the lambda given to
                                        // savePreferencesUseCase.
                                        val preferencias = getPreferencesUseCase.execute(Unit)

                                        savePreferencesUseCase.execute {
                                            preferencias.apply {
                                                preferencesActiveUserModel.activeUserNif = datosCertificado.nif
                                            }
                                        }

                                        // The toolbar refresh is sent after the new active NIF has
                                        // been handed to savePreferencesUseCase.
                                        sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

                                        // Navegar
                                        val cualNombre = listaUsuarios[0].nombrePrintable
                                        val cualEmisor = datosCertificado.nif
                                        val cualDispositivo = listaUsuarios[0].referencia

                                        // The result screen gets the first user returned by the
                                        // alta, the certificate NIF and that user's referencia.
                                        // Its isFirstUser flag is true only when the database
                                        // holds exactly one user at this point. The remaining
                                        // positional arguments of GetReferenceResultState are
                                        // fixed literals.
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
                                        // A login KO with code 3500 is logged and sends
                                        // EVENT_REINICIAR_APP with the message. Other codes go to
                                        // the standard KO handling and other statuses to
                                        // manageUnknownResponse, all tagged with this class's
                                        // name.
                                        if (responseServiceModel.codigo_error == "3500") {
                                            LogManager().apply {
                                                log(
                                                    tag = IdentifyUserViewModel::class.java.name,
                                                    message = responseServiceModel.codigo_error + ": " +
                                                            responseServiceModel.mensaje,
                                                    toCrashlytics = responseServiceModel.crashlytics == "S",
                                                    logLevel = LoggerUtils.LogLevel.ERROR
                                                )
                                            }
                                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, responseServiceModel.mensaje))
                                        } else {
                                            manageStandardKoResponse(responseServiceModel, IdentifyUserViewModel::class.java.name)
                                        }
                                    }
                                    else -> manageUnknownResponse(responseServiceModel, IdentifyUserViewModel::class.java.name)
                                }
                            }
                        } else {
                            // When a NIF was already active, there is no login and the active user
                            // stays as it was. The toolbar is still refreshed and the same result
                            // state is built from listaUsuarios[0].
                            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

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
                        // Alta failures are logged and reported under MainActivityViewModel's
                        // class name, while the login failures above use this class's name.
                        if (respuestaAltaUsuarioConCertificado.codigo_error == "3500") {
                            LogManager().apply {
                                log(
                                    tag = IdentifyUserViewModel::class.java.name,
                                    message = respuestaAltaUsuarioConCertificado.codigo_error + ": " +
                                            respuestaAltaUsuarioConCertificado.mensaje,
                                    toCrashlytics = respuestaAltaUsuarioConCertificado.crashlytics == "S",
                                    logLevel = LoggerUtils.LogLevel.ERROR
                                )
                            }
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, respuestaAltaUsuarioConCertificado.mensaje))
                        } else {
                            manageStandardKoResponse(respuestaAltaUsuarioConCertificado, MainActivityViewModel::class.java.name)
                        }
                    }
                    else -> manageUnknownResponse(respuestaAltaUsuarioConCertificado, MainActivityViewModel::class.java.name)
                }
            } catch (ex: Exception) {
                // On any exception the hide is sent here and again after the try/catch. The codes
                // are 26702, 26701, 26703 and 26704, sent without the exception message, unlike
                // the NIF and PIN flows.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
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
            // This runs after both the success and the failure paths, so every exit from the try
            // ends with the progress indicator hidden, including early stops such as a null user
            // after the alta.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Reads the DNIe certificate data through the centralized NFC flow and adds the user with it
    fun addUserFromNfcServicios(context: Context, idioma: String) {
        // Reads the DNIe through flujoCentralizadoAccesoDnieWww1, passing 12352. A null result
        // ends the block without an event. There is no try in this method, so a missing socket
        // factory or key store, which the !! below rejects, is not mapped to an error code here.
        executeUseCase {
            val certificadoNfcModel: CertificadoNfcModel? = flujoCentralizadoAccesoDnieWww1(12352)
            certificadoNfcModel?.let {
                val docNif = it.docNif
                val sslsocketFactory = it.dnieSSLSocketFactory!!
                val keyStore = it.mKeyStoreServiciosNfc!!
                // addUserFromNfc starts its own executeUseCase block, with its own try/catch and
                // progress handling.
                addUserFromNfc(docNif, keyStore, sslsocketFactory, idioma)
            }
        }
    }

    // Registers the user identified by the NFC certificate, stores the returned
    // users and notices, and navigates to the matching result screen.
    fun addUserFromNfc(
        docNif: String,
        keystore: KeyStore,
        dnieSSLSocketFactory: SSLSocketFactory,
        idioma: String
    ) {
        // The key store and socket factory are written into BaseActivity.certificadoNfc before the
        // request is built, because the request is given that shared object itself.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // An existing NIF sends EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB, a different event
                // from the NIF flow's EVENT_USER_ALREADY_IN_DB, and skips the rest. The progress
                // indicator is still hidden at the end of the block.
                val userExist = getUserByNifUseCase.execute(docNif)
                if (userExist != null) {
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB))
                } else {
                    val preferences = getPreferencesUseCase.execute(Unit)
                    // hasActiveUser is taken before the alta, so it tells whether a NIF was active
                    // before this user. It chooses between the login branch and the branch that
                    // only stores the users and shows the result.
                    val hasActiveUser: Boolean =
                        preferences.preferencesActiveUserModel.activeUserNif != ""
                    var requestAltaUsuario: RequestAltaUsuarioConCertificadoModel? = null

                    // The titular decides two things: whether the request registers the titular
                    // and sends the notices, and, after a successful login, whether the flow goes
                    // to the device-activated screen or to the reference result.
                    val titular = getTitularUseCase.execute(Unit)
                    // The !! throws NullPointerException when no DNIe certificate object exists;
                    // the catch then reports 26704.
                    BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                    BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = dnieSSLSocketFactory

                    if (titular == null) {

                        // Every stored notice is converted into a ServerNoticeModelSimple, as in
                        // the certificate flow.
                        val listNotices = getAllNoticesUseCase.execute(Unit)
                        val noticeList = mutableListOf<ServerNoticeModelSimple>()
                        listNotices.forEach {
                            noticeList.add(ServerNoticeModelSimple(it))
                        }

                        requestAltaUsuario =
                            RequestAltaUsuarioConCertificadoModel(
                                nif = docNif,
                                id_dispositivo = getValueFromKeyChainUseCase.execute("id_device_key"),
                                password_dispositivo = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                                cookies = "",
                                altaTitular = "S",
                                avisos = noticeList,
                                certificadoSoftware = null,
                                certificadoNfc = BaseActivity.certificadoNfc,
                                isCertificadoSoftware = false
                            )
                    } else {
                        requestAltaUsuario =
                            RequestAltaUsuarioConCertificadoModel(
                                nif = docNif,
                                id_dispositivo = getValueFromKeyChainUseCase.execute("id_device_key"),
                                password_dispositivo = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                                cookies = "",
                                altaTitular = null,
                                avisos = null,
                                certificadoSoftware = null,
                                certificadoNfc = BaseActivity.certificadoNfc,
                                isCertificadoSoftware = false
                            )
                    }

                    // A null alta result also throws through !! and ends in the catch as 26704.
                    val responseAltaUsuario =
                        altaUsuarioConCertificadoUseCase.execute(requestAltaUsuario)!!
                    // Unlike the certificate flow, the "KO" and unknown statuses are told apart
                    // with an if/else chain instead of a when.
                    if (responseAltaUsuario.status == "OK") {
                        if (!hasActiveUser) {
                            // In this branch the same key store and socket factory are written
                            // again. In the active-user branch below they are set to null instead.
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory =
                                dnieSSLSocketFactory
                            // Comprobar si el usuario es tutor
                            if (titular == null) {
                                saveTitularUseCase.execute(docNif)
                            }
                            // A null respuesta leaves respuestaServer empty. Nothing is then
                            // saved, and in the titular case respuestaServer[0] below throws,
                            // which the catch reports as 26704.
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
                            if (resSaveNotice == "KO") {
                                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                            }

                            // The user is read back by NIF. If the result is null, the branch ends
                            // with no login, navigation or error event, and only the final hide is
                            // sent.
                            val activatedUser = getUserByNifUseCase.execute(docNif)
                            if (activatedUser != null) {
                                // nombreTitular holds activatedUser.nif and is sent as the login's
                                // first argument, as user.nif is in the certificate flow.
                                val nombreTitular = activatedUser.nif

                                // The stored referencia is hashed with SHA-512, as in the
                                // certificate flow; a null hash throws through !! into the catch.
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

                                // A successful login is logged at DEBUG level, with toCrashlytics
                                // set from the crashlytics field, before the cookies are handled.
                                if (responseIniciarSesionReferenciaLibre.status == "OK") {
                                    LogManager().log(
                                        IdentifyUserViewModel::class.java.name,
                                        "${responseIniciarSesionReferenciaLibre.codigo_error}: ${responseIniciarSesionReferenciaLibre.mensaje}",
                                        responseIniciarSesionReferenciaLibre.crashlytics == "S",
                                        LoggerUtils.LogLevel.DEBUG
                                    )
                                    // The cookies are filtered here: any piece containing
                                    // JSESSIONID, aeat_id_usr_sede or sgat_id_usr_sede is dropped
                                    // and the rest are joined again with ";;". For example,
                                    // "A=1;;JSESSIONID=x;;B=2" becomes "A=1;;B=2". A null cookies
                                    // value leaves an empty string.
                                    val arrayCookies =
                                        responseIniciarSesionReferenciaLibre?.cookies?.split(";;")
                                    var cookies = ""
                                    arrayCookies?.forEach {
                                        if (!it.contains("JSESSIONID") &&
                                            !it.contains("aeat_id_usr_sede") &&
                                            !it.contains("sgat_id_usr_sede")
                                        ) {
                                            // The first kept piece starts the string and each
                                            // later one is prefixed with ";;", so the result never
                                            // begins with a separator.
                                            if (cookies == "") cookies = it
                                            else cookies += ";;$it"
                                        }
                                    }
                                    // The filtered string becomes the www9 cookies, and www6 and
                                    // www12 are saved as empty strings, as in the certificate
                                    // flow.
                                    saveCookiesWww9UseCase.execute(cookies)
                                    saveCookiesWww6UseCase.execute("")
                                    saveCookiesWww12UseCase.execute("")
                                    // Preferences are read again and saved through an
                                    // IdentifyUserFromNfcUpdate built from them and docNif, where
                                    // the certificate flow passes a lambda instead.
                                    val preferences = getPreferencesUseCase.execute(Unit)
                                    savePreferencesUseCase.execute(
                                        IdentifyUserFromNfcUpdate(
                                            preferences,
                                            docNif
                                        )
                                    )

                                    sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

                                    // With no titular before this alta, the flow goes to the
                                    // device-activated screen for the user just read back, with
                                    // true as the last argument. Otherwise the reference result
                                    // screen shows respuestaServer[0].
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
                                        // respuestaServer is the list decoded from this alta's
                                        // respuesta. Its first entry supplies the name and
                                        // reference shown; the NIF shown is docNif.
                                        val nombreCompletoAdministrado =
                                            respuestaServer[0].nombrePrintable
                                        val referenciaAdministrado =
                                            respuestaServer[0].referencia
                                        val getUserList = getUsersFromDbUseCase.execute(Unit)

                                        // esUnAdministrado is true only when the database holds
                                        // exactly one user at this point. It becomes isFirstUser
                                        // in the result state.
                                        val esUnAdministrado = getUserList.size == 1

                                        val getReferenceResultState = GetReferenceResultState(
                                            name = nombreCompletoAdministrado,
                                            nif = docNif,
                                            reference = referenciaAdministrado,
                                            idiomaApp = idioma,
                                            isFirstUser = esUnAdministrado
                                        )
                                        navigate(
                                            HomeNavigator.Navigation.GlobalToReferenceResult(
                                                getReferenceResultState
                                            )
                                        )
                                    }
                                } else {
                                    // A login KO with code 3500 is logged and sends
                                    // EVENT_REINICIAR_APP. Other KO codes go to the standard
                                    // handling and any other status to manageUnknownResponse, all
                                    // tagged with this class's name.
                                    if (responseIniciarSesionReferenciaLibre.status == "KO") {
                                        if (responseIniciarSesionReferenciaLibre.codigo_error == "3500") {
                                            LogManager().log(
                                                IdentifyUserViewModel::class.java.name,
                                                "${responseIniciarSesionReferenciaLibre.codigo_error}: ${responseIniciarSesionReferenciaLibre.mensaje}",
                                                responseIniciarSesionReferenciaLibre.crashlytics == "S",
                                                LoggerUtils.LogLevel.ERROR
                                            )
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    EVENT_REINICIAR_APP,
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
                            // When a NIF was already active there is no login, and the shared
                            // certificate's key store and socket factory are set to null rather
                            // than kept.
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = null
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = null
                            var respuestaServer: List<UserModel> = mutableListOf()

                            responseAltaUsuario.respuesta?.let {
                                val c = AuthenticationUtils(idioma)
                                respuestaServer = c.getUserFromRespuesta(it)
                            }
                            // The users are stored and the notices synced exactly as in the branch
                            // above; a sync "KO" only sends EVENT_GENERIC_ERROR with 30215.
                            saveUsersUseCase.execute(
                                respuestaServer
                            )
                            //save notices
                            val resSaveNotice = syncNoticesUseCase.execute(
                                responseAltaUsuario.respuesta?.avisos
                            )
                            if (resSaveNotice == "KO") {
                                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                            }

                            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

                            // respuestaServer[0] throws IndexOutOfBoundsException on an empty
                            // list, which the catch reports as 26704.
                            val nombreCompletoAdministrado =
                                respuestaServer[0].nombrePrintable
                            val referenciaAdministrado = respuestaServer[0].referencia
                            val getUserList = getUsersFromDbUseCase.execute(Unit)

                            val esUnAdministrado = getUserList.size == 1

                            val getReferenceResultState = GetReferenceResultState(
                                name = nombreCompletoAdministrado,
                                nif = docNif,
                                reference = referenciaAdministrado,
                                idiomaApp = idioma,
                                isFirstUser = esUnAdministrado

                            )
                            // Both titular cases end on the same GlobalToReferenceResult screen
                            // here, since this branch does not look at the titular.
                            navigate(
                                HomeNavigator.Navigation.GlobalToReferenceResult(
                                    getReferenceResultState
                                )
                            )

                        }
                    } else {
                        // Alta failures are logged and reported under MainActivityViewModel's
                        // class name, as in the certificate flow.
                        if (responseAltaUsuario.status == "KO") {
                            if (responseAltaUsuario.codigo_error == "3500") {
                                LogManager().log(
                                    MainActivityViewModel::class.java.name,
                                    "${responseAltaUsuario.codigo_error}: ${responseAltaUsuario.mensaje}",
                                    responseAltaUsuario.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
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
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Same four codes as the certificate flow, sent without the exception message; the
                // trailing hide after the catch runs as well.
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
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Overrides the base hook with an empty body, so this screen makes no toolbar changes through
    // it.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }
}
