/*
 * Holds one screen state as a serializable data class; every property has a default, so an empty
 * state needs no arguments, and copy() yields changed states.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * ejercicioAMostrar is the only var, so it can change in place without copy(); a null
 * declaracionesAnteriores is distinct from an empty map.
 */
data class VerDeclaracionesState(
    val declaracionesAnteriores: Map<String, List<DeclaracionModel>>? = null,
    val texto: String = "",
    val userNif: String = "",
    val ejercicio: String = "",
    var ejercicioAMostrar: String? = null,
    val idiomaApp: String = "",
    val activeUser: UserModel? = null,
    val title: String = "",
    val habilitadoClave: Boolean = false,
    val habilitadoCertificado: Boolean = false,
    val habilitadoRef: Boolean = false,
) : EmaBaseState, Serializable
