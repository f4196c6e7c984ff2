/*
 * Serializable screen state whose fields all have defaults, so it can be built without arguments.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class AboutState(
    val idDevice: String? = "",
    val idiomaApp: String = "",
    val activeUser: UserModel? = null
) : EmaBaseState, Serializable
