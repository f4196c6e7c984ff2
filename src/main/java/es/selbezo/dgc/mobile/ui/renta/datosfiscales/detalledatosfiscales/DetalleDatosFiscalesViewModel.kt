/*
 * Backs the fiscal-data detail screen as a view model that holds no logic of its own beyond a
 * starting state. The class is typed to the base with DetalleDatoFiscalState as its state and
 * HomeNavigator.Navigation as its navigation type, so whatever the base emits or navigates with
 * uses these two types. Every use case it receives goes straight to BaseToolbarsViewModel, and any
 * session, cookie, PIN, certificate or declaration work runs in that base rather than here. Its
 * only overrides supply the initial state and a toolbar hook that makes no changes.
 */
package es.selbezo.dgc.mobile.ui.renta.datosfiscales.detalledatosfiscales

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DetalleDatoFiscalState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel

/**
 * The constructor parameters are plain parameters, not val or var properties. That means this
 * class keeps no reference to any use case and cannot call them from its own methods. Only the
 * base class can use them, through the arguments it receives. Each one is forwarded with a named
 * argument, so the order of the two lists does not have to match. Every name on the left, however,
 * must match a parameter name of the BaseToolbarsViewModel constructor. Adding, removing or
 * renaming a use case in the base therefore means editing both the parameter list and the
 * forwarding list here, and also whatever code builds this view model with these arguments.
 */
class DetalleDatosFiscalesViewModel(
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    getTitularUseCase: GetTitularUseCase,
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
    getUserByNifUseCase: GetUserByNifUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : BaseToolbarsViewModel<DetalleDatoFiscalState, HomeNavigator.Navigation>(
    deleteLocalDataUseCase = deleteLocalDataUseCase,
    deleteCookiesWww9UseCase = deleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase = deleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase = deleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase = deleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase = getPreferencesUseCase,
    savePreferencesUseCase = savePreferencesUseCase,
    inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase = applyHashWithSHAUseCase,
    saveCookiesWww9UseCase = saveCookiesWww9UseCase,
    getValueFromKeyChainUseCase = getValueFromKeyChainUseCase,
    inicioSesionDebilUseCase = inicioSesionDebilUseCase,
    saveCookiesWww12UseCase = saveCookiesWww12UseCase,
    readCookiesWww9UseCase = readCookiesWww9UseCase,
    readCookiesWww12UseCase = readCookiesWww12UseCase,
    selectorGuiadoUseCase = selectorGuiadoUseCase,
    getTitularUseCase = getTitularUseCase,
    obtenerClaveMovilUseCase = obtenerClaveMovilUseCase,
    validarClaveMovilUseCase = validarClaveMovilUseCase,
    saveCookiesWww6UseCase = saveCookiesWww6UseCase,
    obtenerPinUseCase = obtenerPinUseCase,
    validarPinUseCase = validarPinUseCase,
    getCertificadosUseCase = getCertificadosUseCase,
    deleteCertificadoUseCase = deleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase = autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase = validarPinAdicionalesUseCase,
    borradoresRentaUseCase = borradoresRentaUseCase,
    checkRatificacionDomicilioUseCase = checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase = consultaExpedientesUseCase,
    consultaPresentacionUseCase = consultaPresentacionUseCase,
    controlAccesoUseCase = controlAccesoUseCase,
    deleteUserFromDbUseCase = deleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase = descargaSubmenuDinamicoUseCase,
    estadoCivilUseCase = estadoCivilUseCase,
    getBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase,
    getUserByNifUseCase = getUserByNifUseCase,
    presentaDeclaracionRentaUseCase = presentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase = readCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase = readCookiesWww6UseCase,
    tieneSesPrevioUseCase = tieneSesPrevioUseCase,
    validacionReferenciaServletUseCase = validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase = readCookiesAppMovilUseCase,
    getJwtUseCase = getJwtUseCase
) {

    // Builds a fresh DetalleDatoFiscalState on each call, using positional arguments: an empty
    // string, then null, then an empty string. Because the arguments are positional, reordering
    // the parameters of DetalleDatoFiscalState would silently change which field gets null and
    // which get the empty strings. If that type's second parameter stops being nullable, this line
    // no longer compiles. The values here are what the screen's state holds until other code
    // replaces it, so a field read before any update sees "" or null rather than data.
    override fun createInitialViewState(): DetalleDatoFiscalState =
        DetalleDatoFiscalState("", null, "")

    // Overrides the base toolbar hook with an empty body: the MainActivityViewModel passed in is
    // neither read nor changed. As a result, this screen applies no toolbar settings of its own at
    // this point. Any toolbar appearance it ends up with comes from code outside this method.
    // Screen-specific toolbar setup would have to be written inside this override, using
    // mainActivityVm.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }

}
