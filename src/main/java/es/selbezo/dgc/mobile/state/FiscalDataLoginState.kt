/*
 * Holds one immutable snapshot of screen state as an EmaBaseState that can also be Serializable:
 * identity fields, flags for the enabled access methods, session cookie text and the chosen
 * declaration.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every property has a default, so the no-argument constructor gives an empty state. copy() is
 * shallow, so copies share the same declaraciones MutableList. The three nullable flags allow null
 * besides true and false.
 */
data class FiscalDataLoginState(
    val nif: String = "",
    val nifDate: String = "",
    val nifSupport: String = "",
    val showIban: Boolean = false,
    val cookiesWww12: String = "",
    val continueToSubmitDeclaration: Boolean = false,
    val ejercicio: String = "",
    val field: String = "",
    val iban: String = "",
    val idiomaApp: String = "",
    val habilitadoClave: Boolean = false,
    val habilitadoCertificado: Boolean = false,
    val registradoEnClave: Boolean? = false,
    val activadoAppClave: Boolean? = false,
    val activadoPin: Boolean? = false,
    val ejercicioCasilla: String = "",
    val casilla: String = "",
    val accion: String = "",
    val declaracion: DeclaracionModel = DeclaracionModel(),
    val declaraciones: MutableList<DeclaracionModel> = arrayListOf(),
    val payType: String = "",
    val idElemento: String = "",
) : EmaBaseState, Serializable
