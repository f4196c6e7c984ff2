package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Despedida app state
 */

data class DespedidaState(
    val idiomaApp : String = "") : EmaBaseState, Serializable
