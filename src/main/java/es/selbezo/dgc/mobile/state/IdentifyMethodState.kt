/*
 * Serializable state for the identification-method step, holding NIF details, a cookie string and
 * several flags.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * All fields default to empty strings or false, so a no-argument instance is a blank starting
 * state.
 */
data class IdentifyMethodState(
    val nif: String = "",
    val nifDate: String = "",
    val nifSupport: String = "",
    val registradoEnClave: Boolean = false,
    val inhabilitadoReno: Boolean = false,
    val cookieWww12: String = "",
    val continueToSubmitDeclaration: Boolean = false,
    val ejercicio: String = "",
    val idiomaApp: String = "",
    val isFirstUser: Boolean = false,
    val tipoAutenticacion: String = ""
) : EmaBaseState, Serializable
