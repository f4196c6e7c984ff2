/*
 * Immutable, Serializable EmaBaseState that carries one document plus user and domain data; each
 * change produces a new instance through copy.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * documento defaults to a new DocumentoModel() and its type is non-nullable, so it is never null,
 * while isWww6Domain starts as true.
 */
data class FirmarDocumentoState (
    val idiomaApp: String = "",
    val activeUser: UserModel? = null,
    val documento: DocumentoModel = DocumentoModel(),
    val isWww6Domain : Boolean = true,
    val cookiesWww6: String = ""
) : EmaBaseState, Serializable
