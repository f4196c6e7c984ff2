/*
 * Rebuilds the declarations summary state from static values held on AppViewModel, keeping every
 * other state field as it was.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import es.selbezo.dgc.mobile.state.ResumenDeclaracionesState
import es.selbezo.dgc.mobile.ui.main.AppViewModel

internal object ResumenDeclaracionesBannerUpdate : (ResumenDeclaracionesState) -> ResumenDeclaracionesState {

    override fun invoke(updateViewState: ResumenDeclaracionesState): ResumenDeclaracionesState {
        // Actualiza bannerMessage
        return updateViewState.copy(
            avisosBanner = AppViewModel.avisosBannerglobal?.filterNotNull(),
            declaracionesList = AppViewModel.declaracionesglobal,
            haySES = AppViewModel.haySESglobal,
            timeSES = AppViewModel.timeSESglobal,
            hayVariacionPDF = AppViewModel.hayVariacionPDFglobal
        )
    }
}
