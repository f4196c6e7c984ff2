/*
 * Immutable state holding the active user, app language, domain flags, URLs, codes, exercise and a
 * list of declarations; updates are made with the data class copy(), which returns a new instance.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every parameter has a default, so it can be built with no arguments; activeUser starts as an
 * empty UserModel rather than null, and declaraciones starts as an empty list.
 */
data class DeclaracionPresentadaState(

    val activeUser: UserModel? = UserModel(),
    val idiomaApp: String = "",
    val cookiesIdAdicional: String = "",
    val isWww6Domain: Boolean = false,
    val isWww1Domain: Boolean = false,
    val title: String = "",
    val verificationCode: String = "",
    val urlVisualiza: String = "",
    val idElemento: String = "",
    val tipoOrigen: String = "",
    val ejercicio: String = "",
    val cookiesWww6Conyuge: String = "",
    val declaraciones: List<DeclaracionModel>? = mutableListOf(),
    val payType: String = "",
    val accion: String = ""
) : EmaBaseState, Serializable
