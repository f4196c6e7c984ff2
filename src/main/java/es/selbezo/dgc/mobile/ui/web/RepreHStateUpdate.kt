/*
 * Function object that returns the given WebState with only repreH replaced by the constructor
 * value.
 */
package es.selbezo.dgc.mobile.ui.web

import es.selbezo.dgc.mobile.state.WebState

internal class RepreHStateUpdate(private val repreH: String) : (WebState) -> WebState {
  override fun invoke(viewState: WebState): WebState = viewState.copy(repreH = repreH)
}
