/*
 * Serializable screen state holding only the app language, empty by default.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class TermsOfServiceState(
    val idiomaApp:String=""
) : EmaBaseState, Serializable
