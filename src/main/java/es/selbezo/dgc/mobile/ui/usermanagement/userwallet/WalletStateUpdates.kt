/*
 * Two stateless reducers for UserWalletState, written as objects of the function type so they can
 * be passed wherever a state update is expected. Each sets only the fields it names and copies the
 * rest.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.state.UserWalletState

/**
 * The wallet answered OK: its users can be used.
 */
internal object WalletStateOkUpdate : (UserWalletState) -> UserWalletState {
    override fun invoke(state: UserWalletState): UserWalletState =
        state.copy(disableUsersWallet = false)
}

/**
 * The holder's reference has expired (code 195): the active user is cleared, as in the stored
 * preferences, and the wallet stays disabled until the reference is renewed.
 */
internal object WalletStateCleanUpdate : (UserWalletState) -> UserWalletState {
    /**
     * UserModel() is a default-built user, so activeUser stays non-null after a clean.
     */
    override fun invoke(state: UserWalletState): UserWalletState =
        state.copy(activeUser = UserModel(), disableUsersWallet = true)
}
