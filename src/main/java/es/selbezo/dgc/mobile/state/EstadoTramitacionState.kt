/*
 * Immutable, Serializable EmaBaseState that holds a declarations list with its related text
 * fields; each change produces a new instance through copy.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * declaracionesList and estadoTramitacion accept null but default to empty values, and
 * numExpedientes is a separate field that nothing here ties to the list size.
 */
data class EstadoTramitacionState(
    val numExpedientes: Int = 0,
    val declaracionesList: List<DeclaracionModel>? = arrayListOf(),
    val estadoTramitacion: String? = "",
    val reference: String = "",
    val ejercicio: String = "",
    val idiomaApp: String = "",
    val title: String = "",
    val accion: String = "",
    val activeUser: UserModel? = null,
    val idElemento : String = ""
) : EmaBaseState, Serializable
