/*
 * Drives the screen where a device user is added or logged in with a NIF and reference, with a
 * software certificate, or with an NFC-obtained keystore and SSL socket factory, and routes to the
 * renewal, fiscal data, ClaveMovil and PIN login screens. Each network flow runs inside
 * executeUseCase, wraps its request in EVENT_SHOW_PROGRESS and EVENT_HIDE_PROGRESS, branches on
 * the status "OK", "KO" or anything else, and turns thrown exceptions into numeric single events.
 * A successful registration parses users from the response, stores them and syncs their notices.
 * When no user was active yet, it also logs in with the SHA-512 hash of a reference, stores the
 * returned cookies in the Www9 slot, blanks Www6 and Www12, and saves the new active NIF in
 * preferences. State shared between calls lives in preferences, in the keychain entries
 * "id_device_key" and "pasword_device_key", in the inherited idioma property and in the static
 * certificate holders on BaseActivity.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.AltaUsuarioConReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.ConsultaCasillaUseCase
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_MAX_DEVICES_NUMBER
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import android.app.Application
import android.content.Context
import com.babel.cdm.components.common.LoggerUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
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
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConReferenciaModel
import es.selbezo.dgc.domain.model.RequestConsultaCasillaModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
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
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilState
import es.selbezo.dgc.mobile.state.ClavePinSmsLoginState
import es.selbezo.dgc.mobile.state.DeviceActivatedState
import es.selbezo.dgc.mobile.state.FiscalDataLoginState
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.ui.wallet.ActivateDeviceViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory

/**
 * Receives every use case the screen or its AppViewModel base needs and forwards most of them to
 * the base class. That argument list is positional, so it must follow AppViewModel's constructor
 * order, not the order declared here. saveUsersUseCase, syncNoticesUseCase,
 * altaUsuarioConReferenciaUseCase, consultaCasillaUseCase, altaUsuarioConCertificadoUseCase,
 * saveTitularUseCase and getAllNoticesUseCase are not forwarded, so they reach this class only
 * through the private fields below. The view state is ReferenceLoginState, and every screen change
 * goes through a HomeNavigator.Navigation target.
 */
