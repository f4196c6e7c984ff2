/*
 * Serializable screen state holding idiomaApp and a url, both empty strings by default.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class RegistrarseCertificadoState(
    val idiomaApp: String = "",
    val url: String = ""
) : EmaBaseState, Serializable
