/*
 * Handles the outcomes of the mobile-key challenge dialog by driving the hosting fragment's view
 * model. Each handler uses the www6 flow when data.type equals
 * EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_MOVIL, and the IdsAdicionales flow for any other type.
 * It reads nif, cookie data and cualTitular from obtenerClaveMovilModel. Requesting a PIN and a
 * validated request both dismiss the dialog first, but closing does not. Every call casts
 * fragment.viewModelSeed to BaseToolbarsViewModel.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.ObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_MOVIL
import es.selbezo.dgc.mobile.ui.dialog.desafioww6clavemovil.DesafioWww6ClaveMovilDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.desafioww6clavemovil.IDesafioWww6ClaveMovilDialogCallback
import es.babel.easymvvm.core.state.EmaExtraData

internal class DesafioClaveMovilCallback(private val dialogFragment: DesafioWww6ClaveMovilDialogFragment, private val data: EmaExtraData,
                                         private val fragment: BaseToolbarsFragment<*, *, *>,
                                         private val obtenerClaveMovilModel: ObtenerClaveMovilModel) : IDesafioWww6ClaveMovilDialogCallback {

    override fun onSolicitarClavePinClicked() {
        dialogFragment.dismiss()
        // The www6 branch sends cookiesWww12 as the cookie argument. The other branch sends
        // idsAdicionalesDesafio plus cualTitular.
        if (data.type == EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_MOVIL) {
            (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).flujoCentralizadoWww6ObtenerPinSms(obtenerClaveMovilModel.nif, obtenerClaveMovilModel.cookiesWww12, false)
        } else {
            (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).flujoCentralizadoIdsAdicionalesObtenerPinSms(obtenerClaveMovilModel.nif, obtenerClaveMovilModel.idsAdicionalesDesafio, false, obtenerClaveMovilModel.cualTitular)
        }
    }

    override fun onPeticionValidada(newCookiesWww6: String) {
        dialogFragment.dismiss()
        // newCookiesWww6 comes from the dialog. The IdsAdicionales branch also passes nif and
        // cualTitular from the stored model.
        if (data.type == EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_MOVIL) {
            (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).flujoCentralizadoWww6PeticionValidada(newCookiesWww6)
        } else {
            (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).flujoCentralizadoIdsAdicionalesPeticionValidada(obtenerClaveMovilModel.nif, obtenerClaveMovilModel.cualTitular, newCookiesWww6)
        }
    }

    /**
     * Ends the chosen flow with an empty cookie string, or with a model of two empty strings, and
     * leaves the dialog undismissed.
     */
    override fun onCloseCliked() {
        if (data.type == EVENT_FLOW_WWW6_ACCESO_SERVICIO_CON_CLAVE_MOVIL) {
            (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).finalizarFlujoCentralizadoObtenerCookieWww6("")
        } else {
            (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("",""))
        }
    }

}
