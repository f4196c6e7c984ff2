/*
 * Immutable, serializable state for pending documents, with the language, the user, www6 cookies,
 * a clave string and an auto-open flag.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * The list defaults to null rather than an empty list, and autoAbrirElemento and isWww6Domain both
 * start true unless a caller overrides them.
 */
data class DocumentosPendientesState(
    val idiomaApp: String = "",
    val activeUser: UserModel? = null,
    val cookiesWww6:String = "",
    val isWww6Domain:Boolean = true,
    val clave:String = "",
    val listDocumentosPendientes: List<DocumentoModel>? = null,
    val autoAbrirElemento:Boolean= true
): EmaBaseState, Serializable
