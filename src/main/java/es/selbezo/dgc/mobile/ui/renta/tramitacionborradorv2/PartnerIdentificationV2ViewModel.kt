/*
 * Drives the spouse identification screen before the draft processing. Each public method starts
 * its work with executeUseCase, brackets service calls with show and hide progress events, and
 * ends in a navigation or a single event the screen reacts to. A spouse is identified either
 * through its stored reference (checkState) or through a two-step challenge: validarDesafioWww12
 * sends a PIN and passes the code and cookies on through the www6 modal event, and
 * validarDesafioWww6 checks what the user typed. Once the spouse is identified, the
 * checkDomicilioRatificado wrappers check its address and either navigate on or open the
 * ratification page. KO replies go to manageKo, and exceptions go to sendError, which picks one
 * numeric error family per method.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.getGenerateRandomCode
import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.RequestConfigurarRedireccionExterna
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.domain.model.requests.RequestConsultaUrlRatificacion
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.ConsultaUrlRatificacionUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_ASK_CONFIRMATION
import es.selbezo.dgc.mobile.EVENT_CONYUGE_NO_REGISTRADO_CLAVE
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_PARTNER_NOT_IDENTIFIED
import es.selbezo.dgc.mobile.EVENT_PARTNER_OK
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_WWW6
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.state.PartnerIdentificationV2State
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.state.TramitacionBorradorV2State
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.dialog.DatosPartnerIdentificationAux
import es.selbezo.dgc.mobile.ui.dialog.DesafioWww12DialogFragment
import es.selbezo.dgc.mobile.ui.dialog.DesafioWww6DialogFragment
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Spouse identification before the draft processing (version 2): checks whether the spouse is
 * identified, identifies it with the spouse's reference or with Cl@ve PIN (the www12 challenge and
 * the www6 PIN), checks its ratified address and goes on to the draft processing, individual ("2")
 * or most favourable ("1").
 */
