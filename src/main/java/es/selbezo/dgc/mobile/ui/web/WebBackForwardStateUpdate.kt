/*
 * Function object that puts the given Android Bundle into the WebState's webBackForwardState
 * field, returning the updated copy with all other fields unchanged.
 */
package es.selbezo.dgc.mobile.ui.web

import android.os.Bundle

import es.selbezo.dgc.mobile.state.WebState

internal class WebBackForwardStateUpdate(private val webBackForwardState: Bundle) : (WebState) -> WebState {
  override fun invoke(viewState: WebState): WebState  {
    return viewState.copy(webBackForwardState = webBackForwardState)
  }
}
