/*
 * Reducer for ReferenceLoginState that sets reference to the captured value and keeps every other
 * field.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.mobile.state.ReferenceLoginState

/**
 * Used in [ReferenceLoginViewModel].
 */
class ReferenceLoginViewModelUpdateStateData(
    private val reference: String
) : (ReferenceLoginState) -> ReferenceLoginState {
    override fun invoke(state: ReferenceLoginState): ReferenceLoginState = state.copy(
        reference = reference
    )
}
