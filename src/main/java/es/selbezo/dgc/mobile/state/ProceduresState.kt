/*
 * Holds one immutable state snapshot (title, element list, app language, active user and
 * navigation flags); every field has a default, so changes are made through copy().
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Java serialization of this state also needs the list's elements and activeUser to be
 * Serializable.
 */
data class ProceduresState(val title: String = "",
                           val elements: List<ElementModel> = mutableListOf(),
                           val idiomaApp : String = "",
                           val fromWelcome : Boolean = false,
                           val pendingToExecuteIrPaginaNativa : String = "",
                           val isProcedures : Boolean = true,
                           val activeUser: UserModel? = null
): EmaBaseState, Serializable
