/*
 * Drives the declaration summary screen and turns a chosen declaration into navigation to the
 * pending/submitted declaration screen. In the main path, `llamarBorradorAdicional` reads the
 * stored preferences and uses the declaration's `cualTitular` to pick a spouse NIF and additional
 * ids. It then calls the additional-draft use case and, depending on the reply, navigates, hands
 * off to base-class `paso*` steps, shows dialogs, or emits single events for the view. The
 * inherited `idioma` field is assigned during `onStart` and later read by `irAPantallaDeclaracion`
 * and `goToManageActionPresentaV3`. Several entry points reread iv, passphrase, salt and sessionId
 * from preferences before delegating to base-class flows, and `abrirRentaWebLogado` builds a
 * logged-in URL for an external browser.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import android.app.Application
import android.content.Context
import android.os.Build

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestBorradorAdicionalModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradorAdicionalUseCase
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
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclaracionPendingSubmittedState
import es.selbezo.dgc.mobile.state.ResumenDeclaracionesState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

import org.bouncycastle.tls.TlsFatalAlert

/**
 * Only `preferencesManager`, `borradorAdicionalUseCase` and `getBrowserLoggedUrlUseCase` are kept
 * as properties here, and every parameter is forwarded to `AppViewModel` in its own positional
 * order. Plain constructor parameters cannot be reached from method bodies in Kotlin. So names
 * used below without being stored here, such as `getPreferencesUseCase`, `getUserByNifUseCase` or
 * `savePreferencesUseCase`, resolve to members of the base class.
 */
