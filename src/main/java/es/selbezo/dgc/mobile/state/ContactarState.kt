/*
 * Serializable EmaBaseState carrying only idiomaApp; the nullable Unit field void holds no data.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class ContactarState(
    val void: Unit? = null,
    val idiomaApp: String = ""
) : EmaBaseState, Serializable
