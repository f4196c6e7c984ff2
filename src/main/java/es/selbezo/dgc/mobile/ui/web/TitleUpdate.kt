/*
 * Function object that copies the WebState with toolbarTitle set to the held titulo string.
 */
package es.selbezo.dgc.mobile.ui.web

import es.selbezo.dgc.mobile.state.WebState

internal class TitleUpdate(private val titulo: String) : (WebState) -> WebState {
  override fun invoke(viewState: WebState): WebState = viewState.copy(toolbarTitle = titulo)
}
