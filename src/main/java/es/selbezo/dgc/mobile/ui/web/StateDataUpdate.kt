/*
 * Function object that returns the given WebState with its url replaced by the held string.
 */
package es.selbezo.dgc.mobile.ui.web

import es.selbezo.dgc.mobile.state.WebState

internal class StateDataUpdate(private val url: String) : (WebState) -> WebState {
  override fun invoke(viewState: WebState): WebState = viewState.copy(url = url)
}
