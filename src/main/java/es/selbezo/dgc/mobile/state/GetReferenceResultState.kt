/*
 * Holds the screen state around a reference: taxpayer identity, the reference, spouse data,
 * navigation flags and declaration data; all fields are vals, so any change means a new instance,
 * for example via copy().
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every field has a default, so a no-argument instance is valid; the nullable fields still default
 * to "" or false rather than null.
 */
data class GetReferenceResultState  (
    val name: String="",
    val nif: String="",
    val reference: String="",
    val nifConyuge: String?= "",
    val fromWelcome: Boolean= false,
    val continueToSubmitDeclaration: Boolean = false,
    val ejercicio: String= "",
    val continueToActivateUser: Boolean = false,
    val continueToSync: Boolean = false,
    val idiomaApp: String="",
    val isFirstUser: Boolean = false,
    val cookiesWww9Conyuge: String = "",
    val habilitadoClave:Boolean = false,
    val habilitadoCertificado:Boolean = false,
    val registradoEnClave: Boolean? = false,
    val activadoAppClave: Boolean? = false,
    val activadoPin:Boolean? = false,
    val accion:String = "",
    val idElemento : String="",
    val cualTitular:Int=0,
    val declaraciones: List<DeclaracionModel> = ArrayList(),
    val declaracion: DeclaracionModel= DeclaracionModel(),
    val payType: String = ""

): EmaBaseState, Serializable