class ResumenDeclaracionesViewModel (
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    getPreferencesUseCase: GetPreferencesUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    private val borradorAdicionalUseCase: BorradorAdicionalUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,

    application: Application,
    getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,

    /**CU de certificados */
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


) : AppViewModel<ResumenDeclaracionesState, HomeNavigator.Navigation>(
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

    // The screen begins from a default-constructed state; all data arrives through method
    // arguments and base-class fields rather than from this initial state.
    override fun createInitialViewState() = ResumenDeclaracionesState()

    // Fills the inherited `idioma` field from the app language preference, then lets the base
    // class decide the start result, so the return value comes only from `super.onStart`.
    override fun onStart(inputState: EmaState<ResumenDeclaracionesState>): Boolean {
        executeUseCase{
            idioma = preferencesManager.getLanguageApp()

        }
        return super.onStart(inputState)
    }

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }

    // Builds the pending/submitted navigation state straight from the caller's values without
    // contacting the server. `yaPresentada` is always false here, and the additional ids come from
    // preferences, chosen by `cualTitular`.
    fun irAPantallaDeclaracion(
        declaracion: DeclaracionModel,
        status: String?,
        declaraciones: List<DeclaracionModel>,
        ejercicio: String,
        timeSES: String,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        activeUser: UserModel?,
        isWww6Domain: Boolean,
        position: Int,
        accion: String
        ){

        executeUseCase {
            // Stays empty for any `cualTitular` not listed below. For example, 1 or 7 leave it as
            // "", unlike `llamarBorradorAdicional`, which also treats 1 as a joint case.
            var idAdicionales = ""
            val preferences: PreferencesModel = getPreferencesUseCase.execute(Unit)
            // For holder codes 0 and 2 the stored additional ids are used only when a spouse NIF
            // is saved. For example, `cualTitular` 0 with `nifConyuge` "" gives "", while any
            // non-empty spouse NIF gives the stored `idadicionales`.
            if (declaracion.cualTitular == 0 || declaracion.cualTitular == 2 ) {
                idAdicionales = if (preferences.preferencesActiveUserModel.nifConyuge == "") {
                    ""
                } else {
                    preferences.preferencesActiveUserModel.idadicionales
                }
            } else if (declaracion.cualTitular == 3 || declaracion.cualTitular == 4 || declaracion.cualTitular == 5 || declaracion.cualTitular == 6) {
                idAdicionales = preferences.preferencesActiveUserModel.idadicionales
            }
            // `idiomaApp` comes from the inherited `idioma` field assigned in `onStart`, not from
            // a parameter. `status!!` makes a null status throw inside the `executeUseCase` block
            // before any navigation.
            val state = DeclaracionPendingSubmittedState(
                declaraciones  = declaraciones,
                declaracion = declaracion,
                timeSES = timeSES,
                activeUser = activeUser,
                ejercicio = ejercicio,
                idiomaApp = idioma,
                cookiesIdAdicional = idAdicionales,
                isWww6Domain = isWww6Domain,
                status = status!!,
                yaPresentada = false,
                idElemento = idElemento,
                tipoOrigen = tipoOrigen,
                cookiesWww6Conyuge = cookiesWww6Conyuge,
                position = position,
                accion = accion
            )
            navigate(HomeNavigator.Navigation.ResumenDeclaracionToDeclaracionPendingSubmitted(state))
        }

    }

    // Asks the server for the additional draft of one declaration and routes on the reply. If it
    // is OK, the screen navigates, with `yaPresentada` true or with refreshed figures. If it is
    // KO, the error code picks a `paso*` flow, a dialog, an event or a fallback navigation. Any
    // other status goes to `manageUnknownResponse`. The `idioma` parameter shadows the inherited
    // field, so every use in this method reads the caller's value.
    fun llamarBorradorAdicional(
        declaracion: DeclaracionModel,
        declaraciones: List<DeclaracionModel>,
        ejercicio: String,
        timeSES: String,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        activeUser: UserModel?,
        isWww6Domain: Boolean,
        position: Int,
        context: Context,
        payType: String,
        accion: String,
        idioma: String,
        cookiesWww9Conyuge: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,

    ) {
        // All work runs inside one try/catch/finally. Any exception, including the
        // NullPointerException from a `!!` on missing reply data, becomes a numeric error event,
        // and the finally block always sends a hide-progress event.
        executeUseCase {
            try {
                // Show loading dialog
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Unlike `irAPantallaDeclaracion`, the joint branch here also includes
                // `cualTitular` 1. It fills `nifCanyuge` and the ids together, and only when a
                // spouse NIF is stored.
                var idAdicionales = ""
                val preferences: PreferencesModel = getPreferencesUseCase.execute(Unit)

                // Starts empty and stays empty unless a stored spouse NIF is found. The -93 and
                // -102 branches below test for this empty value to decide where to get a NIF from.
                var nifCanyuge = ""
                if (declaracion.cualTitular == 0 || declaracion.cualTitular == 2 || declaracion.cualTitular == 1 ) {
                    if (preferences.preferencesActiveUserModel.nifConyuge != "") {
                        nifCanyuge = preferences.preferencesActiveUserModel.nifConyuge
                        idAdicionales = preferences.preferencesActiveUserModel.idadicionales
                    }
                } else if (declaracion.cualTitular == 3 || declaracion.cualTitular == 4 || declaracion.cualTitular == 5 || declaracion.cualTitular == 6) {
                    idAdicionales = preferences.preferencesActiveUserModel.idadicionales
                }


                // The request always carries a null `activeUser`, the OS release string from
                // `Build.VERSION.RELEASE` and fixed platform and app-version literals. The holder
                // code and session time come from the caller.
                val response: ResponseServiceModel? = borradorAdicionalUseCase.execute(
                    RequestBorradorAdicionalModel(
                        ejercicio = ejercicio,
                        cualTitular = declaracion.cualTitular,
                        timeSES = timeSES,
                        nifConyuge = nifCanyuge,
                        cookiesIdsAdicionales = idAdicionales,
                        activeUser = null,
                        version_os = Build.VERSION.RELEASE,
                        sistema_operativo ="A",
                        version_app = "8.20"
                    )
                )

                // Hide loading dialog
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // A null reply fails this `!!` and ends up in the catch below as the generic error
                // event.
                if (response!!.status == "OK") {
                    // This branch is taken only when `yaPresentada` is neither false nor null. The
                    // declaration is then forwarded unchanged, with the first identity's NIF as
                    // the spouse or child NIF.
                    if(response.respuesta!!.yaPresentada != false && response.respuesta!!.yaPresentada != null){
                        val yaPresentada = response.respuesta!!.yaPresentada

                        // Uses index 0 of `datosIdentidad`, so an empty or null list throws and
                        // falls into the generic error branch.
                        var nif = declaracion.datosIdentidad!![0].nif
                        val state = DeclaracionPendingSubmittedState(
                            declaraciones = declaraciones,
                            declaracion = declaracion,
                            timeSES = timeSES,
                            activeUser = activeUser,
                            ejercicio = ejercicio,
                            idiomaApp = idioma,
                            cookiesIdAdicional = idAdicionales,
                            isWww6Domain = isWww6Domain,
                            status = "OK",
                            yaPresentada = yaPresentada,
                            nifConyugeOhijo = nif,
                            idElemento = idElemento,
                            tipoOrigen = tipoOrigen,
                            cookiesWww6Conyuge = cookiesWww6Conyuge,
                            position = position,
                            accion = accion
                        )

                        navigate(
                            HomeNavigator.Navigation.ResumenDeclaracionToDeclaracionPendingSubmitted(
                                state
                            )
                        )
                    } else {
                        // When the server returns declarations, the first one's payment, bank,
                        // allocation and permission fields are copied onto the caller's
                        // `declaracion` object. The caller's instance is therefore changed in
                        // place. With an empty list, the original values stay as they were.
                        if(response.respuesta!!.declaraciones!!.isNotEmpty()){
                            val model: DeclaracionModel =
                                response.respuesta!!.declaraciones!![0]
                            declaracion.cuota = model.cuota
                            declaracion.pago1 = model.pago1
                            declaracion.pago2 = model.pago2
                            declaracion.obligado = model.obligado
                            declaracion.iban = model.iban
                            declaracion.swift = model.swift
                            declaracion.iglesia = model.iglesia
                            declaracion.otrosFines = model.otrosFines
                            declaracion.dama = model.dama
                            declaracion.tipoPago = model.tipoPago
                            declaracion.fraccionado = model.fraccionado
                            declaracion.masFavorable = model.masFavorable

                            declaracion.puedePresentar = model.puedePresentar
                            declaracion.modificarFraccionamiento = model.modificarFraccionamiento
                            declaracion.modificarDomiciliacion = model.modificarDomiciliacion
                        }

                        // Writes the refreshed declaration into the inherited list at the tapped
                        // position. A null list or an out-of-range position throws and becomes the
                        // generic error event.
                        declaracionesglobal!![position] = declaracion
                        var conyuge = ""
                        // Only holder codes 2 to 6 carry a spouse or child NIF, taken from the
                        // first identity. Codes 0 and 1 pass "".
                        if (declaracion.cualTitular == 2  || declaracion.cualTitular == 3 || declaracion.cualTitular == 4 || declaracion.cualTitular == 5 || declaracion.cualTitular == 6) {
                            var datosIdentidad = declaracion.datosIdentidad!!
                            conyuge = datosIdentidad[0].nif
                        }
                        // Unlike the already-presented branch, this state takes its list from the
                        // inherited `declaracionesglobal`, which now holds the refreshed entry,
                        // rather than from the `declaraciones` parameter.
                        val state = DeclaracionPendingSubmittedState(
                            declaraciones = declaracionesglobal!!,
                            declaracion = declaracion,
                            timeSES = timeSES,
                            activeUser = activeUser,
                            ejercicio = ejercicio,
                            idiomaApp = idioma,
                            cookiesIdAdicional = idAdicionales,
                            isWww6Domain = isWww6Domain,
                            status = "OK",
                            yaPresentada = response.respuesta!!.yaPresentada,
                            nifConyugeOhijo = conyuge,
                            idElemento = idElemento,
                            tipoOrigen = tipoOrigen,
                            cookiesWww6Conyuge = cookiesWww6Conyuge,
                            position = position,
                            accion = accion
                        )

                        navigate(
                            HomeNavigator.Navigation.ResumenDeclaracionToDeclaracionPendingSubmitted(
                                state
                            )
                        )
                    }

                } else {
                    // A KO reply is always logged as an error first. It goes to Crashlytics only
                    // when the reply's `crashlytics` flag is "S".
                    if (response.status == "KO") {
                        LogManager().log(
                            tag = ResumenDeclaracionesViewModel::class.java.name,
                            message = "${response.codigo_error}: ${response.mensaje}",
                            toCrashlytics = response.crashlytics == "S",
                            logLevel = LoggerUtils.LogLevel.ERROR
                        )

                        // For this error code, in one specific exercise year only, a spouse NIF is
                        // resolved and the flow continues in the base-class `paso4V4V5` step.
                        // Other holder codes go to the child identification step.
                        if(response.codigo_error == "-93" && ejercicio == "2023"){
                            when(declaracion.cualTitular){
                                0, 1, 2 -> {
                                    // Resolving the spouse NIF by holder code works like this.
                                    // Code 2 takes the first identity's NIF. Code 0 takes the
                                    // second identity's NIF and replaces any stored value. Code 1
                                    // keeps a stored NIF, and if none is stored it takes the
                                    // second identity of the first declaration whose `cualTitular`
                                    // is 0.
                                    if (declaracion.cualTitular == 2) {
                                        nifCanyuge = declaracion.datosIdentidad!![0].nif
                                    } else {
                                        if (declaracion.cualTitular == 1) {
                                            if (nifCanyuge == "") {
                                                // If no declaration has `cualTitular` 0, `decl[0]`
                                                // throws, and the catch reports it as the generic
                                                // error event.
                                                val decl =
                                                    declaraciones.filter { it.cualTitular == 0 }
                                                nifCanyuge = decl[0].datosIdentidad!![1].nif
                                            }
                                        } else {
                                            nifCanyuge = declaracion.datosIdentidad!![1].nif
                                        }
                                    }

                                    paso4V4V5(
                                        idioma,
                                        tipoOrigen,
                                        context,
                                        ejercicio,
                                        activeUser,
                                        cookiesWww6Conyuge,
                                        cookiesWww9Conyuge,
                                        idElemento,

                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId,

                                        nifCanyuge
                                    )
                                }

                                else -> {
                                    // For holder codes other than 0, 1 and 2, the first identity
                                    // is treated as the child, and its NIF goes to
                                    // `paso9_4V5IdenHijo` together with a mutable copy of the
                                    // caller's list.
                                    val nif =  declaracion.datosIdentidad!![0].nif
                                    paso9_4V5IdenHijo(
                                        nif,
                                        activeUser,
                                        declaracion.cualTitular,
                                        idioma,
                                        ejercicio,
                                        idElemento,
                                        context,
                                        idAdicionales,
                                        timeSES,
                                        declaraciones.toMutableList(),
                                        declaracion,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        payType,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId,
                                        tipoOrigen
                                    )
                                }

                            }


                        }else if(response.codigo_error ==  "-102" && ejercicio == "2023"){
                            // This repeats the spouse-NIF resolution of the branch above for this
                            // other error code and the same exercise year. Codes 0 to 2 continue
                            // in `paso6V4V5` and the rest continue in `paso9V5RatHijo`.
                            when(declaracion.cualTitular){
                                0, 1, 2 -> {
                                    if (declaracion.cualTitular == 2) {
                                        nifCanyuge = declaracion.datosIdentidad!![0].nif
                                    } else {
                                        if (declaracion.cualTitular == 1) {
                                            if (nifCanyuge == "") {
                                                val decl =
                                                    declaraciones.filter { it.cualTitular == 0 }
                                                nifCanyuge = decl[0].datosIdentidad!![1].nif
                                            }
                                        } else {
                                            nifCanyuge = declaracion.datosIdentidad!![1].nif
                                        }
                                    }

                                    paso6V4V5(
                                        idioma = idioma,
                                        activeUser = activeUser,
                                        ejercicio = ejercicio,
                                        cookiesWww6Conyuge = cookiesWww6Conyuge,
                                        cookiesWww9Conyuge =cookiesWww9Conyuge,
                                        idElemento = idElemento,
                                        tipoOrigen = tipoOrigen,
                                        context = context,
                                        nifConyuge = nifCanyuge,
                                        idAdicionales = idAdicionales,

                                        habilitadoClave = habilitadoClave,
                                        habilitadoCertificado = habilitadoCertificado,
                                        habilitadoRef = habilitadoRef,
                                        iv = iv,
                                        passphrase = passphrase,
                                        salt = salt,
                                        sessionId = sessionId
                                    )
                                }

                                else -> {
                                    val nif =  declaracion.datosIdentidad!![0].nif
                                    // This step needs non-null values: `activeUser!!` throws when
                                    // there is no active user, and the three enabled-method flags
                                    // are turned from null into "".
                                    paso9V5RatHijo(
                                        idioma = idioma,
                                        activeUser = activeUser!!,
                                        nifHijo = nif,
                                        ejercicio = ejercicio,
                                        cookiesWww6Conyuge = cookiesWww6Conyuge,
                                        cookiesWww9Conyuge =cookiesWww9Conyuge,
                                        idAdicionales = idAdicionales,
                                        idElemento = idElemento,
                                        tipoOrigen = tipoOrigen,
                                        context = context,

                                        habilitadoClave = habilitadoClave.orEmpty(),
                                        habilitadoCertificado = habilitadoCertificado.orEmpty(),
                                        habilitadoRef = habilitadoRef.orEmpty(),
                                        iv = iv,
                                        passphrase = passphrase,
                                        salt = salt,
                                        sessionId = sessionId

                                    )
                                }
                            }
                        } else {
                            // Any KO code not caught by the two year-specific branches is handled
                            // here. Each listed code gets its own reaction, and unknown codes fall
                            // to the visibility check at the end.
                            when (response.codigo_error) {
                                "451" -> {
                                    // The reply's `crashlytics` flag also chooses how the message
                                    // looks: "S" sends it as an error event, and anything else
                                    // sends it as a notice.
                                    if (response.crashlytics == "S") {
                                        sendSingleEvent(
                                            EmaExtraData(
                                                EVENT_SERVER_MESSAGE_ERROR,
                                                response.mensaje
                                            )
                                        )
                                    } else {
                                        sendSingleEvent(
                                            EmaExtraData(
                                                EVENT_SERVER_MESSAGE_AVISO,
                                                response.mensaje
                                            )
                                        )
                                    }
                                }
                                "-101" ->{
                                    // Shows a notice with accept and cancel buttons in the
                                    // caller's language. Accept dismisses it and runs the retry in
                                    // a new `executeUseCase` block, capturing the ids and
                                    // preferences resolved above. Cancel only dismisses it.
                                    DialogManager().getBasicDialog(
                                        title = idiomaUtils.getAviso(idioma),
                                        message = idiomaUtils.getDeclaracionModificadaPosteriormente(
                                            idioma
                                        ),
                                        positiveButtonText = idiomaUtils.getAcceder(idioma),
                                        positiveListener = { dialog, _ ->
                                            dialog.dismiss()
                                            executeUseCase {
                                                reintentarBorradorAdicional(
                                                    idAdicionales,
                                                    preferences,
                                                    this@ResumenDeclaracionesViewModel,
                                                    idioma,
                                                    tipoOrigen,
                                                    ejercicio,
                                                    activeUser,
                                                    cookiesWww6Conyuge,
                                                    context,
                                                    idElemento
                                                )
                                            }
                                        },
                                        null,
                                        null,
                                        negativeButtonText = idiomaUtils.getCancelar(idioma),
                                        negativeListener = { dialog, _ ->
                                            dialog.dismiss()
                                        },
                                        context
                                    ).show()

                                }
                                "3500" -> {
                                    // The server message is passed unchanged as the payload of the
                                    // restart-app event.
                                    val texto_error = response.mensaje
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_REINICIAR_APP,
                                            texto_error
                                        )
                                    )
                                }
                                "25918", "25919", "25920" ->{
                                    // These three codes share one path. Preferences are saved with
                                    // an identity function, then a one-button notice appears, and
                                    // accepting it goes on to `goToManageActionPresentaV3` with
                                    // the same context, element and additional ids.
                                    val texto = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                    savePreferencesUseCase.execute { it }
                                    DialogManager().getBasicDialog(
                                        title = idiomaUtils.getAviso(idioma),
                                        message = texto,
                                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                                        positiveListener = { dialog, _ ->
                                            dialog.dismiss()
                                            goToManageActionPresentaV3(tipoOrigen, ejercicio, activeUser, cookiesWww6Conyuge, context, idElemento,idAdicionales)
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        context
                                    ).show()
                                }

                                else -> {
                                    // An unlisted KO code with `visible` "S" shows the server
                                    // message as an error or notice, depending on the
                                    // `crashlytics` flag. Otherwise no message is shown, and the
                                    // screen still navigates through `irAPantallaDeclaracion` with
                                    // status "KO".
                                    if (response.visible == "S") {
                                        if (response.crashlytics == "S") {
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    EVENT_SERVER_MESSAGE_ERROR,
                                                    response.mensaje
                                                )
                                            )
                                        } else {
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    EVENT_SERVER_MESSAGE_AVISO,
                                                    response.mensaje
                                                )
                                            )
                                        }
                                    } else {
                                        irAPantallaDeclaracion(
                                            declaracion,
                                            status = "KO",
                                            declaraciones,
                                            ejercicio,
                                            timeSES,
                                            idElemento,
                                            tipoOrigen,
                                            cookiesWww6Conyuge,
                                            activeUser,
                                            isWww6Domain,
                                            position,
                                            accion
                                            )
                                    }
                                }
                            }
                        }

                    } else {
                        // Any status other than "OK" or "KO" is handed to the base class together
                        // with this class name as the logging tag.
                        manageUnknownResponse(response, ResumenDeclaracionesViewModel::class.java.name)
                    }
                }

            }catch (e:Exception ){
                // Map the failure to its error event
                when (e) {
                    is NoInternetException -> {
                        // Each recognised failure type maps to its own numeric event code.
                        // Anything else, including a `TlsFatalAlert` subtype that doesn't match
                        // the checks above it or a null-reply error, ends in the last branch.
                        sendSingleEvent(EmaExtraData(25902))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(25901))
                    }

                    is HostException -> {
                        sendSingleEvent(EmaExtraData(25903))
                    }
                    is TlsFatalAlert -> {
                        sendSingleEvent(EmaExtraData(25905))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(25904))
                    }
                }

            } finally {
                // The hide event is sent here as well as after the reply arrives, so the progress
                // indicator is dismissed even when the request throws before that earlier send.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            }

        }

    }

    private fun reintentarBorradorAdicional(
        idAdicionales : String,
        preferences: PreferencesModel,
        viewModel: ResumenDeclaracionesViewModel,
        idioma: String,
        tipoOrigen : String,
        ejercicio: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String,
        context: Context,
        idElemento: String
    ) {

    }

    // Refreshes the banner state only when a previous session time is known and differs from the
    // given one. For example, a stored "A" with an incoming "B" updates the view, while a stored
    // null or an equal value does nothing.
    fun obtenerDeclaracionesYbanner(timeSES : String){
        if(timeSES != timeSESglobal  && timeSESglobal != null){
            updateViewState(changeStateFunction = ResumenDeclaracionesBannerUpdate)
        }
    }



    // Reloads the stored crypto and session values, turning missing ones into "", and restarts the
    // base-class presentation flow with all three enabled-method flags empty. `activeUser!!` makes
    // a null user throw inside the `executeUseCase` block.
    private fun goToManageActionPresentaV3(
        tipoOrigen: String,
        ejercicio: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String,
        context: Context,
        idElemento: String,
        idsAdicionales: String
    ) {
        executeUseCase {

            val preferences: PreferencesModel = getPreferencesUseCase.execute(Unit)
            val iv = preferences.preferencesSystemModel.iv.orEmpty()
            val passphrase = preferences.preferencesSystemModel.passphrase.orEmpty()
            val salt = preferences.preferencesSystemModel.salt.orEmpty()
            val sessionId = preferences.preferencesSystemModel.sessionId.orEmpty()

            // `idioma` here is the inherited field assigned during `onStart`, because this method
            // has no language parameter of its own.
            manageActionPresentaV3(
                idioma = idioma,
                tipoOrigen = tipoOrigen,
                ejercicio = ejercicio,
                activeUser = activeUser!!,
                cookiesWww6Conyuge = cookiesWww6Conyuge,
                context = context,
                idElemento = idElemento,
                habilitadoRef = "",
                habilitadoClave = "",
                habilitadoCertificado = "",
                iv = iv,
                passphrase = passphrase,
                salt = salt,
                sessionId = sessionId,
                cookieIdsAdicionales =idsAdicionales
            )


        }
    }

    // Public entry into the base-class `paso9` step for the view. It reads iv, passphrase, salt
    // and sessionId from preferences, using "" for missing values, and fills the remaining
    // positions with fixed literals and empty strings.
    fun llamarPaso9(
        idioma: String,
        ejercicio: String,
        activeUser: UserModel?,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        context: Context
    ) {
        executeUseCase {
            // These four values are read again on each call rather than cached, so the step always
            // gets whatever preferences hold at that moment.
            val preferences: PreferencesModel = getPreferencesUseCase.execute(Unit)
            val iv = preferences.preferencesSystemModel.iv.orEmpty()
            val passphrase = preferences.preferencesSystemModel.passphrase.orEmpty()
            val salt = preferences.preferencesSystemModel.salt.orEmpty()
            val sessionId = preferences.preferencesSystemModel.sessionId.orEmpty()

            paso9(idioma,ejercicio,true,"",null,"",activeUser,idElemento,tipoOrigen,cookiesWww6Conyuge,
                context, "","","",iv, passphrase, salt,sessionId)

        }
    }


    // Same preparation as `llamarPaso9`, with the same literal arguments in the same positions,
    // but delegating to the base-class `paso9V4` step.
    fun llamarPaso9V4(
        idioma: String,
        ejercicio: String,
        activeUser: UserModel?,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        context: Context
    ) {
        executeUseCase {
            val preferences: PreferencesModel = getPreferencesUseCase.execute(Unit)
            val iv = preferences.preferencesSystemModel.iv.orEmpty()
            val passphrase = preferences.preferencesSystemModel.passphrase.orEmpty()
            val salt = preferences.preferencesSystemModel.salt.orEmpty()
            val sessionId = preferences.preferencesSystemModel.sessionId.orEmpty()

            paso9V4(idioma,ejercicio,true,"",null,"",activeUser,idElemento,tipoOrigen,cookiesWww6Conyuge,
                context,"","","",iv, passphrase, salt, sessionId)

        }
    }

    // Opens the web declaration service, logged in, in an external browser for the active user,
    // then emits a go-back event.
    fun abrirRentaWebLogado(idioma: String, ejercicio: String) {
        executeUseCase {
            val preferences: PreferencesModel = getPreferencesUseCase.execute(Unit)
            // Unlike the other entry points, these values are not defaulted to "". The `!!` below
            // throws if any of them is missing from preferences.
            val sessionId = preferences.preferencesSystemModel.sessionId
            val passphrase = preferences.preferencesSystemModel.passphrase
            val iv = preferences.preferencesSystemModel.iv
            val salt = preferences.preferencesSystemModel.salt


            // When no user matches the stored active NIF, the block returns early, so neither the
            // browser event nor the go-back event is sent.
            val userModel = getUserByNifUseCase.execute(preferences.preferencesActiveUserModel.activeUserNif) ?: return@executeUseCase

            // The target URL is first translated for the given language, and the user's NIF,
            // reference and exercise go in with the session secrets, so the use case can produce
            // the logged-in query.
            val input = GetBrowserLoggedUrlUseCase.Input(
                url = UrlUtils.getTranslatedUrl("https://www9.agenciatributaria.gob.es/wlpl/RENTA-WEB", idioma),
                iv = iv!!,
                passphrase = passphrase!!,
                salt = salt!!,
                sessionId = sessionId!!,
                nif = userModel.nif,
                referencia = userModel.referencia,
                ejercicio = ejercicio
            )
            val browserLoggedUrl = getBrowserLoggedUrlUseCase.execute(input)

            // The returned string is appended as the query of a fixed login endpoint. A null
            // result skips opening the browser, but the go-back event below is still sent.
            browserLoggedUrl?.also {
                val url = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?$it"
                sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, url))
            }

            sendSingleEvent(EmaExtraData(EVENT_GO_BACK))
        }
    }

}
