/*
 * Drives a partner-identification screen inside a declaration-draft flow, and reports to the
 * screen through single events, navigation and view-state updates. It checks the partner's draft
 * status, logs in as the partner by reference to check address ratification, requests a PIN or an
 * SMS resend, and opens a logged-in web session in an external browser. Each public action runs
 * inside executeUseCase, shows and hides progress around its remote call, and maps each exception
 * type to a numeric event. Server replies branch on status "OK", "KO" or anything else; KO code
 * 3500 is logged and triggers EVENT_REINICIAR_APP. Cookies that come back changed are written into
 * the view state and preferences through ref-wrapped update objects. userToDelete, set when a
 * partner's reference is rejected, is what deletePartner later removes, so deletePartner depends
 * on an earlier checkDomicilioRatificado call.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.utils.generateClave
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestConfigurarRedireccionExterna
import es.selbezo.dgc.domain.model.RequestConsultaBorradorModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaDatosIdentidadUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetDynamicFormUseCase
import es.selbezo.dgc.domain.usecase.GetPlainDataUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.AutoLoginWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.ConsultaUrlRatificacionUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_ASK_CONFIRMATION
import es.selbezo.dgc.mobile.EVENT_ASK_PIN
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_PARTNER_NOT_IDENTIFIED
import es.selbezo.dgc.mobile.EVENT_PARTNER_OK
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SMS_ASKED
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.state.PartnerIdentificationState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.state.TramitacionBorradorState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
import kotlin.jvm.internal.Ref
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase

/**
 * Every constructor parameter except consultaUrlRatificacionUseCase is passed positionally to
 * AppViewModel, so the order here must match that constructor. Use cases kept here as plain
 * parameters, such as getUserByNifUseCase or savePreferencesUseCase, are not properties of this
 * class, so member code that uses them resolves to members inherited from AppViewModel. Only the
 * parameters marked val are properties of this class.
 */
