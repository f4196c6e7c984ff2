/*
 * Immutable EmaBaseState with four String fields that default to empty, serializable through
 * java.io.Serializable.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class CitaPreviaState(
    val name : String = "",
    val nif : String = "",
    val reference : String = "",
    val idiomaApp : String = ""
) : EmaBaseState, Serializable
