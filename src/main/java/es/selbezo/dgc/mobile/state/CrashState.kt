/*
 * Serializable state that holds only idiomaApp, blank by default.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class CrashState (val idiomaApp : String = ""): EmaBaseState, Serializable
