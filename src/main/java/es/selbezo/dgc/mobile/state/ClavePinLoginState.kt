/*
 * Immutable, serializable EmaBaseState of eight Strings, four Booleans and one nullable Boolean,
 * all with defaults, so the no-argument constructor gives a starting state and copy() yields
 * changed ones.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * activadoAppClave alone is nullable, so readers must handle null besides true and false.
 */
data class ClavePinLoginState(
    val nif: String = "",
    val nifDate: String = "",
    val nifSupport: String = "",
    val clave: String = "",
    val pin: String = "",
    val continueToSubmitDeclaration: Boolean = false,
    val mostrarReenvioSms:Boolean = false,
    val enviarSmsSeHaPulsado: Boolean = false,
    val ejercicio: String = "",
    val cookies: String = "",
    val idiomaApp: String = "",
    val isWww6Domain: Boolean = false,
    val activadoAppClave: Boolean? = false
) : EmaBaseState, Serializable
