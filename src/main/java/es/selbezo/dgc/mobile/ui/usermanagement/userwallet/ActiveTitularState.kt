/*
 * Reducer that replaces only usuarioTitular with the view model's titular, read at each invoke,
 * keeping every other state field.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.mobile.state.UserWalletState

private class ActiveTitularState(private val viewModel: UserWalletViewModel) :
    (UserWalletState) -> UserWalletState {

    override fun invoke(state: UserWalletState): UserWalletState =
        state.copy(usuarioTitular = viewModel.titular)
}
