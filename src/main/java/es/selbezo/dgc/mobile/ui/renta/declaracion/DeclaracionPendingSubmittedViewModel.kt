/*
 * Backs the screen for a single pending or submitted income-tax declaration: it saves edits to the
 * draft, previews its PDF, opens the web service in an external browser and sends the user on to
 * the presentation or processing-status flows. Each public action runs inside executeUseCase and
 * reports back to the view only through sendSingleEvent, such as progress, errors, a PDF path or a
 * URL to open, plus one updateViewState after a successful save. Preferences act as the shared
 * store for session crypto values and the spouse identification data, and some error codes clear
 * that data. A successful save also writes into AppViewModel's static globals, so other screens
 * see the new timeSES and declarations. The dialog texts use the inherited idioma field, which
 * onStart loads.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import android.app.Application
import android.content.Context
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestModificaDatosBorradorModel
import es.selbezo.dgc.domain.model.RequestPrevisualizaPdfDeclaracionModel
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
import es.selbezo.dgc.domain.usecase.ModificaDatosBorradorUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.PrevisualizaPdfDeclaracionUseCase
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
import es.selbezo.dgc.mobile.EVENT_CAMBIOS_GUARDADOS
import es.selbezo.dgc.mobile.EVENT_COOKIES_CADUCADAS_CONYUGE
import es.selbezo.dgc.mobile.EVENT_ERROR_MODIFICAR_BORRADOR
import es.selbezo.dgc.mobile.EVENT_GENERICO_GUARDAR_CAMBIOS
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclaracionPendingSubmittedState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
import org.bouncycastle.tls.TlsFatalAlert

/**
 * Every constructor dependency except previsualizaPdfDeclaracionUseCase and
 * modificaDatosBorradorUseCase is forwarded to AppViewModel, which owns the shared login, cookie
 * and presentation logic that the methods below call into. Those two use cases are held only by
 * this class.
 */
