package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import android.webkit.WebView
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.babel.easymvvm.core.state.EmaExtraData

class UserWalletViewModel(
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getTitularUseCase: GetTitularUseCase
) : AppViewModel<UserWalletState, HomeNavigator.Navigation>() {

    /**
     * Only assigned in askForChangeUser; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userToChange: UserModel

    /**
     * Never assigned here, so renewal navigation passes an empty idioma.
     */
    private var idioma: String = ""

    fun logout(userModel: UserModel) {
        executeUseCase {
            // Certificates are cleared before the cookie deletions, so they are gone even if a
            // deletion later reports "KO".
            BaseActivity.clearCertificates()
            WebView.clearClientCertPreferences(null)

            // Each cookie domain is cleared in turn; the first failure stops the chain
            if (deleteCookiesWww9.execute(Unit) == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            } else if (deleteCookiesWww6.execute(Unit) == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            } else if (deleteCookiesWww12.execute(Unit) == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            } else if (deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            }

            // Runs whether or not a cookie deletion failed; a "KO" only adds the error event and
            // does not stop the logout.
            savePreferencesUseCase.execute { preferences ->
                preferences.copy(
                    preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                        activeUserNif = ""
                    )
                )
            }


            updateViewState {
                copy(
                    isLoggedIn = false,
                    hasUsers = false,
                    activeUser = null,
                    isOneUser = false,
                    displayClickableWarning = false
                )
            }
            // Sent after the state reset, so observers see the logged-out state when it arrives.
            sendSingleEvent(EmaExtraData(6))


            val fullName = StringBuilder()
            if (userModel.nombre.isNotEmpty()) {
                fullName.append(userModel.nombre).toString()
            }
            if (userModel.apellido.isNotEmpty()) {
                fullName.append(" ").append(userModel.apellido).toString()
            }
        }
    }

    fun navigateToRenovarReference(nif: String, reference: String) {
        val renovarReferenceState =
            RenovarReferenceState(nif = nif, reference = reference, idioma = idioma)
        navigate(
            HomeNavigator.Navigation.UserWalletToRenovarReference(
                renovarReferenceState
            )
        )
    }

    fun getActiveUser() {
        this@UserWalletViewModel.executeUseCase {
            val activeUserNif = getPreferencesUseCase.execute(Unit)
                .preferencesActiveUserModel.activeUserNif
            val activeUserModel = getUserByNifUseCase.execute(activeUserNif)
            val titularModel = getTitularUseCase.execute(Unit)
            // Kept on the view model so askForChangeUser can later compare a user's nif against
            // it.
            titular = titularModel
            if (activeUserModel != null) {
                this@UserWalletViewModel.updateViewState {
                    copy(
                        activeUser = activeUserModel,
                        titular = this@UserWalletViewModel.titular
                    )
                }
            } else {
                // Sets activeUser to null explicitly so a previously shown user does not remain in
                // the state.
                this@UserWalletViewModel.updateViewState {
                    copy(
                        activeUser = null,
                        titular = this@UserWalletViewModel.titular
                    )
                }
            }
        }
    }

    fun askForDelete(userModel: UserModel) {
        userToDelete = userModel
        val userName = StringBuilder()
        // Name parts are joined with one space: "A" and "B" give "A B", only "A" gives "A", only
        // "B" gives " B", both empty give "".
        if (userToDelete.nombre.isNotEmpty()) {
            userName.append(userToDelete.nombre)
        }
        if (userToDelete.apellido.isNotEmpty()) {
            userName.append(" ").append(userToDelete.apellido)
        }
        sendSingleEvent(EmaExtraData(13, userName.toString()))
    }

    fun askForDeleteTitular() {
        sendSingleEvent(EmaExtraData(58))
    }

    fun askForChangeUser(userModel: UserModel, disableUsers: Boolean) {
        userToChange = userModel
        // The null check runs first, so titular!! is reached only when titular is non-null; with
        // disableUsers false the event path is always taken.
        if (disableUsers && (titular == null || userToChange.nif == titular!!.nif)) {
            navigateToRenovarReference(userToChange.nif, userToChange.referencia)
        } else {
            sendSingleEvent(EmaExtraData(14, userToChange))
        }
    }
}
