/*
 * Fills the state's device list with the non-null entries of the response and records the current
 * device id.
 */
package es.selbezo.dgc.mobile.ui.ren0.dispositivos

import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.mobile.state.DevicesState

class SetDevicesList(
    private val response: ResponseServiceModel,
    private val actualDeviceId: String,
) : (DevicesState) -> DevicesState {

    /**
     * Both !! throw if respuesta or dispositivos is null, and the caller applies this only after
     * checking that the list is non-empty.
     */
    override fun invoke(state: DevicesState): DevicesState = state.copy(
        devicesList = response.respuesta!!.dispositivos!!.filterNotNull(),
        actualDeviceId = actualDeviceId
    )
}
