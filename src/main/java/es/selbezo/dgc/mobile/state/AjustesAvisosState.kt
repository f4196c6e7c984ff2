/*
 * Immutable state for the notice settings screen: the user list, app language and an optional
 * active user.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class AjustesAvisosState(
    val userList: MutableList<UserModel> = mutableListOf(),
    val idiomaApp: String = "",
    val activeUser: UserModel? = null
) : EmaBaseState, Serializable
