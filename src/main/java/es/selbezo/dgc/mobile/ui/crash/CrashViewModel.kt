/*
 * Backs a crash screen by reading the stored app language from preferences and publishing it as a
 * CrashState through a LiveData. The class takes a long list of use cases and hands every one of
 * them to BaseViewModel; within this file only the preferences reader is used, through a member it
 * inherits from the base. A caller observes `data` and then calls getData, which reads on the IO
 * dispatcher and posts the result so observers receive it on the main thread.
 * createInitialViewState gives the base class a default CrashState that is kept apart from the
 * value posted to `data`.
 */
package es.selbezo.dgc.mobile.ui.crash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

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
import es.selbezo.dgc.mobile.base.BaseViewModel
import es.selbezo.dgc.mobile.navigation.SplashNavigator
import es.selbezo.dgc.mobile.state.CrashState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor's own parameter order differs from the order of the base-class arguments. For
 * example, getPreferencesUseCase is listed first here but passed sixth, and readCookiesWww6UseCase
 * moves ahead of the other cookie readers. The base call is positional, so any change to
 * BaseViewModel's parameter list must be matched in the argument list below, not in the order of
 * the constructor parameters. CrashState is the view-state type, and SplashNavigator.Navigation is
 * the navigation type handed to the base.
 */
class CrashViewModel (
        getPreferencesUseCase: GetPreferencesUseCase,
        deleteLocalDataUseCase: DeleteLocalDataUseCase,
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
        getUserByNifUseCase: GetUserByNifUseCase,
        presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
        readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
        readCookiesWww6UseCase: ReadCookiesWww6UseCase,
        tieneSesPrevioUseCase: TieneSesPrevioUseCase,
        validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
        readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
        getJwtUseCase: GetJwtUseCase

) : BaseViewModel<CrashState, SplashNavigator.Navigation>(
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
        getJwtUseCase,

    ) {

    // It is created without an initial value, so observers receive nothing until getData posts
    // one. Because it is a public var, assigning a new MutableLiveData leaves observers attached
    // to the old instance, and they will not see later posts.
    var data = MutableLiveData<CrashState>()

    // Supplies the base class with a default-constructed CrashState. This state is not linked to
    // `data`, which only ever holds states built in getData.
    override fun createInitialViewState() = CrashState()

    // JVM name avoids clashing with the getter of `data`
    @JvmName("getData_2")
    fun getData(){
        // Runs in viewModelScope, so the coroutine is cancelled when the ViewModel is cleared.
        // Each call starts a new coroutine that reads and posts again.
        viewModelScope.launch {
            // Moves the preferences read off the main thread. Because the code after this point
            // runs on a background thread, the result has to be delivered with postValue rather
            // than setValue.
            withContext(Dispatchers.IO){
                // The use case takes Unit as its input, so the read has no parameters.
                // `getPreferencesUseCase` here resolves to a member inherited from BaseViewModel,
                // because a plain constructor parameter is not in scope inside a member function.
                val model = getPreferencesUseCase.execute(Unit)
                // Only the app-language field is carried into the new CrashState; the rest of the
                // preferences model is dropped. postValue hands the value to the main thread, and
                // if several calls post before that hand-off runs, observers see only the last
                // value.
                data.postValue(CrashState(model.preferencesSystemModel.idiomaApp))
            }
        }
    }
}
