/*
 * Immutable, serializable state for the view of one signed document, with the app language, the
 * active user and two display flags.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Only mostrarCheck has no default, so every constructor call must pass it; isWww6Domain starts
 * true.
 */
data class DocumentoFirmadoState (
    val idiomaApp: String = "",
    val activeUser: UserModel? = null,
    val documento: DocumentoModel = DocumentoModel(),
    val mostrarCheck:Boolean,
    val isWww6Domain:Boolean = true
): EmaBaseState, Serializable
