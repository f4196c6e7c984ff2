/*
 * Serializable EmaBaseState whose one data field, idiomaApp, defaults to empty; void is Unit or
 * null.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class DataUsageState(
    val void: Unit? = null,
    val idiomaApp: String = ""
) : EmaBaseState, Serializable
