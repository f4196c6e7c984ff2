package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Ayuda nif
 *
 * @property nif
 */
data class HelpNifState(
    val nif: String = "",
    val idiomaApp: String = "",
) : EmaBaseState, Serializable
