/*
 * Immutable, Serializable EmaBaseState that holds a user, a cookie string, a domain flag and two
 * document lists; each change produces a new instance through copy.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Both document lists default to null rather than empty, so a null check can tell an unset list
 * from an empty one.
 */
data class DocumentosPortafirmaState(
    val idiomaApp: String = "",
    val activeUser: UserModel? = null,
    val cookiesWww6: String = "",
    val isWww6Domain: Boolean = true,
    val clave: String = "",
    val listDocumentosPendientes: List<DocumentoModel>? = null,
    val autoAbrirElemento: Boolean = true,
    val listDocumentosFirmados: List<DocumentoModel>? = null,
    val selectedTab: Int = 0
) : EmaBaseState, Serializable
