/*
 * Legal advice screen state that carries only the app language, which is empty by default.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class LegalAdviceState(
    val idiomaApp: String = ""
) : EmaBaseState, Serializable
