/*
 * Immutable state for a fiscal data detail view: its title, fiscal data elements, footer, app
 * language and active user.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementFiscalDataModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * titulo and pie have no defaults, so every construction must pass them; the list defaults to
 * empty but may still be null.
 */
data class DetalleDatoFiscalState(
    val titulo: String?,
    val fiscalDataModelList: List<ElementFiscalDataModel>? = ArrayList(),
    val pie: String?,
    val idiomaApp: String = "",
    val activeUser: UserModel? = null
) : EmaBaseState, Serializable
