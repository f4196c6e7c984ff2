/*
 * A view model for the user settings screen that sends the user on to the devices, wallet settings
 * and user wallet screens. It keeps only getUserByNifUseCase as its own property and hands every
 * other use case straight to BaseToolbarsViewModel. getPreferencesUseCase is a plain constructor
 * parameter, not a property, so the name used inside the methods resolves to a member inherited
 * from the base class. The two routes that need the active user read the preferences inside
 * executeUseCase, look that user up by NIF, and put the user and the app language into the
 * destination state. Only the devices route checks for a logged-in user; the user wallet route
 * takes its language from the caller.
 */
package es.selbezo.dgc.mobile.ui.ajustesUsuarios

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
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.AjustesCarteraState
import es.selbezo.dgc.mobile.state.AjustesUsuariosState
import es.selbezo.dgc.mobile.state.DevicesState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Arguments go to the base constructor by position, so the super call must follow the base class's
 * parameter order, not the order declared here. The two orders already differ:
 * getPreferencesUseCase is first in this constructor but sixth in the super call, and
 * getUserByNifUseCase sits near the end there.
 */
class AjustesUsuariosViewModel(
    getPreferencesUseCase: GetPreferencesUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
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
    autenticaDniNieContrasteUseCase:AutenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase:ValidarPinAdicionalesUseCase,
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
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : BaseToolbarsViewModel<AjustesUsuariosState, HomeNavigator.Navigation>(
    deleteLocalDataUseCase,
    deleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase,
    savePreferencesUseCase,
    inicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase,
    saveCookiesWww9UseCase,
    getValueFromKeyChainUseCase,
    inicioSesionDebilUseCase,
    saveCookiesWww12UseCase,
    readCookiesWww9UseCase,
    readCookiesWww12UseCase,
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
    borradoresRentaUseCase,
    checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase,
    consultaPresentacionUseCase,
    controlAccesoUseCase,
    deleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase,
    estadoCivilUseCase,
    getBrowserLoggedUrlUseCase,
    getUserByNifUseCase,
    presentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase,
    tieneSesPrevioUseCase,
    validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase,
    getJwtUseCase
) {

    // A new default AjustesUsuariosState is built each time the base class asks for the initial
    // state, so nothing from a previous screen instance carries over.
    override fun createInitialViewState(): AjustesUsuariosState {
        return AjustesUsuariosState()
    }

    fun navegarAjustesGestionDispositivos(){
        // Both use case calls below run inside the block given to executeUseCase, which is also
        // where navigation or the single event is sent.
        executeUseCase {
           // The preferences are read once, so the language and the NIF used below come from the
           // same snapshot.
           val preferencesModel = getPreferencesUseCase.execute(Unit)
           val idiomaApp = preferencesModel.preferencesSystemModel.idiomaApp
           // The lookup runs before the emptiness check below, so it is called even when
           // activeUserNif is empty. Its result is only used on the branch that navigates.
           val userModel = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)
            // The NIF decides the route. A non-empty value such as "12345678Z" leads to the
            // devices screen with the looked-up user, and an empty one leads to the
            // EVENT_NOT_LOGGED event with no navigation.
            if (preferencesModel.preferencesActiveUserModel.activeUserNif.isNotEmpty()){
                // DevicesState gets the user model returned by the lookup together with the
                // language read from the system preferences.
                navigate(
                    HomeNavigator.Navigation.AjustesUsuariosToDispositivos(
                        DevicesState(
                            activeUser = userModel,
                            idiomaApp = idiomaApp)
                    )
                )
            }else{
                // The not-logged case is reported to the view as a single event wrapped in
                // EmaExtraData, so the view decides how to react. The state is left unchanged.
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
            }
        }
    }

    // Follows the same preference and user lookup steps as navegarAjustesGestionDispositivos, but
    // it has no emptiness check on the NIF.
    fun goToAjustesCartera() {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            val idiomaApp = preferencesModel.preferencesSystemModel.idiomaApp
            // Whatever getUserByNifUseCase returns for the stored NIF is passed on unchecked,
            // including the result for an empty NIF.
            val userModel = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)
            // Navigation happens on every run that reaches this line, whether or not a user is
            // logged in.
            navigate(
                HomeNavigator.Navigation.AjustesUsuariosToAjustesCartera(
                    AjustesCarteraState(
                        activeUser = userModel,
                        idiomaApp = idiomaApp

                        )
                )
            )
        }
    }

    // Unlike the other two routes, this one skips executeUseCase and reads no preferences. The
    // language comes only from the idioma argument, and no active user is put into
    // UserWalletState.
    fun ajustesUsuariosToUserWallet(idioma: String) {
        navigate(
            HomeNavigator.Navigation.AjustesUsuariosToUserWallet(
                UserWalletState(
                        idiomaApp = idioma
                )
            )
        )
    }
    // Left empty on purpose: this screen makes no changes to the toolbars through mainActivityVm
    // when they are configured.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }

}
