/*
 * Decides where the user goes when they leave the farewell screen, based on locally stored users
 * and saved preferences. The constructor passes most of its use cases straight to BaseViewModel
 * and keeps only three as its own properties. acceder reads the stored users and preferences
 * first. If any user is stored, it opens the unlock screen. Otherwise it loads the menu content
 * and the active user, may open the procedures screen, and then tells MainActivity that the
 * farewell fragment is no longer current, so in that branch the passed activity must be a
 * MainActivity or the cast throws ClassCastException.
 */
package es.selbezo.dgc.mobile.ui.despedida

import androidx.fragment.app.FragmentActivity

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
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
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
import es.selbezo.dgc.mobile.base.BaseViewModel
import es.selbezo.dgc.mobile.navigation.MainNavigator
import es.selbezo.dgc.mobile.state.DespedidaState
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.state.UnlockDeviceState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * Only getUsersFromDbUseCase, getContentMenuUseCase and getUserByNifUseCase are kept as properties
 * here, and getUserByNifUseCase is also handed to the base class. The other parameters are plain
 * constructor arguments, so a name such as getPreferencesUseCase used inside acceder cannot refer
 * to the parameter and must resolve to a member visible through BaseViewModel.
 */
class DespedidaViewModel(
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val getContentMenuUseCase: GetContentMenuUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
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
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : BaseViewModel<DespedidaState, MainNavigator.Navigation>(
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
    readCookiesWww6UseCase,
    readCookiesWww9UseCase,
    readCookiesWww12UseCase,
    readCookiesSgatIdUsrSedeUseCase,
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
    controlAccesoUseCase,
    getUserByNifUseCase,
    descargaSubmenuDinamicoUseCase,
    getBrowserLoggedUrlUseCase,
    checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase,
    estadoCivilUseCase,
    consultaPresentacionUseCase,
    borradoresRentaUseCase,
    tieneSesPrevioUseCase,
    deleteUserFromDbUseCase,
    presentaDeclaracionRentaUseCase,
    validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase,
    getJwtUseCase
) {

    // Starts from a DespedidaState built with its default values, and this class never changes it.
    override fun createInitialViewState(): DespedidaState {
        return DespedidaState()
    }

    // Con usuarios guardados se va al desbloqueo; si no, a las gestiones del menú
    fun acceder(activity: FragmentActivity) {
        // Everything below runs as one block passed to executeUseCase, so the reads and the
        // navigation happen in that block in the order written.
        executeUseCase {
            // The size of this list alone picks the branch. Its contents are never read.
            val listUser = getUsersFromDbUseCase.execute(Unit)
            // Both branches read from this one preferences result, so the language sent on comes
            // from the same read whichever branch runs.
            val preferenceModel = getPreferencesUseCase.execute(Unit)

            // For example, one stored user goes to the unlock screen, and an empty list goes to
            // the else branch.
            if (listUser.isNotEmpty()) {
                // Only the app language is taken from preferences into UnlockDeviceState. In this
                // branch the activity is not cast and the farewell flag is not changed.
                navigate(
                    MainNavigator.Navigation.DespedidaToUnlockDevice(
                        UnlockDeviceState(
                            idiomaApp = preferenceModel.preferencesSystemModel.idiomaApp
                        )
                    )
                )
            } else {
                // The menu content is fetched only when no user is stored. Its top-level elementos
                // list decides below whether any navigation happens.
                val appMovil = getContentMenuUseCase.execute(Unit)
                // The user is looked up by the active NIF saved in preferences and passed as the
                // last argument of ProceduresState. The lookup runs even if the menu check below
                // then skips navigation.
                val user = getUserByNifUseCase.execute(preferenceModel.preferencesActiveUserModel.activeUserNif)
                // Navigation needs more than one top-level element. With two elements the screen
                // opens built from the first element's children. With zero or one element nothing
                // is opened, but the MainActivity call after this if still runs.
                if (appMovil.elementos.size > 1) {
                    // The list of procedures is chosen by the app language, so it follows the same
                    // idiomaApp value that is passed into ProceduresState.
                    val gestiones = IdiomaUtils().getGestiones(preferenceModel.preferencesSystemModel.idiomaApp)
                    // The arguments are positional, so their order must match ProceduresState. The
                    // !! throws NullPointerException if the first menu element has null children.
                    // toMutableList gives the state its own new list rather than the menu's list.
                    navigate(
                        MainNavigator.Navigation.DespedidaToProcedures(
                            ProceduresState(gestiones,
                                appMovil.elementos[0].elementos!!.toMutableList(),
                                preferenceModel.preferencesSystemModel.idiomaApp,
                                false,
                                "",
                                true,
                                user
                            )
                        )
                    )
                }
                (activity as MainActivity).estamosEnDespedidaFragment(false)
            }
        }
    }
}
