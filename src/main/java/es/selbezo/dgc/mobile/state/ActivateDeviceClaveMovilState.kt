/*
 * Serializable screen state for device activation in which strings default to empty and flags to
 * false, so it can be built without arguments.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * The declaraciones list is mutable and data-class copy is shallow, so copies share one list
 * unless a new one is passed.
 */
data class ActivateDeviceClaveMovilState(
    val idiomaApp: String = "",
    val tenemosTitular: Boolean = false,
    val nif: String = "",
    val cookiesWww12: String = "",
    val azul: String = "",
    val date: String = "",
    val support: String = "",
    val fechaNie: String = "",
    val continueToSubmitDeclaration: Boolean = false,
    val ejercicio: String = "",
    val activadoAppClave: Boolean = false,
    val accion: String="",
    val idElemento: String="",
    val declaraciones : MutableList<DeclaracionModel> = mutableListOf(),
    val payType: String="",
    val declaracion: DeclaracionModel = DeclaracionModel()
) : EmaBaseState, Serializable
