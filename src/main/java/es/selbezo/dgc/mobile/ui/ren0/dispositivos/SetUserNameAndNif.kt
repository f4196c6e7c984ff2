/*
 * Sets the displayed user name and the active user's NIF, keeping every other state field as it
 * was.
 */
package es.selbezo.dgc.mobile.ui.ren0.dispositivos

import es.selbezo.dgc.mobile.state.DevicesState

class SetUserNameAndNif(
    private val userName: String,
    private val userNif: String
) : (DevicesState) -> DevicesState {

    override fun invoke(state: DevicesState): DevicesState = state.copy(
        userName = userName,
        nifActiveUser = userNif
    )
}
