/*
 * Works the same way as NoActivadoEnClaveCallback, except that the www6 branch is chosen only when
 * data.type equals EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_NOT_TITULAR. The activate and add actions
 * just dismiss the dialog. Accessing by SMS dismisses it and requests a PIN by SMS. Closing ends
 * the flow. Each of these casts fragment.viewModelSeed to BaseToolbarsViewModel, and that cast
 * fails for any other seed type.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_NOT_TITULAR
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.INoActivadoEnClaveDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.NoActivadoEnClaveDialogFragment
import es.babel.easymvvm.core.state.EmaExtraData

internal class NoActivadoEnClaveCallback2(private val dialogFragment: NoActivadoEnClaveDialogFragment, private val data: EmaExtraData,
                                                   private val fragment: BaseToolbarsFragment<*, *, *>,
                                                   private val model : ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel) : INoActivadoEnClaveDialogCallback {

    override fun onActivarPorSms() {
        dialogFragment.dismiss()
    }

    override fun onAnadirPorSms() {
        dialogFragment.dismiss()
    }

    override fun onAccederPorSms() {
        dialogFragment.dismiss()
        // Every other type goes to the IdsAdicionales flow, which additionally takes cualTitular.
        if (data.type == EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_NOT_TITULAR) {
            (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).flujoCentralizadoWww6ObtenerPinSms(model.nif, model.cookies, false)
        } else {
            (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).flujoCentralizadoIdsAdicionalesObtenerPinSms(model.nif, model.cookies, false, model.cualTitular)
        }
    }

    /**
     * The dialog is left undismissed. The flow is finished with an empty cookie string, or with a
     * model of two empty strings.
     */
    override fun onClosedDialog() {
        if (data.type == EVENT_FLOW_WWW6_REGISTERED_NOT_ACTIVE_NOT_TITULAR) {
            (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).finalizarFlujoCentralizadoObtenerCookieWww6("")
        } else {
            (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
        }
    }

}
