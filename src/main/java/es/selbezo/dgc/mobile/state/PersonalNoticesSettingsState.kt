/*
 * Holds the personal notice settings state: the subscribed devices, actualDeviceId and userName,
 * as an immutable Serializable value.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeviceModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * The defaults are empty strings and an empty list, so a no-argument instance lists no devices.
 */
data class PersonalNoticesSettingsState(
    val subscribedDevicesList: List<DeviceModel> = mutableListOf(),
    val actualDeviceId: String = "",
    val userName: String = "",
    val idiomaApp: String = "",
): EmaBaseState, Serializable
