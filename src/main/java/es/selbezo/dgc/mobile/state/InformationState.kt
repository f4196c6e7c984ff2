/*
 * Information screen state; every field has a default, so InformationState() gives an empty
 * starting state.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * copy() is shallow, so all copies share the same elements list and any in-place edit reaches each
 * of them.
 */
data class InformationState(
    val title:String = "",
    val elements:MutableList<ElementModel> = mutableListOf(),
    val idiomaApp: String = "",
    val fromWelcome: Boolean = false,
    val pendingToExecuteIrPaginaNativa:String = "",
    val isProcedures:Boolean = true,
    val activeUser: UserModel? = null
) : EmaBaseState, Serializable