class PartnerIdentificationV2ViewModel(
    getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    preferencesManager: PreferencesManager,
    private val configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    private val application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    private val obtenerPinUseCase: ObtenerPinUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    internal val validarPinUseCase: ValidarPinUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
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
    getJwtUseCase: GetJwtUseCase,
    private val consultaUrlRatificacionUseCase: ConsultaUrlRatificacionUseCase
) : AppViewModel<PartnerIdentificationV2State, HomeNavigator.Navigation>(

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

    // Localised texts. checkState takes its spouse-not-identified message from here, in the
    // language read at that moment.
    private val textos = IdiomaUtils()
    // Tag for log lines and for the inherited KO and unknown-response handlers, so their reports
    // name this view model.
    private val className = PartnerIdentificationV2ViewModel::class.java.name

    // The screen starts from a default state. checkState later stores the spouse www9 cookies in
    // it.
    override fun createInitialViewState(): PartnerIdentificationV2State = PartnerIdentificationV2State()

    // This screen makes no toolbar changes.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) = Unit

    // Reads the stored preferences on every call, so each message and navigation uses the language
    // set at that moment rather than one cached when the view model was created.
    private suspend fun lenguaje(): String = getPreferencesUseCase.execute(Unit).preferencesSystemModel.idiomaApp

    /**
     * Whether the spouse is identified: with Cl@ve cookies (www6) or with a session opened with its
     * stored reference (www9), event 43 carries the www9 cookies; a spouse not stored gives 44, an
     * expired reference 5 ("reference,nif").
     */
    fun checkState(nifConyuge: String, cookiesServicioWww6Conyuge: String) {
        // The work is launched through executeUseCase, so the call returns at once. Its outcome
        // reaches the screen only through single events and the view state.
        executeUseCase {
            // Spouse www6 cookies mean the spouse is already identified. The OK event is sent with
            // an empty extra and no service is called, so this path sends no progress events.
            if (cookiesServicioWww6Conyuge.isNotEmpty()) {
                sendSingleEvent(EmaExtraData(EVENT_PARTNER_OK, ""))
                return@executeUseCase
            }
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The spouse has to be a user stored on the device, because its saved reference is
                // what opens the session below.
                val conyuge: UserModel? = getUserByNifUseCase.execute(nifConyuge)
                if (conyuge == null) {
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    // Progress is hidden before the message so the spinner does not stay over it.
                    sendSingleEvent(EmaExtraData(EVENT_PARTNER_NOT_IDENTIFIED, textos.getRealizarCalculoFavorableIdentificarConyuge(lenguaje())))
                    return@executeUseCase
                }
                // Opens a session with the spouse NIF and the SHA-512 hash of its stored
                // reference, never the plain reference. The last two request values are always
                // empty.
                val response = inicioSesionReferenciaUseCase.execute(
                    RequestInicioSesionReferenciaModel(
                        conyuge.nif,
                        applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input("SHA-512", conyuge.referencia))!!,
                        "",
                        ""
                    )
                )
                // Progress is hidden once, before any outcome of the reply is handled.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // OK keeps the new cookies. A KO with code 95 is an expired reference, and its
                // extra joins reference and NIF with a comma: reference R and NIF N give "R,N".
                // Other KO codes go to manageKo, and unknown statuses go to the inherited handler.
                when (response.status) {
                    "OK" -> {
                        // The cookies are written to the state before the event is sent, so a
                        // screen reacting to the event already finds them there.
                        updateViewState(false) { copy(cookiesWww9Conyuge = response.cookies) }
                        sendSingleEvent(EmaExtraData(EVENT_PARTNER_OK, response.cookies))
                    }
                    "KO" -> when (response.codigo_error) {
                        "95" -> sendSingleEvent(EmaExtraData(EVENT_EXPIRED_REFERENCE, conyuge.referencia + ',' + conyuge.nif))
                        else -> manageKo(response)
                    }
                    else -> manageUnknownResponse(response, className)
                }
            } catch (e: Exception) {
                // Any failure, in the lookup, the hashing or the session call, hides progress and
                // maps into the 20700 family.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                sendError(e, 20700)
            }
        }
    }

    /** The spouse has to become a user of the wallet: the wallet needs a holder first (event 30). */
    fun checkStateWallet(nifConyuge: String, ejercicio: String, isWww6Domain: Boolean) {
        // The wallet holder decides the path. Without a holder the user is asked to confirm first.
        // With one, the flow goes straight to identifying the spouse as another wallet user.
        executeUseCase {
            val titular = getTitularUseCase.execute(Unit)
            if (titular == null) {
                sendSingleEvent(EmaExtraData(EVENT_ASK_CONFIRMATION))
            } else {
                // The identify-user screen gets the spouse NIF, the year and the current language,
                // and is told that a holder exists and that the person is a spouse or child.
                navigate(
                    HomeNavigator.Navigation.PartnerIdentificationV2ToIdentifyUser(
                        IdentifyUserState(nif = nifConyuge, ejercicio = ejercicio, idiomaApp = lenguaje(), tenemosTitular = true, isConyugeHijo = true)
                    )
                )
            }
        }
    }

    fun goToUserWallet() {
        executeUseCase {
            // Opens the user wallet in the current language.
            navigate(HomeNavigator.Navigation.GlobalToUserWallet(UserWalletState(idiomaApp = lenguaje())))
        }
    }

    fun navigateToRenovarReference(nif: String, reference: String, ejercicio: String, isWww6Domain: Boolean) {
        executeUseCase {
            // Reference renewal for the given NIF and reference, with fromReferenceLogin set to
            // false on this path.
            navigate(
                HomeNavigator.Navigation.PartnerIdentificationV2ToRenovarReference(
                    RenovarReferenceState(nif = nif, reference = reference, fromReferenceLogin = false, ejercicio = ejercicio, idiomaApp = lenguaje())
                )
            )
        }
    }

    /** Draft processing for the given type ("1" most favourable, "2" individual). */
    fun goToTramitacionBorrador(
        activeUser: UserModel?,
        declarationType: String,
        declarationModel: DeclarationModel,
        nifConyuge: String,
        ejercicio: String,
        cookiesServicioWww6: String,
        cookiesServicioWww9: String,
        cookiesServicioWww12: String,
        isWww6Domain: Boolean,
        nifServicio: String,
        nombreServicio: String,
        apellidosServicio: String,
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String,
        cookiesWww6Conyuge: String = ""
    ) {
        // The language is read inside the coroutine, just before the navigation is built.
        executeUseCase {
            // The next screen state holds the active user, declaration type and model, year,
            // language, spouse NIF and spouse www6 cookies. Those cookies default to an empty
            // string when the caller leaves them out.
            navigate(
                HomeNavigator.Navigation.PartnerIdentificationV2ToTramitacionBorradorV2(
                    TramitacionBorradorV2State(
                        activeUser = activeUser,
                        declarationType = declarationType,
                        declarationModel = declarationModel,
                        ejercicio = ejercicio,
                        idiomaApp = lenguaje(),
                        nifConyuge = nifConyuge,
                        cookiesWww6Conyuge = cookiesWww6Conyuge
                    )
                )
            )
        }
    }

    /** Most favourable option with the spouse identified by Cl@ve (www6 cookies). */
    fun checkDomicilioRatificadoConyugeWww6(
        activeUser: UserModel?, declarationType: String, declarationModel: DeclarationModel, nifConyuge: String,
        ejercicio: String, cookiesServicioWww6: String, cookiesServicioWww9: String, cookiesServicioWww12: String,
        isWww6Domain: Boolean, nifServicio: String, nombreServicio: String, apellidosServicio: String,
        datoContrasteServicio: String, tipoAutenticacionServicio: String, cookiesWww6Conyuge: String
    ) {
        // Shared check with an empty www9 value, so the request carries only the spouse www6
        // cookies.
        executeUseCase {
            checkDomicilioRatificado(
                activeUser, declarationType, declarationModel, nifConyuge, ejercicio, cookiesServicioWww6,
                cookiesServicioWww9, cookiesServicioWww12, isWww6Domain, nifServicio, nombreServicio,
                apellidosServicio, datoContrasteServicio, tipoAutenticacionServicio, cookiesWww6Conyuge, ""
            )
        }
    }

    /** Most favourable option with the spouse identified by its reference (www9 cookies). */
    fun checkDomicilioRatificadoConyugeWww9(
        activeUser: UserModel?, declarationType: String, declarationModel: DeclarationModel, nifConyuge: String,
        ejercicio: String, cookiesServicioWww6: String, cookiesServicioWww9: String, cookiesServicioWww12: String,
        isWww6Domain: Boolean, nifServicio: String, nombreServicio: String, apellidosServicio: String,
        datoContrasteServicio: String, tipoAutenticacionServicio: String, cookiesWww9Conyuge: String,
        cookiesWww6Conyuge: String
    ) {
        // Shared check with both spouse cookie sets, the www9 value going last.
        executeUseCase {
            checkDomicilioRatificado(
                activeUser, declarationType, declarationModel, nifConyuge, ejercicio, cookiesServicioWww6,
                cookiesServicioWww9, cookiesServicioWww12, isWww6Domain, nifServicio, nombreServicio,
                apellidosServicio, datoContrasteServicio, tipoAutenticacionServicio, cookiesWww6Conyuge, cookiesWww9Conyuge
            )
        }
    }

    /**
     * A ratified spouse address leads to the draft processing; otherwise the ratification page
     * opens. Code 17 asks for the spouse challenge again (events 23317 and 24517 carry the NIF).
     */
    internal suspend fun checkDomicilioRatificado(
        activeUser: UserModel?, declarationType: String, declarationModel: DeclarationModel, nifConyuge: String,
        ejercicio: String, cookiesServicioWww6: String, cookiesServicioWww9: String, cookiesServicioWww12: String,
        isWww6Domain: Boolean, nifServicio: String, nombreServicio: String, apellidosServicio: String,
        datoContrasteServicio: String, tipoAutenticacionServicio: String, cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String
    ) {
        // Runs inside the callers' executeUseCase, which is why it is a suspend function and is
        // not wrapped again. Any exception hides progress and maps into the 23300 family.
        try {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // Apart from the year, active user, spouse NIF and the two spouse cookie strings,
            // every request value is fixed.
            val response = checkRatificacionDomicilioUseCase.execute(
                RequestCheckRatificacionDomicilio("S", ejercicio, "", activeUser, nifConyuge, cookiesWww6Conyuge, cookiesWww9Conyuge, "", "", true)
            )
            // Progress is hidden before branching, because abrirRatificacion shows and hides its
            // own progress. This keeps each show paired with one hide.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            // Only an explicit true counts as ratified. A false flag or a missing body both open
            // the ratification page instead.
            when (response.status) {
                "OK" -> if (response.respuesta?.domicilioRatificado == true) {
                    // Navigation to the draft processing gets the spouse www6 cookies as its last
                    // value.
                    goToTramitacionBorrador(
                        activeUser, declarationType, declarationModel, nifConyuge, ejercicio, cookiesServicioWww6,
                        cookiesServicioWww9, cookiesServicioWww12, isWww6Domain, nifServicio, nombreServicio,
                        apellidosServicio, datoContrasteServicio, tipoAutenticacionServicio, cookiesWww6Conyuge
                    )
                } else {
                    // The ratification lookup gets both spouse cookie sets plus the servicio www12
                    // cookies, NIF, contrast data and authentication type.
                    abrirRatificacion(activeUser, ejercicio, cookiesWww6Conyuge, cookiesWww9Conyuge, cookiesServicioWww12, isWww6Domain, nifServicio, datoContrasteServicio, tipoAutenticacionServicio, nifConyuge)
                }
                "KO" -> if (response.codigo_error == "17") sendSingleEvent(EmaExtraData(23317, nifConyuge)) else manageKo(response)
                else -> manageUnknownResponse(response, className)
            }
        } catch (e: Exception) {
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            // For example, a timeout here gives 23301 and a host error 23303.
            sendError(e, 23300)
        }
    }

    // Asks for the ratification page address and opens it outside the app. Within this view model
    // it is called only from checkDomicilioRatificado, when the address is not ratified.
    private suspend fun abrirRatificacion(
        activeUser: UserModel?, ejercicio: String, cookiesWww6Conyuge: String, cookiesWww9Conyuge: String,
        cookiesServicioWww12: String, isWww6Domain: Boolean, nifServicio: String, datoContrasteServicio: String,
        tipoAutenticacionServicio: String, nifConyuge: String
    ) {
        try {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // The www6 flag in the request comes from the spouse cookies, not from isWww6Domain:
            // empty spouse www6 cookies give false, and any other value gives true.
            val response = consultaUrlRatificacionUseCase.execute(
                RequestConsultaUrlRatificacion(
                    ejercicio, "", cookiesWww6Conyuge, cookiesWww9Conyuge, cookiesServicioWww12, cookiesWww6Conyuge.isNotEmpty(),
                    activeUser, nifServicio, datoContrasteServicio, tipoAutenticacionServicio, true
                )
            )
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            // An OK reply opens the address only when it is present and non-empty. Otherwise
            // nothing more is sent, and progress is already hidden.
            when (response.status) {
                "OK" -> response.respuesta?.urlRatificacion?.takeIf { it.isNotEmpty() }?.let { sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, it)) }
                "KO" -> if (response.codigo_error == "17") sendSingleEvent(EmaExtraData(24517, nifConyuge)) else manageKo(response)
                else -> manageUnknownResponse(response, className)
            }
        } catch (e: Exception) {
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            // Errors here use the 24500 family; for example, no connection gives 24502.
            sendError(e, 24500)
        }
    }

    /**
     * First step of the Cl@ve PIN identification of the spouse: its identity data are checked
     * (www12) and a PIN is sent to its phone; event 96 asks for the code and PIN. A spouse not in
     * Cl@ve gives event 87.
     */
    fun validarDesafioWww12(
        nif: String, nifDate: String, nifSupport: String, marcaDni: String, marcaNie: String, tipo: String,
        context: Context, activity: FragmentActivity, activeUser: UserModel?, ejercicio: String,
        cookiesServicioWww6: String, cookiesServicioWww9: String, cookiesServicioWww12: String, isWww6Domain: Boolean,
        nifServicio: String, nombreServicio: String, apellidosServicio: String, datoContrasteServicio: String,
        tipoAutenticacionServicio: String, desafioWww12Dialog: DesafioWww12DialogFragment
    ) {
        // The www12 dialog is passed in so it can be closed from here. It is dismissed only when
        // the spouse is not in Cl@ve or a PIN was sent, and it stays open on KO, unknown or failed
        // replies.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The identity check fixes "N" and "S" in two slots. Its last value is the inverse
                // of isWww6Domain, so true there sends false.
                val autentica = autenticaDniNieContrasteUseCase.execute(
                    RequestAutenticaDniNieContrasteModel(nif, nifDate, nifSupport, "N", "S", tipo, marcaDni, marcaNie, true, !isWww6Domain)
                )
                // Progress stays on from the identity check through the PIN request, and every
                // branch hides it before calling a handler or closing the dialog.
                when (autentica.status) {
                    "OK" -> {
                        // Only an explicit false stops here. A missing body or a null flag goes on
                        // to request the PIN.
                        if (autentica.respuesta?.registradoEnClave == false) {
                            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                            desafioWww12Dialog.dismiss()
                            sendSingleEvent(EmaExtraData(EVENT_CONYUGE_NO_REGISTRADO_CLAVE))
                            return@executeUseCase
                        }
                        // A new random code is made for each attempt. It is sent with the PIN
                        // request and handed to the next step inside the modal event.
                        val codigo = getGenerateRandomCode()
                        // The PIN goes out by SMS for the spouse NIF, using the servicio www12
                        // cookies and the cookies returned by the identity check.
                        val pin = obtenerPinUseCase.execute(
                            RequestObtenerPinModel("S", codigo, "json", "SMS", activeUser, cookiesServicioWww12, nif, autentica.cookies, true, false, "")
                        )
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                        when (pin.status) {
                            "OK" -> {
                                desafioWww12Dialog.dismiss()
                                // The cookies for the next step are those of the PIN reply, or the
                                // identity-check cookies when the reply has none: an empty
                                // pin.cookies passes autentica.cookies on.
                                sendSingleEvent(EmaExtraData(EVENT_SHOW_MODAL_WWW6, DatosPartnerIdentificationAux(pin.cookies.ifEmpty { autentica.cookies }, codigo)))
                            }
                            "KO" -> manageKo(pin)
                            else -> manageUnknownResponse(pin, className)
                        }
                    }
                    "KO" -> {
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                        manageKo(autentica)
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                        manageUnknownResponse(autentica, className)
                    }
                }
            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Errors here use the 23600 family; a timeout gives 23601.
                sendError(e, 23600)
            }
        }
    }

    /** Second step of the Cl@ve PIN identification: the code and PIN typed by the user. */
    fun validarDesafioWww6(
        codigo: String, pin: String, nifConyuge: String, cookiesServicioWww12Conyuge: String, activeUser: UserModel?,
        ejercicio: String, cookiesServicioWww6: String, cookiesServicioWww9: String, cookiesServicioWww12: String,
        isWww6Domain: Boolean, nifServicio: String, nombreServicio: String, apellidosServicio: String,
        datoContrasteServicio: String, tipoAutenticacionServicio: String, desafioWww6Dialog: DesafioWww6DialogFragment
    ) {
        executeUseCase {
            // Delegates to the validarDesafioWww6 overload, which takes the spouse www12 cookies
            // and the dialog ahead of the NIF. A null active user becomes a default UserModel().
            validarDesafioWww6(
                codigo, pin, cookiesServicioWww12Conyuge, desafioWww6Dialog, nifConyuge, activeUser ?: UserModel(), ejercicio,
                cookiesServicioWww6, cookiesServicioWww9, cookiesServicioWww12, isWww6Domain, nifServicio,
                nombreServicio, apellidosServicio, datoContrasteServicio, tipoAutenticacionServicio
            )
        }
    }

    /** Opens Renta Web with the session of the active user in the external browser (events 0 and 29). */
    fun abrirRentaWebLogado() {
        executeUseCase {
            try {
                // Works only from stored preferences: the active-user NIF selects the stored user,
                // whose NIF and reference go into the logged URL.
                val preferencesModel = getPreferencesUseCase.execute(Unit)
                // If no stored user matches the active NIF, the method returns with no event at
                // all, the go-back one included.
                val activeUser = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)
                    ?: return@executeUseCase
                // A var because it is replaced after new session values are saved.
                var sistema = preferencesModel.preferencesSystemModel
                // If any of the four session values is null or empty, a new external redirect is
                // configured before the URL is built.
                if (sistema.iv.isNullOrEmpty() || sistema.passphrase.isNullOrEmpty() || sistema.salt.isNullOrEmpty() || sistema.sessionId.isNullOrEmpty()) {
                    val titular = getTitularUseCase.execute(Unit)
                    // The request describes the device and, when a holder exists, its NIF and
                    // reference hash. Without a holder, both are sent as empty strings.
                    val response = configurarRedireccionExternaUseCase.execute(
                        RequestConfigurarRedireccionExterna(
                            DeviceUtils.getDeviceName(),
                            DeviceUtils.getAndroidId(application.contentResolver),
                            application.packageName,
                            getValueFromKeyChainUseCase.execute("id_device_key") as String,
                            getValueFromKeyChainUseCase.execute("pasword_device_key") as String,
                            titular?.nif ?: "",
                            titular?.hashReferencia ?: ""
                        )
                    )
                    // A non-OK reply stops before anything is saved, going through manageKo for KO
                    // or the unknown-status handler otherwise.
                    if (response.status != "OK") {
                        if (response.status == "KO") manageKo(response) else manageUnknownResponse(response, className)
                        return@executeUseCase
                    }
                    // An OK reply with no body ends the method without any event.
                    val respuesta = response.respuesta ?: return@executeUseCase
                    // Only the four session values are replaced; the rest of the stored
                    // preferences is copied unchanged.
                    savePreferencesUseCase.execute {
                        it.copy(
                            preferencesSystemModel = it.preferencesSystemModel.copy(
                                sessionId = respuesta.sesion_id, passphrase = respuesta.passphrase, iv = respuesta.iv, salt = respuesta.salt
                            )
                        )
                    }
                    // Read back from storage so that sistema holds the values just saved.
                    sistema = getPreferencesUseCase.execute(Unit).preferencesSystemModel
                }
                // The base address is adjusted to the current language before the logged URL is
                // built from it.
                val url = UrlUtils.getTranslatedUrl("https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/", lenguaje())
                // Missing session values are sent as empty strings, and the last input is always
                // empty.
                getBrowserLoggedUrlUseCase.execute(
                    GetBrowserLoggedUrlUseCase.Input(
                        url, sistema.iv.orEmpty(), sistema.passphrase.orEmpty(), sistema.salt.orEmpty(),
                        sistema.sessionId.orEmpty(), activeUser.nif, activeUser.referencia, ""
                    )
                )?.let {
                    // The result is used as the query string of the external login address. A null
                    // result opens nothing.
                    sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?$it"))
                }
                // Sent once this point is reached, whether or not a URL was opened.
                sendSingleEvent(EmaExtraData(EVENT_GO_BACK))
            } catch (e: Exception) {
                // This method sends no progress events, so a failure sends only its 24600-family
                // code.
                sendError(e, 24600)
            }
        }
    }

    /** Code 3500 shows the server message (event 76); any other KO takes the standard handling. */
    private fun manageKo(response: ResponseServiceModel) {
        // Code 3500 is logged at error level, with the reply's crashlytics flag passed as a
        // boolean where "S" is true. Its message then goes out with the restart event.
        if (response.codigo_error == "3500") {
            LogManager().log(className, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
        } else {
            // Every other KO code goes to the standard handler inherited from AppViewModel.
            manageStandardKoResponse(response, className)
        }
    }

    /** The error family [base] ends in 1 for a timeout, 2 without connection, 3 for a host error and 4 otherwise. */
    private fun sendError(e: Exception, base: Int) {
        // The exception type picks the last digit. For example, base 23600 with a
        // NoInternetException gives 23602, and an exception of any other type gives 23604.
        val code = when (e) {
            is TimeoutException -> base + 1
            is NoInternetException -> base + 2
            is HostException -> base + 3
            else -> base + 4
        }
        // The exception message, which may be null, is sent as the event's extra data.
        sendSingleEvent(EmaExtraData(code, e.message))
    }
}