class PartnerIdentificationViewModel(
    internal val preferencesManager: PreferencesManager,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    internal val validarPinUseCase: ValidarPinUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    private val configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    private val application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    internal val readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    private val obtenerPinUseCase: ObtenerPinUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val consultaBorradorUseCase: ConsultaBorradorUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase,
    internal val consultaUrlRatificacionUseCase: ConsultaUrlRatificacionUseCase
) : AppViewModel<PartnerIdentificationState, HomeNavigator.Navigation>(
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

    // Each start begins from a default PartnerIdentificationState; refreshed cookies are written
    // into it later through updateViewState.
    override fun createInitialViewState(): PartnerIdentificationState =
        PartnerIdentificationState()

    // Queues updateLanguageState through executeUseCase and then returns whatever
    // AppViewModel.onStart returns for the incoming state, so the language refresh does not change
    // the result.
    override fun onStart(inputState: EmaState<PartnerIdentificationState>): Boolean {
        executeUseCase(
            { updateLanguageState() }
        )
        return super.onStart(inputState)
    }

    // This screen leaves the shared toolbars as they are.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) = Unit

    // The split-out state and preference updates read their value through a Ref.
    private fun ref(value: String) = Ref.ObjectRef<String>().apply { element = value }

    // Asks the server for the partner's draft status in presentation mode. On OK it refreshes the
    // cookies of the active domain and opens draft processing. On KO it falls back to checking the
    // local user store. Any other status goes to the unknown-response handler. Progress is shown
    // before the request and hidden after it, and the catch hides it again, so no failure leaves
    // the spinner on screen.
    fun checkState(
        nifConyuge: String,
        activeUser: UserModel?,
        ejercicio: String,
        cookiesServicioWww6: String,
        cookiesServicioWww9: String,
        cookiesServicioWww12: String,
        isWww6Domain: Boolean,
        nifServicio: String,
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String
    ) = executeUseCase {
        try {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // The request uses a fixed accion "consultaPresentacion", modalidad "2" and an empty
            // registro. Only the Www6 service cookies travel with it, even when isWww6Domain is
            // false.
            val consultaBorradorInput = RequestConsultaBorradorModel(
                ejercicio = ejercicio,
                accion = "consultaPresentacion",
                modalidad = "2",
                nifConyuge = nifConyuge,
                registro = "",
                cookiesWww6Conyuge = cookiesServicioWww6,
                activeUser = activeUser,
            )
            val consultaBorradorOutput = consultaBorradorUseCase.execute(consultaBorradorInput)
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            // A null output skips this block and reaches the NullPointerException at the end of
            // the try, which the catch reports as event 22804.
            if (consultaBorradorOutput != null) {
                when (consultaBorradorOutput.status) {
                    "OK" -> {
                        // The values start as the caller's cookies, so the navigation below
                        // receives the current values whether or not the server rotated them.
                        var cookies6 = cookiesServicioWww6
                        var cookies9 = cookiesServicioWww9
                        // Only the cookie set of the active domain is compared. For example, with
                        // isWww6Domain true and a returned cookie string different from
                        // cookiesServicioWww6, cookies6 takes the new value and cookies9 stays as
                        // passed.
                        if (isWww6Domain) {
                            if (consultaBorradorOutput.cookies != cookiesServicioWww6) {
                                cookies6 = consultaBorradorOutput.cookies
                                // The new value goes to the view state and the preferences through
                                // ref wrappers. It is written to the dedicated Www6 cookie store
                                // only when the active user's NIF equals nifServicio.
                                updateViewState(false, CheckStateCookiesWww6Update(ref(cookies6)))
                                savePreferencesUseCase.execute(CheckStatePreferencesWww6Update(ref(cookies6)))
                                if (activeUser != null && activeUser.nif == nifServicio)
                                    saveCookiesWww6UseCase.execute(cookies6)
                            }
                        } else {
                            if (consultaBorradorOutput.cookies != cookiesServicioWww9) {
                                cookies9 = consultaBorradorOutput.cookies
                                // Same refresh for the Www9 domain: view state and preferences
                                // always, and the Www9 cookie store only when the active user is
                                // the service NIF.
                                updateViewState(false, CheckStateCookiesWww9Update(ref(cookies9)))
                                savePreferencesUseCase.execute(CheckStatePreferencesWww9Update(ref(cookies9)))
                                if (activeUser != null && activeUser.nif == nifServicio)
                                    saveCookiesWww9UseCase.execute(cookies9)
                            }
                        }

                        // Navigation uses declaration type "2" and an empty DeclarationModel,
                        // matching the modalidad "2" sent in the request.
                        goToTramitacionBorrador(
                            activeUser = activeUser,
                            declarationType = "2",
                            declarationModel = DeclarationModel(),
                            nifConyuge = nifConyuge,
                            ejercicio = ejercicio,
                            cookiesServicioWww6 = cookies6,
                            cookiesServicioWww9 = cookies9,
                            cookiesServicioWww12 = cookiesServicioWww12,
                            isWww6Domain = isWww6Domain,
                            nifServicio = nifServicio,
                            datoContrasteServicio = datoContrasteServicio,
                            tipoAutenticacionServicio = tipoAutenticacionServicio
                        )
                        // This returns from the executeUseCase lambda, so the NullPointerException
                        // after the when is reached only for a null output.
                        return@executeUseCase
                    }

                    "KO" -> {
                        // A KO status shows no server message. It only checks whether the partner
                        // is stored locally, and that check runs as its own executeUseCase.
                        checkPartnerState(nifConyuge)
                        return@executeUseCase
                    }

                    else -> {
                        val className = PartnerIdentificationViewModel::class.java.name
                        // Any status other than OK or KO goes to the shared unknown-response
                        // handler, tagged with this class name.
                        manageUnknownResponse(consultaBorradorOutput, className)
                        return@executeUseCase
                    }
                }
            }
            throw NullPointerException()
        } catch (e: Exception) {
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            // Each exception type maps to its own numeric event. Any other exception, including
            // the NullPointerException for a null output, becomes 22804.
            when (e) {
                is NoInternetException -> sendSingleEvent(EmaExtraData(22802))
                is TimeoutException -> sendSingleEvent(EmaExtraData(22801))
                is HostException -> sendSingleEvent(EmaExtraData(22803))
                else -> sendSingleEvent(EmaExtraData(22804))
            }
        }
    }

    // Decides from the local user store alone: no stored user for the NIF sends
    // EVENT_PARTNER_NOT_IDENTIFIED, and any stored user sends EVENT_PARTNER_OK.
    private fun checkPartnerState(nifConyuge: String) = executeUseCase {
        if (getUserByNifUseCase.execute(nifConyuge) == null) {
            sendSingleEvent(EmaExtraData(EVENT_PARTNER_NOT_IDENTIFIED))
        } else {
            sendSingleEvent(EmaExtraData(EVENT_PARTNER_OK))
        }
    }

    // Logs in as the stored partner by hashing the partner's reference, then uses the session
    // cookies to check whether the partner's address is ratified. A ratified address goes on to
    // draft processing with the caller's declaration data. Otherwise the screen is asked for
    // confirmation. Login failures set userToDelete for deletePartner or report expired or
    // incorrect references.
    fun checkDomicilioRatificado(
        activeUser: UserModel,
        declarationType: String,
        declarationModel: DeclarationModel,
        nifConyuge: String,
        ejercicio: String,
        cookiesServicioWww6: String,
        cookiesServicioWww9: String,
        cookiesServicioWww12: String,
        isWww6Domain: Boolean,
        nifServicio: String,
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String) = executeUseCase {
        val className = PartnerIdentificationViewModel::class.java.name
        try {
            // The finally block hides progress on every exit, including the silent early returns
            // below and any status that matches neither OK nor KO.
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // Without a stored user for the partner NIF, the block ends with no event other than
            // hiding progress.
            val user: UserModel = getUserByNifUseCase.execute(nifConyuge) ?: return@executeUseCase
            // The partner's stored referencia is hashed with SHA-512 before login. A null hash
            // throws, and the outer catch reports it as 20704.
            val reference: String = applyHashWithSHAUseCase
                .execute(ApplyHashWithSHAUseCase.Input("SHA-512", user.referencia))
                ?: throw NullPointerException()

            val inicioSesionInput = RequestInicioSesionReferenciaModel(
                nif = user.nif,
                referenceHash = reference,
            )
            // A null login output also ends the block silently.
            val inicioSesionOutput = inicioSesionReferenciaUseCase.execute(inicioSesionInput)
                ?: return@executeUseCase

            when (inicioSesionOutput.status) {
                "OK" -> {
                    // The cookies from the partner's login are sent as the partner's Www9 cookies
                    // in the ratification check. They are also the payload of
                    // EVENT_ASK_CONFIRMATION when the address is not ratified.
                    val cookies = inicioSesionOutput.cookies
                    // This inner try catches failures of the ratification step with 233xx events,
                    // so they never reach the outer 207xx mapping.
                    try {
                        // The check is sent with isConyuge true and the partner NIF next to the
                        // active user. The Www6 cookies, id_elemento and expediente are empty, and
                        // APP is "S".
                        val ratificacionDomicilioInput = RequestCheckRatificacionDomicilio(
                            APP = "S",
                            ejercicio = ejercicio,
                            id_elemento = "",
                            cookiesWww9Conyuge = cookies,
                            cookiesWww6Conyuge = "",
                            expediente = "",
                            activeUser = activeUser,
                            nifConyuge = nifConyuge,
                            isConyuge = true
                        )
                        val ratificacionDomicilioOutput =
                            checkRatificacionDomicilioUseCase.execute(ratificacionDomicilioInput)

                        ratificacionDomicilioOutput?.let {
                            when (it.status) {
                                "OK" -> {
                                    // A server message is shown only when visible is "S". If
                                    // crashlytics is "S" it goes out as the error event, otherwise
                                    // as the notice event. Either way the flow continues to the
                                    // ratification result.
                                    if (it.visible == "S")
                                        if (it.crashlytics == "S")
                                            sendSingleEvent(
                                                EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, it.mensaje)
                                            )
                                        else
                                            sendSingleEvent(
                                                EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, it.mensaje)
                                            )
                                    // A missing respuesta or domicilioRatificado throws inside the
                                    // inner try and becomes event 23304.
                                    val domicilioRatificado: Boolean = it.respuesta?.domicilioRatificado ?: throw NullPointerException()
                                    // A true flag navigates with the caller's declarationType and
                                    // declarationModel, unlike checkState, which always uses type
                                    // "2". A false flag sends EVENT_ASK_CONFIRMATION carrying the
                                    // partner's session cookies.
                                    if (domicilioRatificado)
                                        goToTramitacionBorrador(
                                            activeUser = activeUser,
                                            declarationType = declarationType,
                                            declarationModel = declarationModel,
                                            nifConyuge = nifConyuge,
                                            ejercicio = ejercicio,
                                            cookiesServicioWww6 = cookiesServicioWww6,
                                            cookiesServicioWww9 = cookiesServicioWww9,
                                            cookiesServicioWww12 = cookiesServicioWww12,
                                            isWww6Domain = isWww6Domain,
                                            nifServicio = nifServicio,
                                            datoContrasteServicio = datoContrasteServicio,
                                            tipoAutenticacionServicio = tipoAutenticacionServicio
                                        )
                                    else
                                        sendSingleEvent(
                                            EmaExtraData(EVENT_ASK_CONFIRMATION, cookies)
                                        )
                                }

                                "KO" -> {
                                    // Code 3500 is logged at error level and forwarded to crash
                                    // reporting only when crashlytics is "S", then
                                    // EVENT_REINICIAR_APP carries the message. Other KO codes go
                                    // to the shared KO handler.
                                    if (it.codigo_error == "3500") {
                                        val logManager = LogManager()
                                        logManager.log(
                                            className,
                                            it.codigo_error + ": " + it.mensaje,
                                            it.crashlytics == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                        sendSingleEvent(
                                            EmaExtraData(EVENT_REINICIAR_APP, it.mensaje)
                                        )
                                    } else
                                        manageStandardKoResponse(it, className)
                                }

                                else -> manageUnknownResponse(it, className)
                            }
                        }?.let {
                            // The when yields Unit for any non-null output, so this return runs
                            // whenever an output arrived. A null output skips it and reaches the
                            // return after the catch, with no event.
                            return@executeUseCase
                        }
                    } catch (e: Exception) {
                        // Same split by exception type as the outer catch, but with 233xx numbers.
                        // The outer finally still hides progress afterwards.
                        when (e) {
                            is NoInternetException -> sendSingleEvent(EmaExtraData(23302))
                            is TimeoutException -> sendSingleEvent(EmaExtraData(23301))
                            is HostException -> sendSingleEvent(EmaExtraData(23303))
                            else -> sendSingleEvent(EmaExtraData(23304))
                        }
                    }

                    return@executeUseCase
                }

                "KO" -> {
                    // Login KO codes are checked in this order: 3500 logs and restarts, 95 reports
                    // an expired reference, 76, 77 and 4000 report an incorrect reference, and any
                    // other code goes to the shared KO handler.
                    if (inicioSesionOutput.codigo_error == "3500") {
                        val logManager = LogManager()
                        logManager.log(
                            className,
                            inicioSesionOutput.codigo_error + ": " + inicioSesionOutput.mensaje,
                            inicioSesionOutput.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )
                        sendSingleEvent(
                            EmaExtraData(EVENT_REINICIAR_APP, inicioSesionOutput.mensaje)
                        )
                    } else {
                        if (inicioSesionOutput.codigo_error == "95") {
                            // The payload joins referencia and nif with a comma, so reference "R1"
                            // and NIF "N1" give "R1,N1".
                            sendSingleEvent(
                                EmaExtraData(EVENT_EXPIRED_REFERENCE, user.referencia + ',' + user.nif)
                            )
                        } else {
                            if (inicioSesionOutput.codigo_error == "76" ||
                                inicioSesionOutput.codigo_error == "77" ||
                                inicioSesionOutput.codigo_error == "4000"
                            ) {
                                // Remembers the partner so that a later deletePartner call removes
                                // this stored user.
                                userToDelete = user
                                // For 4000 the payload is the server message alone. For 76 or 77
                                // it joins referencia, nif, "nombre apellido" and the message with
                                // commas. For example, "R1", "N1", nombre "A", apellido "B" and
                                // message "m" give "R1,N1,A B,m".
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_INCORRECT_REFERENCE,
                                        if (inicioSesionOutput.codigo_error == "4000") inicioSesionOutput.mensaje else user.referencia + ',' + user.nif + ',' + user.nombre + ' ' + user.apellido + ',' + inicioSesionOutput.mensaje,
                                    )
                                )
                            } else
                                manageStandardKoResponse(inicioSesionOutput, className)
                        }
                    }

                    return@executeUseCase
                }

                else -> manageUnknownResponse(inicioSesionOutput, className)
            }
        } catch (e: java.lang.Exception) {
            // Failures of the user lookup, hashing or login map to 207xx events by exception type.
            // Progress is then hidden by the finally.
            when (e) {
                is NoInternetException -> sendSingleEvent(EmaExtraData(20702))
                is TimeoutException -> sendSingleEvent(EmaExtraData(20701))
                is HostException -> sendSingleEvent(EmaExtraData(20703))
                else -> sendSingleEvent(EmaExtraData(20704))
            }
        } finally {
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Forwards every argument by name to goToRatificarDomicilioBlock inside executeUseCase,
    // including the caller's Context and Activity.
    fun goToRatificarDomicilio(
        nifConyuge: String,
        ejercicio: String,
        cookiesServicioWww6: String,
        cookiesServicioWww9: String,
        cookiesServicioWww12: String,
        activeUser: UserModel,
        context: Context,
        activity: Activity,
        nifServicio: String,
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String
    ) = executeUseCase(
        { goToRatificarDomicilioBlock(
            nifConyuge = nifConyuge,
            ejercicio = ejercicio,
            cookiesServicioWww6 = cookiesServicioWww6,
            cookiesServicioWww9 = cookiesServicioWww9,
            cookiesServicioWww12 = cookiesServicioWww12,
            activeUser = activeUser,
            nifServicio = nifServicio,
            datoContrasteServicio = datoContrasteServicio,
            tipoAutenticacionServicio = tipoAutenticacionServicio,
            activity = activity,
            context = context,
        ) }
    )

    // Calls navigate directly instead of through executeUseCase, so checkState and
    // checkDomicilioRatificado can call it from inside their own blocks. The destination state is
    // built from the user, the declaration type and model, the partner NIF as
    // activeUserNifConyuge, and the year.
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
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String
    ) {
        return navigate(
            HomeNavigator.Navigation.PartnerIdentificationToTramitacionBorrador(
                TramitacionBorradorState(
                    activeUser = activeUser,
                    declarationType = declarationType,
                    declarationModel = declarationModel,
                    activeUserNifConyuge = nifConyuge,
                    ejercicio = ejercicio,
                )
            )
        )
    }

    // Deletes the user held in userToDelete, which checkDomicilioRatificado sets after a login
    // rejected with code 76, 77 or 4000. A result of "OK" sends EVENT_PARTNER_NOT_IDENTIFIED, the
    // same event as for a partner that was never stored.
    fun deletePartner() = executeUseCase {
        try {
            val result: String? = deleteUserFromDbUseCase.execute(userToDelete)
            if (result == "OK")
                sendSingleEvent(EmaExtraData(EVENT_PARTNER_NOT_IDENTIFIED))
            else {
                // Any other result, including null, is logged at error level as 30107 with crash
                // reporting on, and event 30107 is sent.
                LogManager().log(
                    PartnerIdentificationViewModel::class.java.name,
                    30107.toString(),
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(
                    EmaExtraData(30107)
                )
            }
        } catch (e: Exception) {
            // The exception events here carry e.message as extra data, unlike the ones in
            // checkState and checkDomicilioRatificado.
            when (e) {
                is NoInternetException -> sendSingleEvent(
                    EmaExtraData(20802, e.message)
                )
                is TimeoutException -> sendSingleEvent(
                    EmaExtraData(20801, e.message)
                )
                is HostException -> sendSingleEvent(
                    EmaExtraData(20803, e.message)
                )
                else -> sendSingleEvent(
                    EmaExtraData(20804, e.message)
                )
            }
        }
    }

    // A partner already stored locally only gets EVENT_PARTNER_OK. An unknown NIF opens user
    // identification for that NIF and year with tenemosTitular set to true.
    fun onAddPartnerClicked(nifPartner: String, ejercicio: String) = executeUseCase {
        val user = getUserByNifUseCase.execute(nifPartner)
        if (user != null) {
            sendSingleEvent(EmaExtraData(EVENT_PARTNER_OK))
        } else {
            navigate(
                HomeNavigator.Navigation.PartnerIdentificationToIdentifyUser(
                    IdentifyUserState(
                        nif = nifPartner,
                        ejercicio = ejercicio,
                        tenemosTitular = true,
                    )
                )
            )
        }
    }

    // RenovarReferenceState is built positionally, so the argument order must match its
    // constructor: nif is first, reference fourth and ejercicio eighth, and the rest are fixed
    // empty strings and booleans.
    fun navigateToRenovarReference(nif: String, reference: String, ejercicio: String) {
        navigate(
            HomeNavigator.Navigation.PartnerIdentificationToRenovarReference(
                RenovarReferenceState(nif, "", "", reference, false, false, true, ejercicio, false, false, "", false, false)
            )
        )
    }

    // Opens the web session in an external browser for the active user. If any of the four stored
    // session values is empty, it first asks the server for new values and saves them. It then
    // turns those values into a logged-in query string and sends it as the browser URL.
    // EVENT_GO_BACK follows whenever the URL step completes, with or without a URL.
    fun abrirRentaWebLogado() = executeUseCase {
        val preferencesModel = getPreferencesUseCase.execute(Unit)
        // These four system-preference values pick the branch below; all four must be non-empty to
        // skip the redirect setup.
        val sesionId = preferencesModel.preferencesSystemModel.sessionId
        val passphrase = preferencesModel.preferencesSystemModel.passphrase
        val iv = preferencesModel.preferencesSystemModel.iv
        val salt = preferencesModel.preferencesSystemModel.salt
        // Without a stored user for the active NIF, the block ends with no event.
        val activeUser = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif) ?: return@executeUseCase
        // Without stored session keys, new ones are requested before building the logged-in URL
        if (iv.isNullOrEmpty() || passphrase.isNullOrEmpty() || salt.isNullOrEmpty() || sesionId.isNullOrEmpty()) {
            try {
                // The setup request identifies the device by its name, Android ID, package name
                // and two keychain values. A null keychain value is sent as an empty string, and
                // the holder NIF and reference hash are always empty.
                val deviceName = DeviceUtils.getDeviceName()
                val androidId: String = DeviceUtils.getAndroidId(application.contentResolver)
                val packageName = application.packageName
                val idDecrypted: String? =
                    getValueFromKeyChainUseCase.execute("id_device_key")
                val passwordDecrypted: String? =
                    getValueFromKeyChainUseCase.execute("pasword_device_key")
                val input = RequestConfigurarRedireccionExterna(
                    nifTitular = "",
                    hashReferenciaTitular = "",
                    modelo = deviceName,
                    id_app = androidId,
                    aplicacion = packageName,
                    id_dispositivo = idDecrypted.orEmpty(),
                    password_dispositivo = passwordDecrypted.orEmpty()
                )
                // A null setup output throws and is reported as 24604.
                val configurarRedireccionExternaOutput = configurarRedireccionExternaUseCase.execute(input) ?: throw NullPointerException()
                // Any non-OK status ends the block after reporting: KO 3500 logs and restarts,
                // other KO codes go to the shared KO handler, and any other status goes to the
                // unknown handler.
                if (configurarRedireccionExternaOutput.status != "OK") {
                    val className = PartnerIdentificationViewModel::class.java.name
                    if (configurarRedireccionExternaOutput.status == "KO") {
                        if (configurarRedireccionExternaOutput.codigo_error == "3500") {
                            val logManager = LogManager()
                            logManager.log(
                                className,
                                configurarRedireccionExternaOutput.codigo_error + ": " + configurarRedireccionExternaOutput.mensaje,
                                configurarRedireccionExternaOutput.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(EVENT_REINICIAR_APP, configurarRedireccionExternaOutput.mensaje)
                            )
                        } else {
                            manageStandardKoResponse(configurarRedireccionExternaOutput, className)
                        }
                    } else {
                        manageUnknownResponse(configurarRedireccionExternaOutput, className)
                    }
                    return@executeUseCase
                }

                // An OK response without respuesta ends silently, with no browser event and no
                // EVENT_GO_BACK.
                val output = configurarRedireccionExternaOutput.respuesta
                    ?: return@executeUseCase
                // The response is saved before its fields are checked, so if a field below is
                // missing and throws (24604), the preferences already hold this response.
                savePreferencesUseCase.execute(
                    AbrirRentaWebLogadoPreferencesUpdate(output)
                )

                // The base address is translated for the current idioma before the session values
                // are applied to it.
                val url = UrlUtils.getTranslatedUrl("https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/", idioma)
                // Each of iv, passphrase, salt and sesion_id must be non-null; any missing one
                // throws and is reported as 24604.
                val finalOutputIv = output.iv ?: throw NullPointerException()
                val finalOutputPassphrase = output.passphrase ?: throw NullPointerException()
                val finalOutputSalt = output.salt ?: throw NullPointerException()
                val finalOutputSesionId = output.sesion_id ?: throw NullPointerException()
                // The link is built with an empty ejercicio and with the active user's nif and
                // referencia.
                val config = GetBrowserLoggedUrlUseCase.Input(
                    url = url,
                    iv = finalOutputIv,
                    passphrase = finalOutputPassphrase,
                    salt = finalOutputSalt,
                    sessionId = finalOutputSesionId,
                    nif = activeUser.nif,
                    referencia = activeUser.referencia,
                    ejercicio = ""
                )
                // The use case result is appended after the "?" of the external-browser login
                // address. A null result sends no browser event, but EVENT_GO_BACK is sent either
                // way.
                val finalInput = getBrowserLoggedUrlUseCase.execute(config)
                finalInput?.let {
                    sendSingleEvent(
                        EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?$finalInput")
                    )
                }
                sendSingleEvent(
                    EmaExtraData(EVENT_GO_BACK)
                )
            } catch (e: java.lang.Exception) {
                // Failures anywhere in the setup path map to 246xx events by exception type, and
                // EVENT_GO_BACK is not sent.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(24602))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(24601))
                    is HostException -> sendSingleEvent(EmaExtraData(24603))
                    else -> sendSingleEvent(EmaExtraData(24604))
                }
            }
        } else {
            // With all stored values present, the link is built straight from preferences. This
            // branch has no catch of its own, so its exceptions are not turned into 246xx events
            // here.
            val url = UrlUtils.getTranslatedUrl("https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/", idioma)
            val config = GetBrowserLoggedUrlUseCase.Input(
                url = url,
                iv = iv,
                passphrase = passphrase,
                salt = salt,
                sessionId = sesionId,
                nif = activeUser.nif,
                referencia = activeUser.referencia,
                ejercicio = ""
            )
            val input = getBrowserLoggedUrlUseCase.execute(config)
            input?.let {
                sendSingleEvent(
                    EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?" + input)
                )
            }
            sendSingleEvent(EmaExtraData(EVENT_GO_BACK))
        }
    }

    // Requests a PIN for the service NIF using a freshly generated code. On OK it refreshes the
    // Www12 cookies if they changed and sends EVENT_ASK_PIN with that code. KO and unknown
    // statuses go to the shared handlers, and exceptions become 236xx events that carry the
    // exception message.
    fun obtenerPin(
        nifServicio: String,
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String,
        cookiesServicioWww12: String
    ) = executeUseCase {
        try {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // generateClave produces the value that is sent as codigo and also returned in
            // EVENT_ASK_PIN, so the screen receives the exact code that was sent.
            val destinatario = generateClave()
            // No metodo and no activeUser are sent. The service NIF travels as nifConyuge with
            // isConyuge false, and only the caller's Www12 cookies go with the request.
            val obtenerPinInput = RequestObtenerPinModel(
                APP = "S",
                codigo = destinatario,
                formato = "json",
                metodo = null,
                activeUser = null,
                nifConyuge = nifServicio,
                isConyuge = false,
                isIdsAdicionalesDesafio = false,
                idsAdicionalesDesafio = "",
                cookiesWww12Conyuge = "",
                cookiesWww12 = cookiesServicioWww12
            )
            val obtenerPinOutput = obtenerPinUseCase.execute(obtenerPinInput)
            // Progress is hidden right after the call and again in the catch, so it is cleared on
            // every path.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            obtenerPinOutput?.let {
                val className = PartnerIdentificationViewModel::class.java.name
                when (obtenerPinOutput.status) {
                    "OK" -> {
                        // Changed Www12 cookies update the view state and preferences only. Unlike
                        // reintentarEnvioPorSms, this method does not write them to the Www12
                        // cookie store.
                        if (obtenerPinOutput.cookies != cookiesServicioWww12) {
                            val cookies = obtenerPinOutput.cookies
                            updateViewState(false, ObtenerPinStateUpdate(ref(cookies)))
                            savePreferencesUseCase.execute(ObtenerPinPreferencesUpdate(ref(cookies)))
                        }
                        sendSingleEvent(
                            EmaExtraData(EVENT_ASK_PIN, destinatario)
                        )
                    }
                    "KO" -> {
                        // KO code 3500 is logged and triggers EVENT_REINICIAR_APP; other KO codes
                        // go to the shared KO handler.
                        if (obtenerPinOutput.codigo_error == "3500") {
                            val logManager = LogManager()
                            logManager.log(
                                className,
                                obtenerPinOutput.codigo_error + ": " + obtenerPinOutput.mensaje,
                                obtenerPinOutput.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(EVENT_REINICIAR_APP, obtenerPinOutput.mensaje)
                            )
                        } else {
                            manageStandardKoResponse(obtenerPinOutput, className)
                        }
                    }
                    else -> {
                        manageUnknownResponse(obtenerPinOutput, className)
                    }
                }

                return@executeUseCase
            }
            // Reached only when the output is null, because the let block returns. The catch
            // reports it as 23604 with the exception message.
            throw NullPointerException()
        } catch (e: java.lang.Exception) {
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            when (e) {
                is NoInternetException -> sendSingleEvent(
                    EmaExtraData(23602, e.message)
                )
                is TimeoutException -> sendSingleEvent(
                    EmaExtraData(23601, e.message)
                )
                is HostException -> sendSingleEvent(
                    EmaExtraData(23603, e.message)
                )
                else -> sendSingleEvent(
                    EmaExtraData(23604, e.message)
                )
            }
        }
    }

    // Forwards every parameter by name to desafioWww6Block inside executeUseCase.
    fun desafioWww6(
        codigo: String,
        pin: String,
        ejercicio: String,
        cookiesServicioWww9: String,
        cookiesServicioWww12: String,
        isWww6Domain: Boolean,
        activeUser: UserModel?,
        nifServicio: String,
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String,
        nifConyuge: String,
    ) = executeUseCase(
        { desafioWww6Block(
            codigo = codigo,
            pin = pin,
            cookiesServicioWww12 = cookiesServicioWww12,
            nifServicio = nifServicio,
            activeUser = activeUser,
            nifConyuge = nifConyuge,
            ejercicio = ejercicio,
            cookiesServicioWww9 = cookiesServicioWww9,
            isWww6Domain = isWww6Domain,
            datoContrasteServicio = datoContrasteServicio,
            tipoAutenticacionServicio = tipoAutenticacionServicio
        ) }
    )

    // Asks again for the PIN with metodo "SMS", reusing the caller's codigo and sending the active
    // user. It shares the 236xx failure events with obtenerPin, so the event number alone does not
    // show which of the two failed.
    fun reintentarEnvioPorSms(
        codigo: String,
        activeUser: UserModel?,
        nifServicio: String,
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String,
        cookiesServicioWww9: String,
        cookiesServicioWww12: String
    ) = executeUseCase {
        try {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // Apart from metodo "SMS", the passed codigo and the active user, the request matches
            // the one in obtenerPin: service NIF as nifConyuge, isConyuge false, and only the
            // Www12 service cookies.
            val obtenerPinInput = RequestObtenerPinModel(
                APP = "S",
                codigo = codigo,
                formato = "json",
                metodo = "SMS",
                activeUser = activeUser,
                nifConyuge = nifServicio,
                isConyuge = false,
                isIdsAdicionalesDesafio = false,
                idsAdicionalesDesafio = "",
                cookiesWww12Conyuge = "",
                cookiesWww12 = cookiesServicioWww12
            )
            val obtenerPinOutput = obtenerPinUseCase.execute(obtenerPinInput)
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            if (obtenerPinOutput != null) {
                val className = PartnerIdentificationViewModel::class.java.name
                when (obtenerPinOutput.status) {
                    "OK" -> {
                        // Changed Www12 cookies go to the view state and preferences. They go to
                        // the Www12 cookie store only when the active user's NIF equals
                        // nifServicio.
                        var cookies = cookiesServicioWww12
                        if (obtenerPinOutput.cookies != cookiesServicioWww12) {
                            cookies = obtenerPinOutput.cookies
                            updateViewState(false, ReintentarEnvioStateUpdate(ref(cookies)))
                            savePreferencesUseCase.execute(ReintentarEnvioPreferencesUpdate(ref(cookies)))
                            if (activeUser != null && activeUser.nif == nifServicio)
                                saveCookiesWww12UseCase.execute(cookies)
                        }
                        // The event carries the movil field of respuesta. A null respuesta throws
                        // inside the try and is reported as 23604.
                        sendSingleEvent(
                            EmaExtraData(
                                EVENT_SMS_ASKED,
                                (obtenerPinOutput.respuesta ?: throw NullPointerException()).movil
                            )
                        )
                    }
                    "KO" -> {
                        // KO code 3500 is logged at error level and triggers EVENT_REINICIAR_APP;
                        // other KO codes go to the shared KO handler.
                        if (obtenerPinOutput.codigo_error == "3500") {
                            val logManager = LogManager()
                            logManager.log(
                                className,
                                obtenerPinOutput.codigo_error + ": " + obtenerPinOutput.mensaje,
                                obtenerPinOutput.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(EVENT_REINICIAR_APP, obtenerPinOutput.mensaje)
                            )
                        } else {
                            manageStandardKoResponse(obtenerPinOutput, className)
                        }
                    }
                    else -> {
                        manageUnknownResponse(obtenerPinOutput, className)
                    }
                }

                return@executeUseCase
            }
            // Reached only for a null output. The catch reports it as 23604 after hiding progress
            // a second time.
            throw NullPointerException()
        } catch (e: java.lang.Exception) {
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            when (e) {
                is NoInternetException -> sendSingleEvent(
                    EmaExtraData(23602, e.message)
                )
                is TimeoutException -> sendSingleEvent(
                    EmaExtraData(23601, e.message)
                )
                is HostException -> sendSingleEvent(
                    EmaExtraData(23603, e.message)
                )
                else -> sendSingleEvent(
                    EmaExtraData(23604, e.message)
                )
            }
        }
    }
}
