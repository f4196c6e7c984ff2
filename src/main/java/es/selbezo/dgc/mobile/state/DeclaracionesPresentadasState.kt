/*
 * Immutable state pairing a list of ExpedienteModel entries with the user's full name, exercise,
 * title and language.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.ExpedienteModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * expedientes, nombreCompletoUsuario and ejercicio have no defaults, so every call must pass them,
 * and nombreCompletoUsuario may be null.
 */
data class DeclaracionesPresentadasState(
    val idiomaApp: String = "",
    val expedientes: List<ExpedienteModel>,
    val nombreCompletoUsuario: String?,
    val ejercicio: String,
    val title:String = "",
    val activeUser: UserModel? = null
    ) : EmaBaseState, Serializable
