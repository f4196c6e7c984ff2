/*
 * Produces a state transform that writes three captured document values into an IdentifyUserState
 * and keeps the state's other fields.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.identifyuser

import es.selbezo.dgc.mobile.state.IdentifyUserState

private class IdentifyUserStateUpdate(
    private val nif: String,
    private val nifDate: String,
    private val nifSupport: String,
) : (IdentifyUserState) -> IdentifyUserState {
    /**
     * The given state is not changed; a copy is returned.
     */
    override fun invoke(identifyUserState: IdentifyUserState): IdentifyUserState =
        identifyUserState.copy(
            nif = nif,
            nifDate = nifDate,
            nifSupport = nifSupport
        )
}
