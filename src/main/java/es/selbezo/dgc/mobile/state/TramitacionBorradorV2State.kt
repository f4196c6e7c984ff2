/*
 * Serializable screen state with the same user, declaration type and model fields as
 * TramitacionBorradorState, plus nifConyuge, cookiesWww6Conyuge and a fromMain flag that defaults
 * to false; every field has a default.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class TramitacionBorradorV2State(
    val activeUser: UserModel? = UserModel(),
    val declarationType: String = "2",
    val declarationModel: DeclarationModel = DeclarationModel(),
    val ejercicio: String = "",
    val idiomaApp: String = "",
    val nifConyuge: String = "",
    val cookiesWww6Conyuge: String = "",
    val fromMain: Boolean = false,
    val title: String = "",
) : EmaBaseState, Serializable
