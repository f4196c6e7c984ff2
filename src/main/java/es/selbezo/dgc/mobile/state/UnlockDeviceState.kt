/*
 * Serializable screen state with the app language and one boolean flag that defaults to false.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class UnlockDeviceState(
    val idiomaApp: String = "",
    val evaluateMigrarCertificados: Boolean = false,
) : EmaBaseState, Serializable
