/*
 * Function object that takes a WebState and returns a copy whose idsAdicionales is replaced by the
 * constructor string.
 */
package es.selbezo.dgc.mobile.ui.web

import es.selbezo.dgc.mobile.state.WebState

internal class IdsAdicionalesUpdate(private val idsAdicionales: String) : (WebState) -> WebState {
  override fun invoke(viewState: WebState): WebState = viewState.copy(idsAdicionales = idsAdicionales)
}
