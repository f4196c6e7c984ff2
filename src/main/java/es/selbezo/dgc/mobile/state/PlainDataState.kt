/*
 * Serializable screen state holding a text and a title, both empty by default.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class PlainDataState(
    val text: String = "",
    val title: String = ""
) : EmaBaseState, Serializable
