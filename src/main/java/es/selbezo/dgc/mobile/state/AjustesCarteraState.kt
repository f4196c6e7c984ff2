/*
 * Immutable state for the wallet settings screen: users, the holder with its reference, the active
 * user and the language.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * titular may be null but defaults to an empty model.
 */
data class AjustesCarteraState(
    val usersList: MutableList<UserModel> = mutableListOf(),
    val titular: UserWithReferenceModel? = UserWithReferenceModel(),
    val activeUser: UserModel? = null,
    val idiomaApp: String = ""
) : EmaBaseState, Serializable
