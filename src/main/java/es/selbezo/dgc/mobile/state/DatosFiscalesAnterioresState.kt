package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UrlModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * State for DatosFiscalesAnteriores
 */
data class DatosFiscalesAnterioresState(
    val declaracionesList: MutableList<UrlModel>?,
    val idiomaApp: String = "",
    val habilitadoClave: Boolean,
    val activeUser: UserModel? = null
) : EmaBaseState, Serializable