class ReferenceLoginViewModel(
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    preferencesManager: PreferencesManager,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    altaUsuarioConReferenciaUseCase: AltaUsuarioConReferenciaUseCase,
    saveUsersUseCase: SaveUsersUseCase,
    syncNoticesUseCase: SyncNoticesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    consultaCasillaUseCase: ConsultaCasillaUseCase,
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
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    saveTitularUseCase: SaveTitularUseCase,
    getAllNoticesUseCase: GetAllNoticesUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<ReferenceLoginState, HomeNavigator.Navigation>(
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

    // These fields have no initializers, which compiles only because init assigns each one exactly
    // once. A field added here without an assignment there fails to compile. Many of these
    // instances are also handed to AppViewModel, so both classes hold a reference to the same
    // object. The use cases AppViewModel already exposes (preferences, keychain, user by NIF, SHA
    // hash, Www6 cookie saving, SgatIdUsrSede cookie deletion) are used through it.
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase

    // Read in onStart for the app language and called once in addUserFromCertificate. The same
    // instance is also the first argument handed to AppViewModel.
    private val preferencesManager : PreferencesManager

    // Used only by addUserFromNfc. A null result there means no titular is stored. That changes
    // the registration request, makes docNif the titular and opens the device-activated screen
    // instead of the reference result.
    private val getTitularUseCase: GetTitularUseCase

    // Registers a device user from a NIF and a reference. Only onLoginClicked calls it, and every
    // branch of that method depends on its response.
    private val altaUsuarioConReferenciaUseCase  : AltaUsuarioConReferenciaUseCase
    private val saveUsersUseCase: SaveUsersUseCase

    // Called after each successful registration with the response's avisos. A "KO" return does not
    // stop the flow; it only sends EVENT_GENERIC_ERROR with 30215.
    private val syncNoticesUseCase: SyncNoticesUseCase

    // Every caller passes the SHA-512 hash of a reference, never the plain text. onLoginClicked
    // hashes the reference the user typed, while the certificate and NFC flows hash the referencia
    // stored for the user they just saved.
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase

    // After a successful login by reference, the Www9 slot receives the new cookies, and both this
    // Www12 saver and the inherited Www6 saver are set to empty strings. Only the Www9 slot keeps
    // a value after those flows.
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase
    // Only goToFiscalDataLogin calls this. Its response decides showIban and casilla in
    // FiscalDataLoginState.
    private val consultaCasillaUseCase: ConsultaCasillaUseCase

    // These three deleters, plus the inherited SgatIdUsrSede deleter, are called only from
    // clearServiceUser, in the order 9, 6, 12, SgatIdUsrSede.
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase

    // Shared by two flows. The software-certificate flow sends a CertificadoSoftwareModel with
    // true as the last argument. The NFC flow sends BaseActivity.certificadoNfc with false in that
    // slot.
    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase

    // Called only in addUserFromNfc, with the registered docNif, after an "OK" registration when
    // no user was active and no titular existed.
    private val saveTitularUseCase: SaveTitularUseCase

    // Read only in addUserFromNfc when no titular exists. The stored notices then travel with that
    // registration request as ServerNoticeModelSimple items.
    private val getAllNoticesUseCase: GetAllNoticesUseCase

    // Inside init, the bare names resolve to the constructor parameters, which shadow the fields,
    // so each this.x = x copies a parameter into its field. Without the this., the line would try
    // to reassign a read-only parameter and fail to compile.
    init {
        this.getUsersFromDbUseCase = getUsersFromDbUseCase
        this.preferencesManager = preferencesManager
        this.getTitularUseCase = getTitularUseCase
        this.altaUsuarioConReferenciaUseCase = altaUsuarioConReferenciaUseCase
        this.saveUsersUseCase = saveUsersUseCase
        this.syncNoticesUseCase = syncNoticesUseCase
        this.inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase
        this.saveCookiesWww9UseCase = saveCookiesWww9UseCase
        this.saveCookiesWww12UseCase = saveCookiesWww12UseCase
        this.consultaCasillaUseCase = consultaCasillaUseCase
        this.deleteCookiesWww9 = deleteCookiesWww9
        this.deleteCookiesWww6 = deleteCookiesWww6
        this.deleteCookiesWww12 = deleteCookiesWww12
        this.altaUsuarioConCertificadoUseCase = altaUsuarioConCertificadoUseCase
        this.saveTitularUseCase = saveTitularUseCase
        this.getAllNoticesUseCase = getAllNoticesUseCase
    }

    /**
     * Initial State
     */
    override fun createInitialViewState() = ReferenceLoginState()

    /**
     * On start
     *
     * @param inputState
     */
    override fun onStart(inputState: EmaState<ReferenceLoginState>): Boolean {
        // The language is read inside executeUseCase and stored in the inherited idioma property.
        // onLoginClicked, navigateToRenovarReference and goToFiscalDataLogin put that property
        // into the states they build, so they get whatever idioma held if this block has not run
        // yet. The methods with their own idioma parameter use that parameter instead, because it
        // shadows the property.
        executeUseCase {
            idioma = preferencesManager.getLanguageApp()
        }

        // The return value comes entirely from the base implementation; this override only adds
        // the language load.
        return super.onStart(inputState)
    }

    // Only the reference field of the view state changes; the copy keeps every other field as it
    // was.
    fun updateStateData(reference: String) {
        updateViewState(false) {
            copy(reference = reference)
        }
    }

    /**
     * On log in clicked
     *
     * @param nif
     * @param reference
     */
    fun onLoginClicked(
        nif: String, reference: String, continueToSubmitDeclaration: Boolean,
        ejercicio: String, cookiesWww12: String, registradoEnClave: Boolean?,
        activadoAppClave: Boolean?, activadoPin: Boolean?, accion: String, idElemento: String,
        declaraciones: List<DeclaracionModel>, cualTitular: Int, declaracion: DeclaracionModel,
        payType: String
    ) {
        // The whole flow: read the device credentials from the keychain, register the NIF with the
        // reference, then on "OK" store the users and notices. Only if no user was active does it
        // also log in by reference before navigating to the reference result. Any exception thrown
        // in the block ends in the catch at the bottom, which hides progress and sends one of
        // 20401 to 20404. That includes a NullPointerException from a !! on a null response field.
        executeUseCase {

            try {
                // Show loading
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                // Both keychain entries are read before every registration. goToFiscalDataLogin,
                // addUserFromCertificate and addUserFromNfc read the same two keys, so the keys
                // must stay identical in all four places.
                val idKeyChain = getValueFromKeyChainUseCase.execute("id_device_key")
                val passwordKeyChain =
                    getValueFromKeyChainUseCase.execute("pasword_device_key")

                // cookiesWww12 comes from the caller rather than from stored cookies, so the
                // registration sends exactly what the screen passed in.
                val responseAltaUsuario =
                    altaUsuarioConReferenciaUseCase.execute(
                        RequestAltaUsuarioConReferenciaModel(
                            nif,
                            reference,
                            idKeyChain,
                            passwordKeyChain,
                            cookiesWww12
                        )
                    )

                // Hide loading
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // Progress is hidden before the status check, so the later login steps show and
                // hide their own progress. A null response throws at the !! and ends as event
                // 20404, because a NullPointerException matches none of the three specific
                // exception types.
                when (responseAltaUsuario!!.status) {

                    "OK" -> {

                        // respuesta!! throws when an "OK" response has no body, which lands in the
                        // catch. The parsed list is used again through users[0] for navigation and
                        // at the end of this branch, so an empty list throws an
                        // IndexOutOfBoundsException there, which the catch also reports as 20404.
                        val users = AuthenticationUtils(idioma).getUserFromRespuesta(responseAltaUsuario.respuesta!!)
                        // The users are saved now, before any login. They are saved again at the
                        // end of the branch, once users[0] has received the plain reference.
                        saveUsersUseCase.execute(users)

                        // The safe call passes null when the response has no avisos.
                        val avisso = syncNoticesUseCase.execute(responseAltaUsuario.respuesta?.avisos)

                        // Only "KO" shows a message. Any other return value lets the flow continue
                        // silently.
                        when (avisso) {
                            "KO" -> sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                        }

                        // The active NIF is read after the new users were saved. An empty NIF
                        // means no user was active, so this registration must also log in and
                        // become the active user.
                        val prefs = getPreferencesUseCase.execute(Unit)

                        if (prefs.preferencesActiveUserModel.activeUserNif.isEmpty()) {

                            // Si el usuario no debe avanzar en el flujo de añadir declaracion en venta, ejecutamos
                            // inicio sesion para recuperar la cookie
                            if (!continueToSubmitDeclaration) {

                                // A second progress cycle covers the login request, because the
                                // registration's progress was already hidden.
                                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                                val nifUser = nif
                                // The login takes the SHA-512 hash of the typed reference, not the
                                // reference itself. A null hash throws at the !! and ends with
                                // event 20404.
                                val referenceUser = applyHashWithSHAUseCase.execute(
                                    ApplyHashWithSHAUseCase.Input(
                                        "SHA-512",
                                        reference
                                    )
                                )

                                // The third and fourth request arguments are empty strings here.
                                // The declaration branch below passes "cookieAdicional" as the
                                // third.
                                val responseInicioSesionSinCert = inicioSesionReferenciaUseCase.execute(
                                    RequestInicioSesionReferenciaModel(nifUser, referenceUser!!, "", "")
                                )

                                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                                // There are three outcomes. "OK" stores the cookies and makes this
                                // NIF active, "KO" logs and reports, and any other status goes to
                                // manageUnknownResponse. Only "OK" navigates.
                                when (responseInicioSesionSinCert.status) {

                                    "OK" -> {
                                        // Cookie correcta
                                        if (responseInicioSesionSinCert.cookies.isNotEmpty()) {

                                            // Obtenemos el separador;; de una posible respuesta con mas de 1 cookie
                                            val cookiesResponseUnpack = responseInicioSesionSinCert.cookies.split(";;")

                                            // Obtenemos la cookie de la respuesta
                                            val newCookies = CookiesUtils.obtenerCookies(cookiesResponseUnpack)

                                            // Example: the cookies "a=1;;b=2" split into ["a=1",
                                            // "b=2"] before CookiesUtils.obtenerCookies builds the
                                            // value saved here. With an empty cookies string this
                                            // whole block is skipped, and every cookie slot keeps
                                            // its earlier value.
                                            saveCookiesWww9UseCase.execute(newCookies)
                                            // Www6 and Www12 are blanked so that only the Www9
                                            // value from this login remains.
                                            saveCookiesWww6UseCase.execute("")
                                            saveCookiesWww12UseCase.execute("")
                                        }

                                        // Preferences are read again right before saving, so the
                                        // copy starts from the latest stored values and changes
                                        // only activeUserNif.
                                        val preferenciasModel = getPreferencesUseCase.execute(Unit)
                                        savePreferencesUseCase.execute {
                                            preferenciasModel.copy(
                                                preferencesActiveUserModel = preferenciasModel.preferencesActiveUserModel.copy(
                                                    activeUserNif = nif
                                                )
                                            )
                                        }

                                        // The refresh is sent after the active NIF is saved. In
                                        // the navigation that follows, isFirstUser is computed
                                        // from the database after the save, so it is true only
                                        // when exactly one user is stored.
                                        sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

                                        // This path passes an empty string where the other two paths pass
                                        // idElemento.
                                        navigate(
                                            HomeNavigator.Navigation.ReferenceLoginToReferenceResult(
                                                GetReferenceResultState(
                                                    users[0].nombrePrintable, nif, reference, "",
                                                    false, continueToSubmitDeclaration, ejercicio,
                                                    false, false, idioma, getUsersFromDbUseCase.execute(Unit).size == 1,
                                                    "", false, false,
                                                    registradoEnClave, activadoAppClave, activadoPin, accion, "", cualTitular,
                                                    declaraciones, declaracion, payType
                                                )
                                            )
                                        )
                                    }

                                    "KO" -> {
                                        // The log line combines codigo_error and mensaje. The
                                        // crashlytics flag is true only when the response carries
                                        // "S".
                                        LogManager().log(
                                            ReferenceLoginViewModel::class.java.name,
                                            "${responseInicioSesionSinCert.codigo_error}: ${responseInicioSesionSinCert.mensaje}",
                                            responseInicioSesionSinCert.crashlytics == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )

                                        // Code "3500" sends EVENT_REINICIAR_APP with the server
                                        // message. Every other KO code goes to
                                        // manageStandardKoResponse, and nothing is navigated.
                                        when (responseInicioSesionSinCert.codigo_error) {

                                            "3500" -> {
                                                sendSingleEvent(
                                                    EmaExtraData(
                                                        EVENT_REINICIAR_APP,
                                                        responseInicioSesionSinCert.mensaje
                                                    )
                                                )
                                            }

                                            else -> manageStandardKoResponse(
                                                responseInicioSesionSinCert,
                                                ReferenceLoginViewModel::class.java.name
                                            )
                                        }
                                    }

                                    else -> manageUnknownResponse(
                                        responseInicioSesionSinCert,
                                        ReferenceLoginViewModel::class.java.name
                                    )
                                }
                            } else { // Recuperar la cookie
                                // This branch runs when the user continues to submit a
                                // declaration. It still logs in, but asks for "cookieAdicional"
                                // and keeps the result in idadicionales instead of the Www9 slot.
                                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                                val nifUser = nif

                                // Obtenemos la referencia hasheada
                                val referenceEncoded = applyHashWithSHAUseCase.execute(
                                    ApplyHashWithSHAUseCase.Input(
                                        "SHA-512",
                                        reference
                                    )
                                )

                                // The hash and request shape match the branch above, apart from
                                // the third argument.
                                val responseInicioSesionSinCert = inicioSesionReferenciaUseCase.execute(
                                    RequestInicioSesionReferenciaModel(
                                        nifUser,
                                        referenceEncoded!!,
                                        "cookieAdicional",
                                        ""
                                    )
                                )

                                // prefsModel is read once here and used only by the 3 to 6 case
                                // below.
                                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                                val prefsModel = getPreferencesUseCase.execute(Unit)

                                // "OK" navigates. "KO" and any other status are reported through
                                // the same handlers as the branch above, with no navigation.
                                when (responseInicioSesionSinCert.status) {

                                    "OK" -> {

                                        // Obtenemos el separador;; de una posible respuesta con mas de 1 cookie
                                        val cookiesResponseUnpack = responseInicioSesionSinCert.cookies.split(";;")

                                        // Obtenemos la cookie de la respuesta
                                        val newCookies = CookiesUtils.obtenerCookies(cookiesResponseUnpack)

                                        // Cookies are not checked for emptiness here: an empty
                                        // string splits into [""] and still goes through
                                        // CookiesUtils.obtenerCookies. cualTitular 0 or 2 stores
                                        // the cookies in idadicionales and also makes nif the
                                        // active user. 3 to 6 stores only idadicionales. Any other
                                        // value saves nothing, yet the flow still navigates.
                                        when (cualTitular) {
                                            // This case copies the preferences handed to the
                                            // lambda, not a snapshot read earlier.
                                            0, 2 -> {
                                                // Actualizamos la cookie en la clase preferencias
                                                savePreferencesUseCase.execute { preferences ->
                                                    preferences.copy(
                                                        preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                                                            idadicionales = newCookies,
                                                            activeUserNif = nif
                                                        )
                                                    )
                                                }
                                            }

                                            // This case copies prefsModel, read before the when,
                                            // rather than the lambda argument. activeUserNif
                                            // therefore stays as it was, which is still empty
                                            // because this branch is only reached when no user was
                                            // active.
                                            3, 4, 5, 6 -> {
                                                savePreferencesUseCase.execute {
                                                    prefsModel.copy(
                                                        preferencesActiveUserModel = prefsModel.preferencesActiveUserModel.copy(
                                                            idadicionales = newCookies
                                                        )
                                                    )
                                                }
                                            }
                                        }

                                        // The state matches the first branch except for
                                        // idElemento, which is forwarded here.
                                        navigate(
                                            HomeNavigator.Navigation.ReferenceLoginToReferenceResult(
                                                GetReferenceResultState(
                                                    users[0].nombrePrintable, nif, reference, "",
                                                    false, continueToSubmitDeclaration, ejercicio,
                                                    false, false, idioma, getUsersFromDbUseCase.execute(Unit).size == 1,
                                                    "", false, false,
                                                    registradoEnClave, activadoAppClave, activadoPin, accion, idElemento, cualTitular,
                                                    declaraciones, declaracion, payType
                                                )
                                            )
                                        )
                                    }

                                    "KO" -> {
                                        // The KO handling mirrors the branch above: log first,
                                        // then the restart event for "3500" or the standard
                                        // handler for any other code.
                                        LogManager().log(
                                            ReferenceLoginViewModel::class.java.name,
                                            "${responseInicioSesionSinCert.codigo_error}: ${responseInicioSesionSinCert.mensaje}",
                                            responseInicioSesionSinCert.crashlytics == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )

                                        // On a KO no cookies or preferences are written. The users
                                        // and their reference are still saved at the end of the
                                        // "OK" branch of the registration.
                                        when (responseInicioSesionSinCert.codigo_error) {

                                            "3500" -> {
                                                sendSingleEvent(
                                                    EmaExtraData(
                                                        EVENT_REINICIAR_APP,
                                                        responseInicioSesionSinCert.mensaje
                                                    )
                                                )
                                            }

                                            else -> manageStandardKoResponse(
                                                responseInicioSesionSinCert,
                                                ReferenceLoginViewModel::class.java.name
                                            )
                                        }
                                    }

                                    else -> manageUnknownResponse(
                                        responseInicioSesionSinCert,
                                        ReferenceLoginViewModel::class.java.name
                                    )
                                }
                            }

                        } else {
                            // A user was already active, so no login is made. The new user is only
                            // added and the screen moves on, leaving the active NIF and all
                            // cookies unchanged.
                            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

                            // Here too, isFirstUser is true only when the database holds exactly
                            // one user after the save above.
                            navigate(
                                HomeNavigator.Navigation.ReferenceLoginToReferenceResult(
                                    GetReferenceResultState(
                                        users[0].nombrePrintable, nif, reference, "",
                                        false, continueToSubmitDeclaration, ejercicio,
                                        false, false, idioma,
                                        getUsersFromDbUseCase.execute(Unit).size == 1, "", false,
                                        false,
                                        registradoEnClave, activadoAppClave, activadoPin, accion, idElemento, cualTitular,
                                        declaraciones, declaracion, payType
                                    )
                                )
                            )
                        }

                        // This runs after every navigation or error report in the registration's
                        // "OK" branch, so users[0] is saved with the plain typed reference even
                        // when the login failed. Only the first user gets it. With several users
                        // in the response, the others keep the values parsed from respuesta.
                        users[0].referencia = reference
                        saveUsersUseCase.execute(users)
                    }

                    "KO" -> {
                        // A failed registration is logged at ERROR level before its code is mapped
                        // to a screen event.
                        LogManager().log(
                            ReferenceLoginViewModel::class.java.name,
                            "${responseAltaUsuario.codigo_error}: ${responseAltaUsuario.mensaje}",
                            responseAltaUsuario.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )

                        // Codes "76" and "77" both send EVENT_INCORRECT_REFERENCE, and "95" sends
                        // EVENT_EXPIRED_REFERENCE. "2" sends the server message with
                        // EVENT_MAX_DEVICES_NUMBER, and "3500" sends it with EVENT_REINICIAR_APP.
                        // Any other code goes to manageStandardKoResponse.
                        when (responseAltaUsuario.codigo_error) {
                            "2" -> {

                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_MAX_DEVICES_NUMBER,
                                        responseAltaUsuario.mensaje
                                    )
                                )
                            }
                            "76" ->
                                sendSingleEvent(EmaExtraData(EVENT_INCORRECT_REFERENCE))

                            "95" -> sendSingleEvent(EmaExtraData(EVENT_EXPIRED_REFERENCE))

                            "77" ->
                                sendSingleEvent(EmaExtraData(EVENT_INCORRECT_REFERENCE))

                            "3500" -> sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    responseAltaUsuario.mensaje
                                )
                            )

                            else -> manageStandardKoResponse(
                                responseAltaUsuario,
                                ReferenceLoginViewModel::class.java.name
                            )
                        }
                    }

                    else -> manageUnknownResponse(
                        responseAltaUsuario,
                        ReferenceLoginViewModel::class.java.name
                    )
                }
            } catch (exception: Exception) {
                // Hide is sent first because the exception may come after EVENT_SHOW_PROGRESS with
                // no matching hide, for example when the registration or login request itself
                // throws.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // Each exception type maps to its own numeric event, with no message attached.
                // Every other exception uses 20404, including a NullPointerException from a !! and
                // an IndexOutOfBoundsException from users[0].
                when (exception) {
                    is NoInternetException ->
                        sendSingleEvent(EmaExtraData(20402))

                    is TimeoutException ->
                        sendSingleEvent(EmaExtraData(20401))

                    is HostException ->
                        sendSingleEvent(EmaExtraData(20403))

                    else ->
                        sendSingleEvent(EmaExtraData(20404))
                }
            }
        }
    }

    // Builds a RenovarReferenceState directly, with no network call. It sets fromReferenceLogin to
    // true and fromWelcome to false, always passes an empty idElemento, and takes idiomaApp from
    // the inherited idioma property.
    fun navigateToRenovarReference(
        nif: String,
        reference: String,
        continueToSubmitDeclaration: Boolean,
        ejercicio: String,
        habilitadoClave: Boolean,
        habilitadoCertificado: Boolean,
        accion: String) {
        val refState = RenovarReferenceState(
            nif = nif,
            reference = reference,
            fromWelcome = false,
            fromReferenceLogin = true,
            continueToSubmitDeclaration = continueToSubmitDeclaration,
            ejercicio = ejercicio,
            idiomaApp = idioma,
            habilitadoClave = habilitadoClave,
            habilitadoCertificado = habilitadoCertificado,
            accion = accion,
            idElemento = "")
        navigate(HomeNavigator.Navigation.ReferenceLoginToRenovarReference(refState))
    }

    // Sends consultaCasillaUseCase the NIF together with the stored device credentials and the
    // caller's Www12 cookies. It then saves what the response carries into preferences and opens
    // the fiscal data login, with showIban and casilla taken from that response.
    fun goToFiscalDataLogin(nif: String,
                            nifDate: String,
                            nifSupport: String,
                            continueToSubmitDeclaration: Boolean,
                            ejercicio: String,
                            cookiesW12Model: String,
                            registradoEnClave: Boolean?,
                            activadoAppClave: Boolean?,
                            activadoPin: Boolean?,
                            accion: String,
                            declaracion: DeclaracionModel,
                            declaraciones: List<DeclaracionModel>,
                            payType: String,
                            idElemento: String) {
        executeUseCase {
            try {
                // 2 is sent before the request, 3 once it has finished
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The keychain is read inline while the request is built. An exception at any
                // point skips the hide inside the try and is handled by the catch.
                val response: ResponseServiceModel? =
                    consultaCasillaUseCase.execute(
                        RequestConsultaCasillaModel(
                            id_dispositivo = getValueFromKeyChainUseCase.execute("id_device_key"),
                            password = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                            nif = nif,
                            cookiesWww12 = cookiesW12Model
                        )
                    )

                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // A null response throws at the !! and ends in the catch with 24304 and the
                // exception's message.
                when (response!!.status) {
                    "OK" -> {
                        // When respuesta is null, the preferences are left alone. The !! on
                        // respuesta below then throws, so the flow ends in the catch instead of
                        // navigating.
                        response.respuesta?.let { respuesta ->
                            savePreferencesUseCase.execute { preferences ->
                                ReferenceLoginViewModelGoToFiscalDataLogin(respuesta)(preferences)
                            }
                        }
                        // Preferences are read after the save above, so the state sees any value
                        // that save wrote. A null ejercicioCasilla throws at its !! and ends in
                        // the catch.
                        val preferences = getPreferencesUseCase.execute(Unit)
                        // showIban is the negation of tieneCasilla: true gives false, false gives
                        // true, and null throws. A null casilla becomes an empty string.
                        // habilitadoClave and habilitadoCertificado are always false here, and
                        // declaraciones is copied into a new mutable list.
                        val fiscalDataLoginState = FiscalDataLoginState(
                            nif = nif,
                            nifDate = nifDate,
                            nifSupport = nifSupport,
                            showIban = !response.respuesta!!.tieneCasilla!!,
                            cookiesWww12 = cookiesW12Model,
                            continueToSubmitDeclaration = continueToSubmitDeclaration,
                            ejercicio = ejercicio,
                            idiomaApp = idioma,
                            habilitadoClave = false,
                            habilitadoCertificado = false,
                            registradoEnClave = registradoEnClave,
                            activadoAppClave = activadoAppClave,
                            activadoPin = activadoPin,
                            ejercicioCasilla = preferences.preferencesSystemModel.ejercicioCasilla!!,
                            casilla = response.respuesta!!.casilla ?: "",
                            accion = accion,
                            declaracion = declaracion,
                            declaraciones = declaraciones.toMutableList(),
                            payType = payType,
                            idElemento = idElemento
                        )
                        navigate(
                            HomeNavigator.Navigation.ReferenceLoginToFiscalDataLogin(
                                fiscalDataLoginState
                            )
                        )
                    }

                    "KO" -> {
                        // Only the "3500" code is logged here. Other KO codes go straight to
                        // manageStandardKoResponse without this method's own log line.
                        if (response.codigo_error == "3500") {
                            LogManager().log(
                                ReferenceLoginViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    response.mensaje
                                )
                            )
                        } else {
                            manageStandardKoResponse(response, ReferenceLoginViewModel::class.java.name)
                        }
                    }

                    else -> {
                        manageUnknownResponse(response, ReferenceLoginViewModel::class.java.name)
                    }
                }
            } catch (exception: Exception) {
                // Unlike onLoginClicked, these events carry exception.message, which is nullable
                // and may be null.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // NoInternetException gives 24302, TimeoutException 24301, HostException 24303 and
                // any other exception 24304. The last digits follow the same pattern as in the
                // login and certificate flows.
                when (exception) {
                    is NoInternetException -> sendSingleEvent(
                        EmaExtraData(
                            24302,
                            exception.message
                        )
                    )

                    is TimeoutException -> sendSingleEvent(
                        EmaExtraData(
                            24301,
                            exception.message
                        )
                    )

                    is HostException -> sendSingleEvent(
                        EmaExtraData(
                            24303,
                            exception.message
                        )
                    )

                    else -> sendSingleEvent(EmaExtraData(24304, exception.message))
                }
            }
        }
    }

    // Deletes the service cookies, then resets the stored service user through
    // ReferenceLoginViewModelClearServiceUser. There is no try/catch in this method, so an
    // exception from any deletion stops the block before the preferences are saved.
    fun clearServiceUser() {
        executeUseCase {
            // || short-circuits, so the deletions run in order only until one returns "KO".
            // Example: if the Www9 deletion returns "KO", the Www6, Www12 and SgatIdUsrSede
            // deletions are never called and the result is already true.
            val someRequestFailed =
                deleteCookiesWww9.execute(Unit) == "KO" || deleteCookiesWww6.execute(Unit) == "KO" ||
                        deleteCookiesWww12.execute(Unit) == "KO" || deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO"
            if (someRequestFailed) {
                // Exactly one event 60307 is sent, however many deletions would have failed.
                sendSingleEvent(EmaExtraData(60307))
            }
            // The stored service user is cleared whether or not the cookies could be deleted
            savePreferencesUseCase.execute { preferences ->
                ReferenceLoginViewModelClearServiceUser(preferences)
            }
        }
    }

    /**
     * Registers the user of the given certificate, stores the returned users and opens the
     * reference result. When no user was active yet, it also logs in by reference first.
     */
    fun addUserFromCertificate(datosCertificado: DatosCertificadoModel, idioma: String) {
        // Progress is shown before the try, and the hide after the try/catch runs on every path. A
        // failure therefore sends hide twice, once from the catch and once at the end.
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            try {
                preferencesManager.getPreferences()
                // userInitialized is read before registering, so the later branch reflects whether
                // a user was active when the flow started, not after the new users are saved.
                val userInitialized = getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif != ""
                val nifCertificado = datosCertificado.nif
                val idDeviceKey = getValueFromKeyChainUseCase.execute(
                    "id_device_key"
                )
                val passDeviceKey = getValueFromKeyChainUseCase.execute(
                    "pasword_device_key"
                )
                // The request carries an empty string as its first field. The static copy stored
                // below on success carries datosCertificado.clave in that position.
                val certificadoSoftware = CertificadoSoftwareModel(
                    "",
                    datosCertificado.certificado,
                    datosCertificado.password
                )
                // Apart from the device credentials, the request arguments are fixed: an empty
                // string, two nulls, the software certificate, null, and true as the last flag.
                // The NFC flow sends false in that last slot.
                val registroResponse = altaUsuarioConCertificadoUseCase.execute(
                    params = RequestAltaUsuarioConCertificadoModel(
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
                // A null response throws at the !! and ends with event 26704.
                when (registroResponse!!.status) {
                    "OK" -> {
                        if (!userInitialized) {
                            // The static BaseActivity field is written only when no user was
                            // active. When a user was already active, this flow leaves it
                            // unchanged.
                            BaseActivity.certificadoSoftware = CertificadoSoftwareModel(
                                datosCertificado.clave,
                                datosCertificado.certificado,
                                datosCertificado.password
                            )
                            // With a null respuesta the list stays empty. The save and sync still
                            // run, but userList[0] on the navigation path then throws, and the
                            // catch sends 26704.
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
                                params = registroResponse.respuesta?.avisos
                            )
                            if (resultXml == "KO") {
                                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                            }
                            // The user is read back from the database by the certificate NIF. If
                            // none was stored, the let is skipped and the flow ends with no
                            // navigation and only the final hide.
                            val user = getUserByNifUseCase.execute(
                                datosCertificado.nif
                            )
                            user?.let {
                                val nif = user.nif
                                // Hashes the referencia stored for that user, not any value taken
                                // from the certificate. A null hash throws at the !!.
                                val ref = applyHashWithSHAUseCase.execute(
                                    ApplyHashWithSHAUseCase.Input("SHA-512", it.referencia)
                                )
                                val requestInicio =
                                    RequestInicioSesionReferenciaModel(nif, ref!!, "", "")
                                val result = inicioSesionReferenciaUseCase.execute(requestInicio)
                                // An "OK" login is logged too, at DEBUG level, with whatever
                                // codigo_error and mensaje it carries.
                                when (result.status) {
                                    "OK" -> {
                                        LogManager().log(
                                            ReferenceLoginViewModel::class.java.name,
                                            "${result.codigo_error}: ${result.mensaje}",
                                            result.crashlytics == "S",
                                            LoggerUtils.LogLevel.DEBUG
                                        )
                                        // Example: "a=1;;b=2" splits into ["a=1", "b=2"]. Unlike
                                        // onLoginClicked, there is no emptiness check, so empty
                                        // cookies still reach CookiesUtils.obtenerCookies and Www9
                                        // is overwritten.
                                        val arrayCookies = result.cookies.split(";;")
                                        val cookies = CookiesUtils.obtenerCookies(arrayCookies)
                                        saveCookiesWww9UseCase.execute(cookies)
                                        saveCookiesWww6UseCase.execute("")
                                        saveCookiesWww12UseCase.execute("")
                                        // Preferences are read fresh, so the copy keeps every
                                        // other stored value and only sets the certificate NIF as
                                        // active.
                                        val newPreferences = getPreferencesUseCase.execute(Unit)
                                        savePreferencesUseCase
                                            .execute {
                                                newPreferences.copy(
                                                    preferencesActiveUserModel = newPreferences.preferencesActiveUserModel.copy(
                                                        activeUserNif = datosCertificado.nif
                                                    )
                                                )
                                            }
                                        sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                        // The name and reference come from the parsed response
                                        // list, not from the user read back above, so this throws
                                        // when userList is empty.
                                        val nombre = userList[0].nombrePrintable
                                        val nifUsuario = datosCertificado.nif
                                        val referencia = userList[0].referencia
                                        val singleUser = getUsersFromDbUseCase.execute(Unit).size == 1
                                        val declaraciones: List<DeclaracionModel> = ArrayList()
                                        // The fourteenth argument, true, sits where the named call
                                        // in addUserFromNfc puts habilitadoCertificado; the
                                        // onLoginClicked states pass false there. All
                                        // declaration-related fields are empty or default, and
                                        // cualTitular is 0.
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
                                        // Only "3500" is logged locally before the restart event.
                                        // Other KO codes go to manageStandardKoResponse.
                                        if (result.codigo_error == "3500") {
                                            LogManager().log(
                                                ReferenceLoginViewModel::class.java.name,
                                                "${result.codigo_error}: ${result.mensaje}",
                                                result.crashlytics == "S",
                                                LoggerUtils.LogLevel.ERROR
                                            )
                                            sendSingleEvent(
                                                EmaExtraData(EVENT_REINICIAR_APP, result.mensaje)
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
                            // A user was already active, so the new users are saved and the screen
                            // navigates without logging in. The active NIF, the cookies and the
                            // static certificate all stay unchanged.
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
                                params = registroResponse.respuesta?.avisos
                            )
                            if (resultXml == "KO") {
                                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                            }
                            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                            // userList[0] throws on an empty list, which the catch reports as
                            // 26704.
                            val nombre = userList[0].nombrePrintable
                            val nifUsuario = datosCertificado.nif
                            val referencia = userList[0].referencia
                            val singleUser = getUsersFromDbUseCase.execute(Unit).size == 1
                            val declaraciones: List<DeclaracionModel> = ArrayList()
                            // The state is identical to the one in the login branch above, so both
                            // branches reach the reference result with the same flags.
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
                        // Registration failures use the same "3500" check as the login. Other
                        // codes go to manageStandardKoResponse.
                        if (registroResponse.codigo_error == "3500") {
                            LogManager().log(
                                ReferenceLoginViewModel::class.java.name,
                                "${registroResponse.codigo_error}: ${registroResponse.mensaje}",
                                registroResponse.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(EVENT_REINICIAR_APP, registroResponse.mensaje)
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
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Any exception ends here, including a NullPointerException from a !! and an
                // IndexOutOfBoundsException from userList[0]. The three specific types map to
                // 26702, 26701 and 26703, and everything else to 26704.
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
            // This hide follows the whole try/catch, so it also closes progress on paths that have
            // no explicit hide. One example is a registration whose user cannot be read back from
            // the database.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

	//Navega a la pantalla de ACTIVAR DISPOSITIVO + CLAVE MOVIL
	fun aniadirConClaveMovil(
		idioma: String,
		nif: String,
		cookiesWww12: String,
		tipoAutenticacion: String,
		tenemosTitular: Boolean,
		continueToSubmitDeclaration: Boolean,
		ejercicio: String,
		activadoAppClave: Boolean,
		accion: String,
		idElemento: String,
		declaraciones: List<DeclaracionModel>,
		payType: String,
		declaracion: DeclaracionModel
	) {
		// No network call is made; the state is built from the arguments, and the idioma parameter
		// shadows the inherited property. Example for azul: tipoAutenticacion "10" gives "", while
		// any other value such as "5" passes through unchanged.
		val state = ActivateDeviceClaveMovilState(
			idiomaApp = idioma,
			tenemosTitular = tenemosTitular,
			nif = nif,
			cookiesWww12 = cookiesWww12,
			// The next screen derives the authentication type from azul and fechaNie: both empty
			// give "10", anything else "0".
			azul = if (tipoAutenticacion == "10") "" else tipoAutenticacion,
			continueToSubmitDeclaration = continueToSubmitDeclaration,
			ejercicio = ejercicio,
			activadoAppClave = activadoAppClave,
			accion = accion,
			idElemento = idElemento,
			declaraciones = declaraciones.toMutableList(),
			payType = payType,
			declaracion = declaracion
		)
		navigate(
			HomeNavigator.Navigation.ReferenceLoginToActivateDeviceClaveMovil(
				state
			)
		)
	}

	// Builds the PIN login state from the arguments only. datoContraste and tipoAutenticacion pass
	// through unchanged, and declaraciones is copied into a new mutable list.
	fun goToClavePinMovil(
		idioma: String,
		nif: String,
		nifDate: String,
		nifSupport: String,
		registradoEnClave: Boolean,
		activadoAppClave: Boolean,
		continueToSubmitDeclaration: Boolean,
		ejercicio: String,
		accion: String,
		idElemento: String,
		declaraciones: List<DeclaracionModel>,
		payType: String,
		declaracion: DeclaracionModel,
		activadoPin: Boolean?,
		datoContraste: String,
		tipoAutenticacion: String,
		cookieWww12: String
	) {
		// also(::navigate) hands the built navigation object to navigate, exactly like wrapping
		// the expression in a navigate call.
		HomeNavigator.Navigation.ReferenceLoginToClavePinLogin(
			ClavePinSmsLoginState(
				nif = nif,
				nifDate = nifDate,
				idiomaApp = idioma,
				nifSupport = nifSupport,
				cookiesWww12 = cookieWww12,
				continueToSubmitDeclaration = continueToSubmitDeclaration,
				declaracion = declaracion,
				declaraciones = declaraciones.toMutableList(),
				idElemento = idElemento,
				ejercicio = ejercicio,
				accion = accion,
				registradoEnClave = registradoEnClave,
				activadoAppClave = activadoAppClave,
				datoContraste = datoContraste,
				activadoPin = activadoPin,
				tipoAutenticacion = tipoAutenticacion,
				payType = payType
			)
		).also(::navigate)
	}

	fun addUserFromNfcServicios(context: Context, idioma: String) {
		executeUseCase {
			// flujoCentralizadoAccesoDnieWww1 is called with 12352, and a null result ends the
			// method with no further effect. The keystore and socket factory are asserted with !!,
			// so a result lacking either throws before addUserFromNfc is reached.
			flujoCentralizadoAccesoDnieWww1(12352)?.let {
				// addUserFromNfc wraps its own work in a separate executeUseCase call.
				addUserFromNfc(it.docNif, it.mKeyStoreServiciosNfc!!, it.dnieSSLSocketFactory!!, idioma)
			}
		}
	}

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
        executeUseCase {
            // The addUser label lets return@addUser leave the run block early. Control then falls
            // through to the final hide, so those early exits also close progress.
            run addUser@{
                try {
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                    // A NIF already in the database stops the flow before any request is sent.
                    // Apart from the final hide, the dialog event is the only result.
                    getUserByNifUseCase.execute(docNif)?.let {
                        // El usuario ya está dado de alta
                        sendSingleEvent(EmaExtraData(EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB))
                        return@addUser
                    }

                    val preferences = getPreferencesUseCase.execute(Unit)
                    // Both facts are captured before registering and steer the rest of the flow.
                    // isActiveUser decides whether to log in and keep the NFC credentials.
                    // currentTitular decides the request shape, whether docNif becomes titular,
                    // and which screen opens.
                    val isActiveUser = preferences.preferencesActiveUserModel.activeUserNif != ""
                    val currentTitular = getTitularUseCase.execute(Unit)

                    // The keystore and socket factory are placed on the static certificadoNfc
                    // before the request, because that object travels inside the request. If
                    // certificadoNfc is null, the !! throws and the catch sends 26704.
                    BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                    BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = dnieSSLSocketFactory

                    // Si no existe el titular, el alta se envía junto con los avisos almacenados.
                    val altaUsuarioConCertificadoResponse =
                        altaUsuarioConCertificadoUseCase.execute(
                            if (currentTitular == null) {
                                // Each stored notice is wrapped as a ServerNoticeModelSimple and
                                // sent with "S" in the fifth argument; when a titular exists, both
                                // of those arguments are null. With no stored notices the list is
                                // empty, not null.
                                val userResult = getAllNoticesUseCase.execute(Unit)
                                val avisos = arrayListOf<ServerNoticeModelSimple>()
                                for (item in userResult) {
                                    avisos.add(ServerNoticeModelSimple(item))
                                }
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

                    // The trailing !! on the request throws for a null response, so status is
                    // always read from a non-null value here.
                    if (altaUsuarioConCertificadoResponse.status == "OK") {

                        // With no active user, the credentials are set again and kept for the
                        // login that follows. With an active user, they are cleared to null on the
                        // static object once registration succeeds.
                        if (!isActiveUser) {
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = dnieSSLSocketFactory

                            if (currentTitular == null) {
                                // docNif becomes the titular only in this case: the registration
                                // succeeded, no user was active and no titular existed.
                                saveTitularUseCase.execute(docNif)
                            }
                        } else {
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = null
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = null
                        }
                        // users stays empty when respuesta is null. Later users[0] accesses then
                        // throw into the catch.
                        var users: List<UserModel> = ArrayList()
                        altaUsuarioConCertificadoResponse.respuesta?.let {
                            users = AuthenticationUtils(idioma).getUserFromRespuesta(it)
                        }

                        //Inserción de usuarios de forma local
                        saveUsersUseCase.execute(users)

                        //Inserción de avisos de forma local
                        val sincroniceResponse =
                            syncNoticesUseCase.execute(altaUsuarioConCertificadoResponse.respuesta?.avisos)
                        // A "KO" sync only shows EVENT_GENERIC_ERROR with 30215, and the flow
                        // continues.
                        if (sincroniceResponse == "KO") {
                            //Sincrónice Error
                            sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                        }
                        //Fin Inserción de Avisos

                        if (!isActiveUser) {
                            // The newly saved user is read back by docNif. If it is not found,
                            // nothing more happens except the final hide.
                            val user = getUserByNifUseCase.execute(docNif)
                            user?.let {
                                //Generar Hash y Login
                                val hash = applyHashWithSHAUseCase.execute(
                                    ApplyHashWithSHAUseCase.Input(
                                        "SHA-512",
                                        it.referencia
                                    )
                                )

                                val response = inicioSesionReferenciaUseCase.execute(
                                    RequestInicioSesionReferenciaModel(it.nif, hash!!, "", "")
                                )

                                // Any non-OK login stops the flow after reporting it. "3500"
                                // restarts, other KO codes go to the standard handler, and unknown
                                // statuses go to the unknown handler. The users and notices are
                                // already saved by then.
                                if (response.status != "OK") {
                                    if (response.status == "KO") {
                                        if (response.codigo_error == "3500") {
                                            LogManager().log(
                                                ActivateDeviceViewModel::class.java.name,
                                                "${response.codigo_error}: ${response.mensaje}",
                                                response.crashlytics == "S",
                                                LoggerUtils.LogLevel.ERROR
                                            )
                                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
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

                                // Cookies are filtered by hand here rather than through
                                // CookiesUtils.obtenerCookies. Any piece containing JSESSIONID,
                                // aeat_id_usr_sede or sgat_id_usr_sede anywhere in its text is
                                // dropped, and the rest are joined back with ";;". Example:
                                // "JSESSIONID=x;;foo=1;;sgat_id_usr_sede=y;;bar=2" becomes
                                // "foo=1;;bar=2". If every piece is dropped, the saved value is
                                // empty.
                                val cookiesBbdd = response.cookies
                                val cookiesSplit = cookiesBbdd.split(";;")
                                var cookies = ""

                                cookiesSplit.forEach { cookie ->

                                    if (cookie.contains("JSESSIONID") || cookie.contains("aeat_id_usr_sede") ||
                                        cookie.contains("sgat_id_usr_sede")
                                    ) {
                                        //No almacenamos los jsession
                                    } else {
                                        // The first kept piece starts the string on its own, so
                                        // the result never begins with a separator.
                                        cookies = if (cookies.isEmpty()) {
                                            cookie
                                        } else {
                                            "$cookies;;$cookie"
                                        }
                                    }

                                }

                                // The filtered string goes to Www9 and the other two slots are
                                // blanked, as in the other login flows.
                                saveCookiesWww9UseCase.execute(cookies)
                                saveCookiesWww6UseCase.execute("")
                                saveCookiesWww12UseCase.execute("")

                                //Cambiar el usuario que se ha agregado a active_user_nif
                                if (!isActiveUser) {
                                    // This code is reached only when no user was active, so docNif
                                    // is always written as the active user here.
                                    val preferenceDatos = getPreferencesUseCase.execute(Unit)
                                    savePreferencesUseCase.execute {
                                        preferenceDatos.copy(
                                            preferencesActiveUserModel = preferenceDatos.preferencesActiveUserModel.copy(
                                                activeUserNif = docNif
                                            )
                                        )
                                    }
                                }

                                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

                                // If there was no titular before this flow, the device-activated
                                // screen opens with the user read back from the database and
                                // isFirstUser set to true. Otherwise the reference result opens
                                // with empty declaration data.
                                if (currentTitular == null) {
                                    //ActivateDevice
                                    navigate(
                                        HomeNavigator.Navigation.GlobalToToDeviceActivated(
                                            DeviceActivatedState(
                                                user = it,
                                                idiomaApp = idioma,
                                                isFirstUser = true
                                            )
                                        )
                                    )

                                } else {
                                    //GetReferenceResult
                                    navigate(
                                        HomeNavigator.Navigation.GlobalToReferenceResult(
                                            state = GetReferenceResultState(
                                                name = users[0].nombrePrintable,
                                                nif = docNif,
                                                reference = users[0].referencia,
                                                nifConyuge = "",
                                                fromWelcome = false,
                                                continueToSubmitDeclaration = false,
                                                ejercicio = "",
                                                continueToActivateUser = false,
                                                continueToSync = false,
                                                idiomaApp = idioma,
                                                isFirstUser = getUsersFromDbUseCase.execute(Unit).size == 1,
                                                cookiesWww9Conyuge = "",
                                                habilitadoClave = false,
                                                habilitadoCertificado = false,
                                                registradoEnClave = false,
                                                accion = "",
                                                idElemento = "",
                                                cualTitular = 0,
                                                declaraciones = ArrayList(),
                                                declaracion = DeclaracionModel(),
                                                payType = ""
                                            )
                                        )
                                    )
                                }
                            }
                        } else {
                            // A user was already active, so there is no login, no cookie change
                            // and no change to the active NIF. The NFC credentials were cleared
                            // above.
                            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

                            val nombre = users[0].nombrePrintable
                            // The value named apellido1 is users[0].referencia, and it fills the
                            // reference field of the state.
                            val apellido1 = users[0].referencia

                            navigate(
                                HomeNavigator.Navigation.GlobalToReferenceResult(
                                    state = GetReferenceResultState(
                                        name = nombre,
                                        nif = docNif,
                                        reference = apellido1,
                                        nifConyuge = "",
                                        fromWelcome = false,
                                        continueToSubmitDeclaration = false,
                                        ejercicio = "",
                                        continueToActivateUser = false,
                                        continueToSync = false,
                                        idiomaApp = idioma,
                                        isFirstUser = getUsersFromDbUseCase.execute(Unit).size == 1,
                                        cookiesWww9Conyuge = "",
                                        habilitadoClave = false,
                                        habilitadoCertificado = false,
                                        registradoEnClave = false,
                                        accion = "",
                                        idElemento = "",
                                        cualTitular = 0,
                                        declaraciones = ArrayList(),
                                        declaracion = DeclaracionModel(),
                                        payType = ""
                                    )
                                )
                            )
                        }
                    } else if (altaUsuarioConCertificadoResponse.status == "KO") {
                        // On a registration KO, "3500" is logged and triggers the restart event.
                        // Other codes go to the standard handler.
                        if (altaUsuarioConCertificadoResponse.codigo_error == "3500"){
                            LogManager().log(
                                MainActivityViewModel::class.java.name,
                                "${altaUsuarioConCertificadoResponse.codigo_error}: ${altaUsuarioConCertificadoResponse.mensaje}",
                                altaUsuarioConCertificadoResponse.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, altaUsuarioConCertificadoResponse.mensaje))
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
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    // The mapping matches addUserFromCertificate: NoInternetException gives 26702,
                    // TimeoutException 26701, HostException 26703, and anything else 26704.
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
            // This hide sits outside the run block. It runs after normal completion, after each
            // return@addUser, and after the catch, which has already sent one hide.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Left empty, so this screen makes no toolbar changes through MainActivityViewModel.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {}
}
