/*
 * Immutable state for the home toolbars, used with the EmaBaseState contract and Serializable so
 * instances can be serialized; every field has a default, so a bare constructor call gives an
 * all-off toolbar.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Update by copy(); the image fields are nullable but default to empty strings, and titular
 * defaults to a new model rather than null.
 */
data class HomeToolbarsState(
    val toolbarModel: ToolbarModel = ToolbarModel(false, false, "", false, false, false, false, false, false, false, null, false, false),
    val idiomaApp: String = "",
    val titular: UserWithReferenceModel? = UserWithReferenceModel(),
    val tituloPosicion1: String = "",
    val imagenPosicion1: String? = "",
    val tituloPosicion4: String = "",
    val imagenPosicion4: String? = ""
) : EmaBaseState, Serializable
