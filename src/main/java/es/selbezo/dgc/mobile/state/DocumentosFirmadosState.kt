/*
 * Immutable, serializable state for a list of signed documents, with the language, the active user
 * and www6 cookies.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * listDocumentosFirmados defaults to null, which stays distinct from an empty list; isWww6Domain
 * defaults to true.
 */
data class DocumentosFirmadosState(
    val idiomaApp: String = "",
    val activeUser: UserModel? = null,
    val cookiesWww6:String = "",
    val isWww6Domain:Boolean = true,
    val listDocumentosFirmados: List<DocumentoModel>? = null
): EmaBaseState, Serializable