class DeclaracionPendingSubmittedViewModel(
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    preferencesManager: PreferencesManager,
    previsualizaPdfDeclaracionUseCase: PrevisualizaPdfDeclaracionUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinUseCase: ValidarPinUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    getTitularUseCase: GetTitularUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    modificaDatosBorradorUseCase: ModificaDatosBorradorUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<DeclaracionPendingSubmittedState, HomeNavigator.Navigation>(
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
    // Set to true inside the state update after a successful save and read back through
    // getButtonsPresentaDeclaracion. Nothing in this class sets it back to false, so once any save
    // succeeds it stays true for the life of this view model.
    var reloadView: Boolean = false

    // The screen starts from the state's default values. The declaration and timeSES are filled in
    // only by a successful saveChanges.
    override fun createInitialViewState(): DeclaracionPendingSubmittedState {
        return DeclaracionPendingSubmittedState()
    }

    // This screen makes no toolbar changes.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }

    // These properties keep the constructor values for use after construction. The first two are
    // also passed to the base class, while the PDF preview and draft modification use cases exist
    // only here.
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase
    private val preferencesManager: PreferencesManager = preferencesManager
    private val previsualizaPdfDeclaracionUseCase: PrevisualizaPdfDeclaracionUseCase = previsualizaPdfDeclaracionUseCase
    private val modificaDatosBorradorUseCase: ModificaDatosBorradorUseCase = modificaDatosBorradorUseCase



    // Loads the app language into idioma before the base start logic runs. The dialogs built in
    // saveChanges and downloadPdf read idiomaUtils texts with it.
    override fun onStart(inputState: EmaState<DeclaracionPendingSubmittedState>): Boolean {
        executeUseCase {
            idioma = preferencesManager.getLanguageApp()
        }
        return super.onStart(inputState)
    }

    // Sends the edited payment, bank account and allocation fields to the draft-modification use
    // case. On OK it merges the server's values back into declarationModel, the shared globals and
    // the view state. On KO it branches on codigo_error into dialogs, preference resets or events,
    // and transport exceptions become numbered events. position must be a valid index into
    // AppViewModel.declaracionesglobal.
    fun saveChanges(
        declaracionModel: DeclaracionModel,
        ejercicio: String,
        cualTitular: Int,
        timeSES: String,
        bankAccount: String?,
        catholicChurch: String,
        social: String,
        nifConyugeOHijo: String,
        idsadicionales: String,
        isWww6Domain: Boolean,
        activeUser: UserModel?,
        avisosBanner: List<String>?,
        position: Int,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        context: Context,
        idElemento: String,
        accion: String,
        tipoPago: String?,
        fraccionado: Boolean?
    ) {
        // Everything, including the dialogs, runs inside one executeUseCase block. Any exception
        // thrown in the try, including one from a forced unwrap on the response, ends in the catch
        // below.
        executeUseCase {
            try {
                // Progress is hidden explicitly on both the normal path and the catch path. There
                // is no finally block here.
                sendSingleEvent(EmaExtraData(eventId = EVENT_SHOW_PROGRESS))
                // These start blank and stay blank unless the spouse condition below holds. For
                // example, cualTitular 1 sends empty nifConyuge and cookiesIdsAdicionales even
                // when a spouse is identified.
                var IdsAdicionalesLlamada = ""
                var nifConyugeLlamada = ""
                val preferencesModel = getPreferencesUseCase.execute(Unit)
                // The spouse's stored ids and NIF are only attached when the preferences say a
                // spouse is identified and the declaration's own cualTitular is 0 or 2. This check
                // uses declarationModel.cualTitular, while the request below uses the cualTitular
                // parameter.
                if ((preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) && (declaracionModel.cualTitular == 2 || declaracionModel.cualTitular == 0)) {
                    IdsAdicionalesLlamada = preferencesModel.preferencesActiveUserModel.idadicionales
                    nifConyugeLlamada = preferencesModel.preferencesActiveUserModel.nifConyuge
                }
                // Amounts (cuota, pago1, pago2) come from the model, while the editable fields
                // come from the parameters. So the caller must pass the new account, allocations,
                // tipoPago and fraccionado here, not only on the model.
                val response = modificaDatosBorradorUseCase.execute(
                    RequestModificaDatosBorradorModel(
                        cuota = declaracionModel.cuota,
                        pago1 = declaracionModel.pago1,
                        pago2 = declaracionModel.pago2,
                        ejercicio = ejercicio,
                        cualTitular = cualTitular,
                        timeSES = timeSES,
                        iban = bankAccount,
                        asignacion_iglesia = catholicChurch,
                        asignacion_social = social,
                        nifConyuge = nifConyugeLlamada,
                        cookiesIdsAdicionales = IdsAdicionalesLlamada,
                        activeUser = activeUser,
                        avisosBanner = avisosBanner,
                        tipoPago = tipoPago,
                        fraccionado = fraccionado
                    )
                )
                // Progress is hidden before the status is inspected, so a dialog shown for a KO
                // code never appears over the progress indicator.
                sendSingleEvent(newEvent = EmaExtraData(eventId = EVENT_HIDE_PROGRESS))
                // Only the literal statuses "OK" and "KO" are handled here. Any other status goes
                // to the inherited manageUnknownResponse.
                when (response!!.status) {
                    "OK" -> {
                        sendSingleEvent(newEvent = EmaExtraData(eventId = EVENT_CAMBIOS_GUARDADOS))
                        // These are static fields on AppViewModel, shared by every screen built on
                        // it. After a save they hold the server's new session time, SES flag,
                        // PDF-variation flag and banner notices.
                        AppViewModel.timeSESglobal = response!!.respuesta!!.timeSES!!
                        AppViewModel.haySESglobal = response!!.respuesta!!.haySES
                        AppViewModel.hayVariacionPDFglobal = response!!.respuesta!!.hayVariacionPDF
                        AppViewModel.avisosBannerglobal = response!!.respuesta!!.avisosBanner
                        // Only the first declaration returned is copied back, field by field, into
                        // the caller's model object. The model is mutated in place, so the
                        // caller's reference also sees the new values. An empty declaraciones list
                        // throws here and ends in the generic catch event.
                        declaracionModel.iglesia = response!!.respuesta!!.declaraciones!![0].iglesia
                        declaracionModel.otrosFines = response!!.respuesta!!.declaraciones!![0].otrosFines
                        declaracionModel.iban = response!!.respuesta!!.declaraciones!![0].iban
                        declaracionModel.swift = response!!.respuesta!!.declaraciones!![0].swift
                        declaracionModel.tipoPago = response!!.respuesta!!.declaraciones!![0].tipoPago
                        declaracionModel.fraccionado = response!!.respuesta!!.declaraciones!![0].fraccionado
                        declaracionModel.cuota = response!!.respuesta!!.declaraciones!![0].cuota
                        declaracionModel.pago1 = response!!.respuesta!!.declaraciones!![0].pago1
                        declaracionModel.pago2 = response!!.respuesta!!.declaraciones!![0].pago2
                        // Replaces the entry in the shared list so other screens read the updated
                        // declaration at the same index.
                        AppViewModel.declaracionesglobal!![position] = declaracionModel

                        // reloadView is assigned inside the update lambda, so it flips only when
                        // the state update actually runs.
                        updateViewState {
                            reloadView = true
                            copy(declaracion = declaracionModel, timeSES = response.respuesta!!.timeSES!!)
                        }
                    }

                    "KO" -> {
                        // Every KO is logged. It is also sent to Crashlytics only when the
                        // response's crashlytics flag is exactly "S".
                        LogManager().log(
                            tag = DeclaracionPendingSubmittedViewModel::class.java.name,
                            message = response!!.codigo_error + ": " + response!!.mensaje,
                            toCrashlytics = response!!.crashlytics == "S",
                            logLevel = LoggerUtils.LogLevel.ERROR
                        )
                        // The four codes in the first branch all show a dialog whose accept button
                        // restarts the presentation flow. They differ only in the message and in
                        // which spouse preferences are cleared.
                        when (response!!.codigo_error) {
                            "26018", "26019", "26020", "-101" -> {
                                // Every path that can be reached through this inner when assigns
                                // this value, so it is definite before the dialog is built.
                                val mensajeSEConyuge: String?
                                when (response!!.codigo_error) {
                                    "26018", "26019" -> {
                                        mensajeSEConyuge = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                        // Clears the spouse-identified flag and the spouse NIF, so
                                        // later calls stop attaching spouse data. The stored
                                        // idadicionales are kept.
                                        savePreferencesUseCase.execute {
                                            it.preferencesActiveUserModel.seHaIdentificadoConyuge = false
                                            it.preferencesActiveUserModel.nifConyuge = ""
                                            it
                                        }
                                    }

                                    "26020" -> {
                                        mensajeSEConyuge = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                        // For this code the additional ids are cleared instead of
                                        // the NIF. The flag is reset in both cases.
                                        savePreferencesUseCase.execute {
                                            it.preferencesActiveUserModel.seHaIdentificadoConyuge = false
                                            it.preferencesActiveUserModel.idadicionales = ""
                                            it
                                        }
                                    }

                                    "-101" -> {
                                        // Preferences are left untouched here. Only the message
                                        // differs from the session cases.
                                        mensajeSEConyuge = idiomaUtils.getDeclaracionModificadaPosteriormente(idioma)
                                    }

                                    else -> {
                                        mensajeSEConyuge = ""
                                    }
                                }
                                // The accept action passes the IdsAdicionalesLlamada value read
                                // before the preferences were cleared above, so the restarted flow
                                // still receives the old ids. Cancel only dismisses the dialog and
                                // leaves the screen as it is.
                                DialogManager().getBasicDialog(
                                    title = idiomaUtils.getAviso(idioma),
                                    message = mensajeSEConyuge,
                                    positiveButtonText = idiomaUtils.getAcceder(idioma),
                                    positiveListener = { dialog, _ ->
                                        dialog.dismiss()
                                        goToManageActionPresenta(
                                            tipoOrigen = tipoOrigen,
                                            ejercicio = ejercicio,
                                            activeUser = activeUser,
                                            cookiesWww6Conyuge = cookiesWww6Conyuge,
                                            context = context,
                                            idElemento = idElemento,
                                            accion = accion,
                                            cookieIdsAdicionales = IdsAdicionalesLlamada
                                        )
                                    },
                                    negativeButtonText = idiomaUtils.getCancelar(idioma),
                                    negativeListener = { dialog, _ ->
                                        dialog.dismiss()
                                    },
                                    context = context).show()
                            }

                            "3500" -> {
                                // The server message travels as the event data, so the view can
                                // show it before restarting.
                                sendSingleEvent(newEvent = EmaExtraData(EVENT_REINICIAR_APP, response!!.mensaje))
                            }

                            else -> {
                                // The visible flag picks the event: "S" gives the generic
                                // save-changes event and "N" gives the draft-error event, both
                                // carrying mensaje. Any other value, including null, falls through
                                // to the code-based events.
                                if (response!!.visible == "S") {
                                    sendSingleEvent(newEvent = EmaExtraData(EVENT_GENERICO_GUARDAR_CAMBIOS, response!!.mensaje))
                                } else if (response!!.visible == "N") {
                                    sendSingleEvent(newEvent = EmaExtraData(EVENT_ERROR_MODIFICAR_BORRADOR, response!!.mensaje))
                                } else {
                                    // When visible is neither "S" nor "N", code 10001 maps to the
                                    // spouse-cookie event.
                                    if (response!!.codigo_error == "10001") {
                                        sendSingleEvent(newEvent = EmaExtraData(EVENT_COOKIES_CADUCADAS_CONYUGE))
                                    } else {
                                        // Any other code becomes the event id itself. For example,
                                        // codigo_error "27001" yields event 27001 with "27001" as
                                        // data. A non-numeric code throws in toInt and ends in the
                                        // catch below.
                                        sendSingleEvent(
                                            newEvent = EmaExtraData(
                                                eventId = response!!.codigo_error.toInt(),
                                                response!!.codigo_error
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                    else -> manageUnknownResponse(
                        response = response,
                        className = DeclaracionPendingSubmittedViewModel::class.java.name
                    )
                }
            } catch (e: Exception) {
                // Each transport failure type maps to its own fixed event id. Anything else, such
                // as a null response or a parse failure, becomes the last id.
                sendSingleEvent(newEvent = EmaExtraData(eventId = EVENT_HIDE_PROGRESS))
                if (e is NoInternetException) {
                    sendSingleEvent(newEvent = EmaExtraData(eventId = 26002))
                } else if (e is TimeoutException) {
                    sendSingleEvent(newEvent = EmaExtraData(eventId = 26001))
                } else if (e is HostException) {
                    sendSingleEvent(newEvent = EmaExtraData(eventId = 26003))
                } else if (e is TlsFatalAlert) {//SSL
                    sendSingleEvent(newEvent = EmaExtraData(eventId = 26005))
                } else {
                    sendSingleEvent(newEvent = EmaExtraData(eventId = 26004))
                }
            }
        }
    }


    // Builds a logged-in URL for the external browser from the stored session crypto values and
    // the active user's NIF and referencia. It then emits it and always asks to go back, as long
    // as the active user exists in the database.
    fun abrirRentaWebLogado(idioma: String, ejercicio: String) {
        executeUseCase {
            val pref = getPreferencesUseCase.execute(Unit)
            val sessionId = pref.preferencesSystemModel.sessionId
            val passphrase = pref.preferencesSystemModel.passphrase
            val iv = pref.preferencesSystemModel.iv
            val salt = pref.preferencesSystemModel.salt
            val activeUserNif = pref.preferencesActiveUserModel.activeUserNif
            // If no user matches the active NIF, the apply block is skipped and nothing is
            // emitted, not even the go-back event.
            val model = getUserByNifUseCase.execute(activeUserNif)
            // Inside apply, nif and referencia resolve to the found UserModel's properties.
            model?.apply {
                // The idioma argument is used here, not the field loaded in onStart.
                val translatedUrl = UrlUtils.getTranslatedUrl(
                    "https://www9.agenciatributaria.gob.es/wlpl/RENTA-WEB",
                    idioma
                )
                // iv, passphrase, salt and sessionId are force-unwrapped, so this path needs a
                // stored session. A null value throws from inside executeUseCase, because this
                // method has no try/catch.
                val inicioSesionNavegadorExternoInput = GetBrowserLoggedUrlUseCase.Input(
                    url = translatedUrl,
                    iv = iv!!,
                    passphrase = passphrase!!,
                    salt = salt!!,
                    sessionId = sessionId!!,
                    nif = nif,
                    referencia = referencia,
                    ejercicio = ejercicio,
                )
                // The use case returns the encoded query string. It is appended after the fixed
                // "?" of the external-login endpoint.
                val urlEnc =
                    getBrowserLoggedUrlUseCase.execute(params = inicioSesionNavegadorExternoInput)
                // A null result only skips opening the browser. The go-back event below is still
                // sent.
                urlEnc?.let {
                    val urlCompleta = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?" + urlEnc
                    sendSingleEvent(newEvent = EmaExtraData(eventId = EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, urlCompleta))
                }
                // Sent after the open-URL event, so the view handles the browser launch first.
                sendSingleEvent(newEvent = EmaExtraData(eventId = EVENT_GO_BACK))
            }
        }
    }

    // Requests a PDF preview of the declaration and shows it when the server returns a non-empty
    // path. A -101 code offers to restart the presentation flow, and other visible errors show the
    // draft-error event. Progress is hidden in finally, so it is dismissed on every path.
    fun downloadPdf(
        ejercicio: String, timeSES: String, ruta: String, fileName: String,
        activeUser: UserModel?,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        context: Context,
        idElemento: String,
        accion: String,
        declaracionModel: DeclaracionModel
    ) {
        // Unlike saveChanges, this block has a finally, so each exit, including a caught
        // exception, sends exactly one hide-progress event.
        executeUseCase {
            try {
                sendSingleEvent(newEvent = EmaExtraData(eventId = EVENT_SHOW_PROGRESS))
                var IdsAdicionalesLlamada = ""
                val preferencesModel = getPreferencesUseCase.execute(Unit)
                // The spouse ids are not part of the preview request. They are computed only so
                // the -101 dialog can pass them on to the presentation flow.
                if ((preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) && (declaracionModel.cualTitular == 2 || declaracionModel.cualTitular == 0)) {
                    IdsAdicionalesLlamada = preferencesModel.preferencesActiveUserModel.idadicionales
                }
                // cualTitular is taken from the model, not from a parameter. ruta and fileName are
                // passed to the use case unchanged.
                val response = previsualizaPdfDeclaracionUseCase.execute(
                    RequestPrevisualizaPdfDeclaracionModel(
                        ejercicio = ejercicio,
                        cualTitular = declaracionModel.cualTitular,
                        timeSES = timeSES,
                        ruta = ruta,
                        activeUser = activeUser,
                        fileName = fileName
                    )
                )
                // A status other than "OK" or "KO" matches no branch here, so only the
                // hide-progress event in finally is sent.
                when (response!!.status) {
                    "OK" -> {
                        // An empty path counts as a failure and produces the same event id as an
                        // unclassified exception in the catch.
                        if (response!!.pathPdf != "") {
                            sendSingleEvent(newEvent = EmaExtraData(eventId = EVENT_SHOW_PDF, response!!.pathPdf))
                        } else {
                            sendSingleEvent(newEvent = EmaExtraData(eventId = 10410))
                        }
                    }

                    "KO" -> {
                        // Same dialog as the -101 case in saveChanges. Preferences are not touched
                        // and no log entry is written here.
                        if (response!!.codigo_error == "-101") {
                            DialogManager().getBasicDialog(
                                title = idiomaUtils.getAviso(idioma),
                                message = idiomaUtils.getDeclaracionModificadaPosteriormente(idioma),
                                positiveButtonText = idiomaUtils.getAcceder(idioma),
                                positiveListener = { dialog, _ ->
                                    dialog.dismiss()
                                    goToManageActionPresenta(
                                        tipoOrigen = tipoOrigen,
                                        ejercicio = ejercicio,
                                        activeUser = activeUser,
                                        cookiesWww6Conyuge = cookiesWww6Conyuge,
                                        context = context,
                                        idElemento = idElemento,
                                        accion = accion,
                                        cookieIdsAdicionales = IdsAdicionalesLlamada
                                    )
                                },
                                negativeButtonText = idiomaUtils.getCancelar(idioma),
                                negativeListener = { dialog, _ ->
                                    dialog.dismiss()
                                },
                                context = context
                            )
                                .show()
                        } else if (response!!.visible.equals("S")) {
                            // A KO with any other code whose visible flag is not "S" ends silently
                            // apart from the hide-progress event.
                            sendSingleEvent(newEvent = EmaExtraData(eventId = EVENT_ERROR_MODIFICAR_BORRADOR, data = response!!.mensaje))
                        }
                    }
                }
            } catch (e: Exception) {
                // The ids differ from the ones used in saveChanges, except that each failure type
                // still gets its own id. An unclassified failure reuses the empty-path id.
                if (e is NoInternetException) {
                    sendSingleEvent(newEvent = EmaExtraData(eventId = 23002))
                } else if (e is TimeoutException) {
                    sendSingleEvent(newEvent = EmaExtraData(eventId = 23001))
                } else if (e is HostException) {
                    sendSingleEvent(newEvent = EmaExtraData(eventId = 23003))
                } else if (e is TlsFatalAlert) {
                    sendSingleEvent(newEvent = EmaExtraData(eventId = 26105))
                } else {
                    sendSingleEvent(newEvent = EmaExtraData(eventId = 10410))
                }
            } finally {
                // Runs after each branch above, so the view never receives a show-progress event
                // without its matching hide.
                sendSingleEvent(newEvent = EmaExtraData(eventId = EVENT_HIDE_PROGRESS))
            }
        }
    }



    // Delegates to the inherited status flow with the current idioma. The three trailing arguments
    // are fixed, so every call from this screen uses the same flags.
    fun irEstadoTramitacionVaciandoPila(
        tipoOrigen: String, ejercicio: String, activeUser: UserModel?, title: String,
        idElemento: String
    ) {
        executeUseCase {
            // This call runs inside executeUseCase, so whatever the inherited flow sends out
            // arrives as events like the ones above.
            manageActionEstadoTramitacionV2(
                tipoOrigen, ejercicio, activeUser, idioma, title,
                idElemento, true, "S", "S"
            )
        }
    }

    // Navigates straight to the user wallet with the language loaded in onStart. The target is the
    // navigation route that clears the stack, as its name says.
    fun irUserWalletVaciandoPila() {
        navigate(
            navigationState = HomeNavigator.Navigation.DeclaracionPendingToUserWalletVaciandoPila(
                state = UserWalletState(
                    idiomaApp = idioma
                )
            )
        )
    }

    // True only after a successful save in this view model's lifetime. See reloadView.
    fun getButtonsPresentaDeclaracion(): Boolean {
        return reloadView
    }

    // Restarts presentation from a dialog action. It reads the session crypto values, turns each
    // null into an empty string, and chooses the V4/V5 flow or the V3 flow by the accion string.
    private fun goToManageActionPresenta(
        tipoOrigen: String,
        ejercicio: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String,
        context: Context,
        idElemento: String,
        accion: String,
        cookieIdsAdicionales: String
    ) {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            // The fallbacks are empty strings, so the inherited flows always receive non-null
            // values. sessionId is passed on under the name epoch.
            val iv = preferencesModel.preferencesSystemModel.iv ?: ""
            val passphrase = preferencesModel.preferencesSystemModel.passphrase ?: ""
            val salt = preferencesModel.preferencesSystemModel.salt ?: ""
            val epoch = preferencesModel.preferencesSystemModel.sessionId ?: ""
            // Only the exact strings "PRESENTA_V4" and "PRESENTA_V5" choose the newer flow. Any
            // other accion, including an empty one, goes to V3. Both flows get blank habilitado
            // flags and a non-null activeUser.
            if (accion == "PRESENTA_V4" || accion == "PRESENTA_V5")
                manageActionPresentaV4V5(
                    idioma = idioma,
                    tipoOrigen = tipoOrigen,
                    ejercicio = ejercicio,
                    activeUser = activeUser!!,
                    cookiesWww6Conyuge = cookiesWww6Conyuge,
                    context = context,
                    idElemento = idElemento,
                    habilitadoClave = "",
                    habilitadoCertificado = "",
                    habilitadoRef = "",
                    iv = iv,
                    passphrase = passphrase,
                    salt = salt,
                    sessionId = epoch,
                    cookieIdsAdicionales = cookieIdsAdicionales,
                )
            else
                manageActionPresentaV3(
                    idioma = idioma,
                    tipoOrigen = tipoOrigen,
                    ejercicio = ejercicio,
                    activeUser = activeUser!!,
                    cookiesWww6Conyuge = cookiesWww6Conyuge,
                    context = context,
                    idElemento = idElemento,
                    habilitadoClave = "",
                    habilitadoCertificado = "",
                    habilitadoRef = "",
                    iv = iv,
                    passphrase = passphrase,
                    salt = salt,
                    sessionId = epoch,
                    cookieIdsAdicionales = cookieIdsAdicionales,
                )
        }
    }


    // Prepares the inherited mostrarDialogoOmodal_10_4_1 call. It reads the session crypto values
    // from preferences with empty-string fallbacks and passes idsAdicionales unchanged, without
    // the stored-id fallback used by the V4 variant.
    fun llamarmostrarDialogoOmodal_10_4_1(
        idioma: String,
        nifConyugeOHijo: String,
        puedePresentar: Boolean,
        context: Context,
        idsAdicionales: String,
        ejercicio: String,
        timeSES: String,
        activeUser: UserModel?,
        declaraciones: List<DeclaracionModel>,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        declaracion: DeclaracionModel,
        payType: String
    ) {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            // cualTitular comes from the declaration object rather than from a parameter, as in
            // the V4 variant.
            val cualTitular = declaracion.cualTitular

            val iv = preferencesModel.preferencesSystemModel.iv ?: ""
            val passphrase = preferencesModel.preferencesSystemModel.passphrase ?: ""
            val salt = preferencesModel.preferencesSystemModel.salt ?: ""
            val epoch = preferencesModel.preferencesSystemModel.sessionId ?: ""
            // The three blank strings fill the habilitado arguments, matching
            // goToManageActionPresenta. The crypto values go last, in the order iv, passphrase,
            // salt, session id.
            mostrarDialogoOmodal_10_4_1(
                idioma, cualTitular, nifConyugeOHijo, puedePresentar, context, idsAdicionales,
                ejercicio, timeSES, activeUser, declaraciones, idElemento, tipoOrigen,
                cookiesWww6Conyuge, declaracion, "",
                "", "", payType,
                iv, passphrase, salt, epoch
            )
        }
    }

    // Same preparation as the non-V4 caller, except that an empty idsAdicionales may be replaced
    // by the ids stored in preferences before the V4 dialog helper is called.
    fun llamarmostrarDialogoOmodal_10_4_1V4(
        idioma: String,
        nifConyugeOHijo: String,
        puedePresentar: Boolean,
        context: Context,
        idsAdicionales: String,
        ejercicio: String,
        timeSES: String,
        activeUser: UserModel?,
        declaraciones: List<DeclaracionModel>,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        declaracion: DeclaracionModel,
        payType: String
    ) {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            // Without explicit ids, use the stored ones: for titular/spouse (0, 2) only once a spouse NIF is
            // stored, for children (3-6) always
            val idsAdicionalescual: String = if (idsAdicionales == "") {
                // Worked cases with an empty argument: cualTitular 0 and stored NIF "" gives "";
                // cualTitular 2 with a stored NIF gives the stored ids; cualTitular 4 gives the
                // stored ids; cualTitular 1 gives "". This check looks at nifConyuge, not at the
                // seHaIdentificadoConyuge flag that saveChanges uses.
                if (declaracion.cualTitular == 0 || declaracion.cualTitular == 2) {
                    if (preferencesModel.preferencesActiveUserModel.nifConyuge != "") {
                        preferencesModel.preferencesActiveUserModel.idadicionales
                    } else {
                        idsAdicionales
                    }
                } else if (declaracion.cualTitular == 3 || declaracion.cualTitular == 4 ||
                    declaracion.cualTitular == 5 || declaracion.cualTitular == 6) {
                    preferencesModel.preferencesActiveUserModel.idadicionales
                } else {
                    idsAdicionales
                }
            } else {
                idsAdicionales
            }
            // Read after the ids are resolved, but both come from the same declaration, so the
            // order does not matter.
            val cualTitular = declaracion.cualTitular

            val iv = preferencesModel.preferencesSystemModel.iv ?: ""
            val passphrase = preferencesModel.preferencesSystemModel.passphrase ?: ""
            val salt = preferencesModel.preferencesSystemModel.salt ?: ""
            val epoch = preferencesModel.preferencesSystemModel.sessionId ?: ""
            // Receives the resolved ids rather than the raw argument. The remaining arguments
            // follow the same order as in the non-V4 call.
            mostrarDialogoOmodal_10_4_1V4(
                idioma, cualTitular, nifConyugeOHijo, puedePresentar, context, idsAdicionalescual,
                ejercicio, timeSES, activeUser, declaraciones, idElemento, tipoOrigen,
                cookiesWww6Conyuge, declaracion, "", "", "", payType, iv, passphrase, salt, epoch,
            )
        }
    }
}
