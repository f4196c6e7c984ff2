/*
 * Immutable state holding a user list, an app language string and an optional active user.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Defaults give an empty list, an empty language and no active user.
 */
data class AjustesState(
    val userList: List<UserModel> = mutableListOf(),
    val idiomaApp: String = "",
    val activeUser: UserModel? = null
) : EmaBaseState, Serializable
