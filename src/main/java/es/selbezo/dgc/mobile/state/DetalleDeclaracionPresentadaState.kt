/*
 * Immutable state for the detail view of a submitted declaration, holding its identifying fields,
 * processing status, document URL, date and fiscal year as plain strings.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every property has a default, so an empty instance can be built; only nombreYapellidos,
 * activeUser and diferencias accept null.
 */
data class DetalleDeclaracionPresentadaState(
    val idiomaApp: String = "",
    val nombreYapellidos : String? = "",
    val nif : String = "",
    val expediente : String = "",
    val organoGestor : String = "",
    val estadoTramitacion : String = "",
    val urlDeclaracion : String = "",
    val fecha : String = "",
    val ejercicio : String = "",
    val title : String = "",
    val activeUser: UserModel? = null,
    val diferencias: List<String>? = null
): EmaBaseState, Serializable
