package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.mobile.state.UserWalletState

/**
 * Reducer that clears isLoading, undoing LoadingWalletState, while keeping all other state fields.
 */
private object ResetWalletState : (UserWalletState) -> UserWalletState {

    override fun invoke(state: UserWalletState): UserWalletState =
        state.copy(isLoading = false)
}
