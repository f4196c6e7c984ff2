/*
 * Loads the app language into idioma first, since OnStartStateUpdate reads idioma when the view
 * state is updated.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

internal fun PartnerIdentificationViewModel.updateLanguageState() {
    idioma = preferencesManager.getLanguageApp()
    updateViewState(changeStateFunction = OnStartStateUpdate(this@updateLanguageState))
}
