package es.selbezo.dgc.mobile.ui.usermanagement.clavepinsmslogin

import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.mobile.state.ClavePinSmsLoginState

/**
 * @param clave Asignar valor de clave a la action
 * @param responseObtenerPin Asignar valor de la respuesta del servicio
 *
 */
class ClavePinSmsLoginClaveUpdate(private val clave: String, private val responseObtenerPin: ResponseServiceModel): ((ClavePinSmsLoginState) -> ClavePinSmsLoginState) {
    /**
     * Para introducir la clave del sms en la interfaz
     * @param updateViewState Estado actual de la vista
     * @return Se actualiza el estado con la clave enviada y el response Obtener Pin
     */
    override fun invoke(updateViewState: ClavePinSmsLoginState): ClavePinSmsLoginState {
        // Stores the clave together with the cookies returned by responseObtenerPin; any cookies
        // already in the state are replaced, other fields are kept.
        return updateViewState.copy(

            clave = clave,
            cookiesWww12 = responseObtenerPin.cookies

        )
    }
}
