/*
 * Immutable screen state for a list of devices: it holds the current device id and the active
 * user's name, NIF, language and role flag, and is Serializable.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeviceModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every field has a default, so DevicesState() is an empty state with no active user and esTitular
 * false; updates go through copy().
 */
data class DevicesState (

    val devicesList:List<DeviceModel> = arrayListOf(),
    val actualDeviceId:String = "",
    val userName:String = "",
    val nifActiveUser:String = "",
    val idiomaApp: String = "",
    val title:String = "",
    val activeUser: UserModel? = null,
    val esTitular:Boolean= false

): EmaBaseState, Serializable
