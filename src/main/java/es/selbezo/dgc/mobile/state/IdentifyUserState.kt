/*
 * Immutable state for a user-identification screen: text inputs, enabled-method flags, the
 * selected declaration and a list of declarations, implementing EmaBaseState and Serializable.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * tenemosTitular is the only field with no default and the only var, so every construction must
 * pass it. It can also change after creation without copy(). The declaraciones default is a
 * mutable list exposed as read-only List.
 */
data class IdentifyUserState(
	val nif: String = "",
	val nifDate: String = "",
	val nifSupport: String = "",
	val clave: String = "",
	val continueToSubmitDeclaration: Boolean = false,
	val ejercicio: String = "",
	val idiomaApp: String = "",
	val habilitadoClave: Boolean = false,
	val habilitadoCertificado: Boolean = false,
	val disableNif: Boolean = false,
	val accion: String = "",
	val idElemento: String = "",
	val cualTitular: Int = 0,
	val declaraciones: List<DeclaracionModel> = mutableListOf(),
	val payType: String = "",
	val timeSES: String = "",
	val declaracion: DeclaracionModel = DeclaracionModel(),
	var tenemosTitular: Boolean,
	val isConyugeHijo: Boolean = false,
) : EmaBaseState, Serializable
