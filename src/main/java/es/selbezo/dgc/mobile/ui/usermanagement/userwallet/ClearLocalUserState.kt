/*
 * Reducer that resets activeUser to a default UserModel(), keeping usuarioTitular and the other
 * fields.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.state.UserWalletState

private object ClearLocalUserState : (UserWalletState) -> UserWalletState {

    override fun invoke(state: UserWalletState): UserWalletState =
        state.copy(activeUser = UserModel())
}
