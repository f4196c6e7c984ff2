/*
 * Small immutable state holding a verification code, a view URL, the app language and an optional
 * user.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * All fields default to empty strings or null, so it can be built with no arguments.
 */
data class DeclarationSubmittedState(
    val verificationCode: String = "",
    val urlVisualiza: String = "",
    val idiomaApp: String = "",
    val activeUser: UserModel? = null
) : EmaBaseState, Serializable
