/*
 * Serializable screen state with a list of users, a list of titulable server users and the app
 * language.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.ServerUserTitulableModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * usersList starts as an empty list, but usuariosTitulables starts as null.
 */
data class TitularChooserState(
    val usersList: List<UserModel> = arrayListOf(),
    val usuariosTitulables: List<ServerUserTitulableModel>? = null,
    val idiomaApp:String=""
) : EmaBaseState, Serializable
