/*
 * Reducer that replaces activeUser with a default UserModel() while keeping usuarioTitular, the
 * same result as ClearLocalUserState.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.state.UserWalletState

private object LogoutState : (UserWalletState) -> UserWalletState {

    override fun invoke(state: UserWalletState): UserWalletState =
        state.copy(activeUser = UserModel())
}
