/*
 * Reducer that resets both activeUser and usuarioTitular to default-constructed models, whereas
 * LogoutState resets only activeUser; other fields are kept.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.state.UserWalletState

private object DeleteTitularState : (UserWalletState) -> UserWalletState {

    override fun invoke(state: UserWalletState): UserWalletState =
        state.copy(activeUser = UserModel(), usuarioTitular = UserWithReferenceModel())
}
