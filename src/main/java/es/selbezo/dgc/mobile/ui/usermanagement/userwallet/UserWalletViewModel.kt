package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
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
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils

// View model of the wallet user-management screen; holds the use cases,
// managers and preferences that screen relies on.
class UserWalletViewModel(
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    private val bajaUsuarioUserCase: BajaUsuarioUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val deleteWalletUseCase: DeleteWalletUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val saveTitularUseCase: SaveTitularUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val preferencesManager: PreferencesManager,
    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase,
    val getContentMenuUseCase: GetContentMenuUseCase,
    private val verificaEstadoWalletUseCase: VerificaEstadoWalletUseCase,
    private val getAllNoticesUseCase: GetAllNoticesUseCase,
    var idiomaUtils: IdiomaUtils
) : AppViewModel<UserWalletState, HomeNavigator.Navigation>(UserWalletState()) {

    // Public and mutable, so any holder of this view model can replace it at any time. It starts
    // as null, and every reader must handle that case rather than assume a user was chosen.
    var userToChange: UserModel? = null
    // Starts as null and stays so until something assigns it; read it with a null check. This
    // field keeps its own value, so nothing here ties it to what getPreferencesUseCase or
    // preferencesManager would return later.
    var preferences: PreferencesModel? = null
    // Private and null until assigned inside this class, so code outside never sees or sets it. A
    // null value must be handled wherever it is read.
    private var idioma : String? =null
}
