/*
 * Function object that returns the given WebState with jSessionId replaced by the held string.
 */
package es.selbezo.dgc.mobile.ui.web

import es.selbezo.dgc.mobile.state.WebState

internal class JsessionIdStateUpdate(private val jSessionId: String) : (WebState) -> WebState {
  override fun invoke(viewState: WebState): WebState = viewState.copy(jSessionId = jSessionId)
}
