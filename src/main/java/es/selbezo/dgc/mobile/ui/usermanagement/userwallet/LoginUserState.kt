/*
 * Reducer that makes viewModel.userToChange the activeUser; LoginUserPreferences sets the same
 * user's nif on the preferences side.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.mobile.state.UserWalletState

private class LoginUserState(private val viewModel: UserWalletViewModel) :
    (UserWalletState) -> UserWalletState {

    override fun invoke(state: UserWalletState): UserWalletState =
        state.copy(activeUser = viewModel.userToChange)

}
