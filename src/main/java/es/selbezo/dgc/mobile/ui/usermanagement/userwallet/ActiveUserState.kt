/*
 * Reducer that sets the given user as activeUser and refreshes usuarioTitular from the view model
 * when invoked; other fields stay unchanged.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.state.UserWalletState

private class ActiveUserState(
    private val user: UserModel,
    private val viewModel: UserWalletViewModel
) : (UserWalletState) -> UserWalletState {

    override fun invoke(state: UserWalletState): UserWalletState =
        state.copy(activeUser = user, usuarioTitular = viewModel.titular)
}
