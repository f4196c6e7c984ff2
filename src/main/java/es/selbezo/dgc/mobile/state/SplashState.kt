/*
 * Serializable screen state with a single version string that defaults to empty.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class SplashState(
    val version: String = "",
): EmaBaseState, Serializable
