/*
 * Immutable, serializable state for the wallet help screen, holding a NIF, the app language and
 * the active user.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class HelpWalletState(
    val nifUser:String= "",
    val idiomaApp: String = "",
    val activeUser: UserModel = UserModel()
) : EmaBaseState, Serializable
