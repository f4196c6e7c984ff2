/*
 * Holds the privacy menu state as an immutable value: idiomaApp and an optional active user.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * activeUser stays null until a copy sets it.
 */
data class PrivacyMenuState(
    val idiomaApp: String = "",
    val activeUser: UserModel? = null,
) : EmaBaseState, Serializable
