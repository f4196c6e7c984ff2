/*
 * Reducer for RenovarReferenceState that writes the captured nif, date and support into nif,
 * nifDate and nifSupport.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.renovarReference

import es.selbezo.dgc.mobile.state.RenovarReferenceState

/**
 * Used in [RenovarReferenceViewModel].
 */
class RenovarReferenceViewModelUpdateStateData(
    private val nif: String,
    private val date: String,
    private val support: String
) : (RenovarReferenceState) -> RenovarReferenceState {
    /**
     * All other state fields are kept unchanged by copy.
     */
    override fun invoke(state: RenovarReferenceState): RenovarReferenceState = state.copy(
        nif = nif,
        nifDate = date,
        nifSupport = support
    )
}
