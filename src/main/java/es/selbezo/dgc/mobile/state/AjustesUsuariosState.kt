/*
 * Immutable state holding a user list, an app language string and an optional active user.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Same fields and defaults as AjustesState, yet a separate type for its own screen.
 */
data class AjustesUsuariosState(
    val userList: List<UserModel> = mutableListOf(),
    val idiomaApp: String = "",
    val activeUser: UserModel? = null
) : EmaBaseState, Serializable
