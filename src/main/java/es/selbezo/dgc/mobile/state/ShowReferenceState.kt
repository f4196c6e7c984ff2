/*
 * Serializable screen state of five strings, all empty by default, so it can be built without
 * arguments.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class ShowReferenceState(
    val name: String="", val nif: String="", val reference: String="",val idiomaApp:String="", val title:String=""
) : EmaBaseState, Serializable
