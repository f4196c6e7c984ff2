/*
 * Serializable screen state with the app language, a URL and a nullable user that defaults to a
 * fresh UserModel.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class RegistrarseClaveState(
    val idiomaApp: String = "",
    val usuario: UserModel? = UserModel(),
    val url: String = ""
) : EmaBaseState, Serializable
