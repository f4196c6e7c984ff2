/*
 * Serializable screen state pairing an optional active user with a declaration model and several
 * text fields; every field has a default, so a no-argument instance is valid.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class TramitacionBorradorState(
    val activeUser: UserModel? = UserModel(),
    val declarationType: String = "2",
    val declarationModel: DeclarationModel = DeclarationModel(),
    val activeUserNifConyuge: String = "",
    val ejercicio: String = "",
    val idiomaApp: String = "",
    val title: String = "",
) : EmaBaseState, Serializable
