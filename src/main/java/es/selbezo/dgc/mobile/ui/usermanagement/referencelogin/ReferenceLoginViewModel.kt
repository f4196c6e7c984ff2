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
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * Holds screen state as ReferenceLoginState and emits HomeNavigator.Navigation events, both fixed
 * by the AppViewModel type arguments. Every collaborator comes in through the constructor and none
 * is built here, so swapping an implementation means changing what is passed in, not this class.
 */
class ReferenceLoginViewModel(

    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,

    private val getUserByNifUseCase: GetUserByNifUseCase,

    private val getPreferencesUseCase: GetPreferencesUseCase,

    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,

    private val preferencesManager: PreferencesManager,

    private val savePreferencesUseCase: SavePreferencesUseCase,

    private val getTitularUseCase: GetTitularUseCase,

    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,

    private val altaUsuarioConReferenciaUseCase: AltaUsuarioConReferenciaUseCase,

    private val saveUsersUseCase: SaveUsersUseCase,

    private val syncNoticesUseCase: SyncNoticesUseCase,

    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,

    private val saveCookiesWww6UseCase: SaveCookiesWww6UseCase,

    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,

    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,

    private val consultaCasillaUseCase: ConsultaCasillaUseCase,

    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,

    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,

    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,

    private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,

    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase,

    private val saveTitularUseCase: SaveTitularUseCase,

    private val getAllNoticesUseCase: GetAllNoticesUseCase

) : AppViewModel<ReferenceLoginState, HomeNavigator.Navigation>() {

    // Must be assigned before its first read, or Kotlin throws
    // UninitializedPropertyAccessException. It can never hold null, so code that may run earlier
    // should check ::idioma.isInitialized.
    private lateinit var idioma: String

    // Follows the same rule as idioma: it must be set before any read, and it is not cleared once
    // set.
    private lateinit var idiomaUtils: IdiomaUtils

}
