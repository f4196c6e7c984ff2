package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Declaration submitted
 */

data class DeclarationSubmittedV2State(
    val verificationCode:String = "",
    val urlVisualiza: String = "",
    val idiomaApp: String = "",
    val activeUser: UserModel? = null): EmaBaseState,
    Serializable
