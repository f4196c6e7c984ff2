/*
 * Reducer that raises isLoading; ResetWalletState lowers it again, leaving the rest untouched.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.mobile.state.UserWalletState

private object LoadingWalletState : (UserWalletState) -> UserWalletState {

    override fun invoke(state: UserWalletState): UserWalletState =
        state.copy(isLoading = true)
}
