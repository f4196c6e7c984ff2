/*
 * Reducer that replaces userList with the list given at construction, keeping other fields; an
 * empty list empties it.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.state.UserWalletState

internal class UserListState(private val userList: List<UserModel>) : (UserWalletState) -> UserWalletState {
    override fun invoke(state: UserWalletState): UserWalletState =
        state.copy(userList = userList)
}
