/*
 * Serializable screen state that holds only the app language, which defaults to empty.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class ActivateDeviceClaveMovilQrState(
    val idiomaApp: String = ""
) : EmaBaseState, Serializable
