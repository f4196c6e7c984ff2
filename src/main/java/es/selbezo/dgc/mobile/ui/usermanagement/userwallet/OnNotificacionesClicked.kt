/*
 * Loads the content menu, searches two element groups for a fixed id, switches the main activity's
 * fragment and passes the first match to onItemClicked.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import android.content.Context
import es.selbezo.dgc.domain.model.AppMovilModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.ui.main.MainActivity

suspend fun UserWalletViewModel.onNotificacionesClicked(
    activity: MainActivity,
    context: Context
) {
    val appMovilModel = getContentMenuUseCase.execute(Unit) as AppMovilModel
    // Index 0 and 1 are read, so fewer than two top-level elements means nothing happens.
    if (appMovilModel.elementos.size > 1) {
        val idAvisosGeneralElemento = getElementFromIdElement(
            appMovilModel.elementos[0].elementos!!,
            "20221111102703000000"
        )
        val idAvisosUsuario = getElementFromIdElement(
            appMovilModel.elementos[1].elementos!!,
            "20221111102703000000"
        )
        // The first group wins: if both contain the id, only iProcedures opens and true is passed.
        if (idAvisosGeneralElemento != null) {
            activity.setFragmentActual(R.id.iProcedures)
            onItemClicked(idAvisosGeneralElemento, context, true)
        } else if (idAvisosUsuario != null) {
            activity.setFragmentActual(R.id.iInformation)
            onItemClicked(idAvisosUsuario, context, false)
        }
    }
}
