package es.selbezo.dgc.mobile.ui.usermanagement.registrarseClave

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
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
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.RegistrarseClaveState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaState

/**
 * ViewModel para la pantalla de registro con Cl@ve.
 * @param preferencesManager uso de preferencias.
 * @param application Aplicacion asociada a este contexto
 * @param savePreferencesUseCase caso de uso que guarda las preferencias
 * @param readCookiesWww12UseCase caso de uso para la lectura de cookies
 * @param getPreferencesUseCase Caso de uso para obtener preferencias
 */
class RegistrarseClaveViewModel(
    getDynamicFormUseCase: GetDynamicFormUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    getPlainDataUseCase: GetPlainDataUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    consultaUrlRatificacionUseCase: ConsultaUrlRatificacionUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    autoLoginWww12UseCase: AutoLoginWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    consultaDatosIdentidadUseCase: ConsultaDatosIdentidadUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    deleteUsersFromDbUseCase: DeleteUserFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase
) : AppViewModel<RegistrarseClaveState, HomeNavigator.Navigation>(
    preferencesManager,
    deleteLocalDataUseCase,
    validarPinUseCase,
    getDynamicFormUseCase,
    getPlainDataUseCase,
    getUserByNifUseCase,
    getPreferencesUseCase,
    estadoCivilUseCase,
    getValueFromKeyChainUseCase,
    consultaUrlRatificacionUseCase,
    readCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase,
    controlAccesoUseCase,
    configurarRedireccionExternaUseCase,
    application,
    savePreferencesUseCase,
    getTitularUseCase,
    readCookiesWww6UseCase,
    readCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase,
    autoLoginWww12UseCase,
    selectorGuiadoUseCase,
    obtenerPinUseCase,
    getUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase,
    consultaDatosIdentidadUseCase,
    saveCookiesWww6UseCase,
    consultaExpedientesUseCase,
    saveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase,
    deleteUsersFromDbUseCase,
    saveCookiesWww9UseCase,
    consultaBorradorUseCase
) {

    // Null until the first-start use case has stored a value, so any reader has to handle null.
    private var preferences: PreferencesModel? = null
    // Holds "es" until onStart reads the stored language, and is kept in step with the idioma
    // copied into the view state.
    var idioma = "es"

    override fun createInitialViewState(): RegistrarseClaveState {
        // Starts from the default state, and onStart fills in the language afterwards.
        return RegistrarseClaveState()
    }

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
        // Esta pantalla no modifica la barra de herramientas
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        // The parent's first-start handling runs before the preferences are requested.
        super.onStartFirstTime(statePreloaded)
        executeUseCase {
            // This is loaded only on the first start, so later preference changes are not
            // reflected in this field for the life of this ViewModel.
            preferences = getPreferencesUseCase.execute(Unit)
        }
    }

    override fun onStart(inputState: EmaState<RegistrarseClaveState>): Boolean {
        executeUseCase {
            // This is read on every start rather than only the first, so a language changed
            // elsewhere reaches the view state when the screen comes back.
            idioma = preferencesManager.getLanguageApp()
            updateViewState {
                // The qualified this is needed because inside copy the receiver is the state, so a
                // bare idioma would resolve to the state's own field and copy it onto itself,
                // leaving the language unchanged.
                copy(idioma = this@RegistrarseClaveViewModel.idioma)
            }
        }

        // The parent's result is returned unchanged, so this override only adds the language
        // refresh and does not alter how the start is handled.
        return super.onStart(inputState)
    }

    /**
     * Abre el navegador interno con la url indicada.
     * @param context Contexto del elemento padre.
     * @param url url de la página incluida la variable next.
     * @param titulo título que se mostrará en el navegador.
     */
    fun openInternalBrowser(context: Context, url: String, titulo: String, activity: FragmentActivity?) {
        executeUseCase {
            // isDescarga is false, so the url is opened as a page rather than fetched as a file,
            // and the title is passed as nombreArchivo. The activity may be null and is passed
            // through as given.
            abrirElementoDesdeNativo(
                url = url,
                context = context,
                isDescarga = false,
                type = "C",
                sessionName = "registrarseClave",
                nombreArchivo = titulo,
                activity = activity
            )
        }
    }
}
