/*
 * Immutable state for the device activation screen, with the user, the app language and a
 * first-user flag that defaults to false.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * user defaults to a new UserModel, so it is never null.
 */
data class DeviceActivatedState(
    val user: UserModel = UserModel(),
    val idiomaApp: String = "",
    val isFirstUser: Boolean = false,
): EmaBaseState, Serializable
